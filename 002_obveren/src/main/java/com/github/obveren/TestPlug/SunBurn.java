package com.github.obveren.TestPlug;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffectType;

/**
 * Sets players and mobs on fire in sunlight in the configured worlds, wears matching armor
 * instead, and holds or rescales world time. It also handles the burn and usmite commands.
 */
public class SunBurn extends JavaPlugin{
		
    Logger log;
    /**
     * smiteTarget is the usmite target, struck once per pass while smiteCount is above 0.
     */
    Player senderPlayer, target, smiteTarget;
    
    //all the ints needed
    int light, blockLight, creatureLight, creatureBlockLight, FT, smiteCount, pb, wearTick, i, day, night, tld, tln, tldusk, tldawn, dawn, dusk, durability, totald, tworlds;
    //all the doubles for armor damage
    double hd, cd, ld, bd, hdMax, cdMax, ldMax, bdMax, tdur;
    
    Location loc, smiteLocation;
    /**
     * FS is shown to the target only. It is derived from FT and never sets fire itself.
     */
    float FS, proportion, setTotal; //fire seconds, durability damage proportion factor
    
    //interoperable world
    World w;
    //the name of the world the players in
    String dw, armtype;
    //bukkit level block to load the level values of
    Block b, b2;
    //bukkit level array of living entities
    private static List<LivingEntity> creatures;
    
    //booleans for the config vars
    boolean bPlayer, bAnimal, disabled, toggle, fireres;
    
    //list of the world names that have burning mobs
    List<String> worlds, pwl;
    
    //worldtime class
    WorldTime[] wtime;
    
    //the locked time for dynamic servers
    long ltime = 0, stime = 0;
    int weath = 0;
    
//Armor Materials needed
    //head armor material
    Material MattH, MattC, MattL, MattB;      
    //armor items
    ItemStack helm, chest, pants, boots;
    //inventory
    PlayerInventory inv;
//File to save the config
    File f;
    //yml config sys
    YamlConfiguration worldConfig = new YamlConfiguration();
    
   
	//load the configs and start the repeating burn task
public void onEnable() {

        
        // Order matters here. loadConf fills the fields that reConf writes into a rebuilt config.
        // genConf builds wtime, which the scheduled task and lockTime index into.
        reloadConfig();
        loadConf();
        reConf();
        loadArmor();
        genConf();
        
        // With both kinds off, the plugin counts as disabled, so a bare /burn turns everything
        // back on.
        if(!bPlayer&&!bAnimal){
        	disabled=true;
        }
        
        
        log = getLogger();
        log.info("Worlds Loaded:");
        
      //log the worlds from the config
        for(String wn : worlds){
        	log.info(wn);
        }
        
   //repeat the entire code every 10 ticks
        getServer().getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {
            public void run() {
    				//manually increase tick counter to 17, then the armor is damaged
    				wearTick++;
    				
    				//every 17 counts the armor is damaged
    				if(wearTick==17){
    					// The counter is reset after wearArmor so wear keeps its period of 17 passes,
    					// whoever is online.
    					wearArmor();
    					wearTick=0;
    				}
    				
    			//updates the time of every world (locked or dynamic) once a pass
    				for (World wd : getServer().getWorlds()) {
    					lockTime(wd);
    				}
            	//for each player(used instead of world) get their current world and if their world is in the config
            	//then apply the burn for it unless they are excluded
    			for (Player player : getServer().getOnlinePlayers()) {
    			//gets the current world of the player
    				w = player.getWorld();
    				
    			//the name of the current world the player is in
    				dw = w.getName();
    			//global worlds where the mobs and players will burn
    				worlds = getConfig().getStringList("worlds");
    				
    			//for each world in the config
    				for(String wn : worlds){

    					//if the name of the world the player is in matches the name of one in the config
    					if(dw.equalsIgnoreCase(wn)){

    						// Every living entity in the world is checked once for each player
    						// standing in it. Repeats are harmless because ignition needs fire
    						// ticks at 0 or less.
    						creatures = w.getLivingEntities();
    						for (LivingEntity m : creatures) {
    							//for non players entities
    							if (!isPlayer(m)) {
    								burnAnimal(m);
    							}
    						}
    						
        				//if the player's name isn't in the excempt list
    						if(!pwl.contains(player.getName())){

        				//gets the block above the player
    							b = player.getLocation().getBlock().getRelative(BlockFace.UP);
        				//gets the light level of the player from the surrounding world(torches, lava etc.)
        				//and then the total light level
    							blockLight = b.getLightFromBlocks();
    							light = b.getLightLevel();

    							//load the armor settings from the config
    							loadArmor();

    					//the total defense of the players armor equiped in the main 4 slots.

    							totald = 0;

    							//get the player's armor
    							getArmor(player);

    							//add the armor
    							addArmor();

    							//if the player has fire resistance
    							if(player.hasPotionEffect(PotionEffectType.FIRE_RESISTANCE)){
    								fireres=true;
    							}
    							else
    								fireres=false;

    					//ignite the player in sunlight unless in water
    							if(light==15&&blockLight<15){
    								if(player.getFireTicks()<=0&&bPlayer&&!isWater(player.getLocation().getBlock())){
    									// 99999999 ticks marks sun fire. Every check treats 100000
    									// or more as sun fire and may clear it, which is why /burn
    									// refuses counts that high: a manual fire is never
    									// mistaken for sun fire and put out.
    									player.setFireTicks(99999999);
    								}
    								//armor protects from the sun fire
    								if(player.getFireTicks()>=100000&&bPlayer&&totald>0){
    									player.setFireTicks(0);
    								}
    							}
    							else if(light==14&&blockLight<14){
    								if(player.getFireTicks()<=0&&bPlayer&&!isWater(player.getLocation().getBlock())){
    									player.setFireTicks(99999999);
    								}
    								//armor protects from the sun fire
    								if(player.getFireTicks()>=100000&&bPlayer&&totald>0){
    									player.setFireTicks(0);
    								}
    							}
    							else{
    								// Out of the sun, only sun fire is cleared. Ordinary fire with
    								// fewer ticks keeps burning.
    								if(player.getFireTicks()>=100000)
    									player.setFireTicks(0);
    							}


    							// Turning player burning off clears sun fire even on players
    							// standing in sunlight.
    							if(!bPlayer){
    								if(player.getFireTicks()>=100000)
    									player.setFireTicks(0);
    							}

    							//sun fire without fire resistance costs burn_damage health
    							extraDamage(player);

    						}
    						//if player is excempt
    						else{
    							if(player.getFireTicks()>=100000)
        				    		player.setFireTicks(0);
    						}

    					}
    				}
    			}
    			
    			//Strike the target of a smite command
    				if(smiteCount>0){
    					smiteLocation = smiteTarget.getLocation();
    					w = smiteLocation.getWorld();
    					
    					w.strikeLightning(smiteLocation);
        			
    					if(smiteTarget.getHealth()>=5){
    						smiteTarget.setHealth(smiteTarget.getHealth()-5);}
    					else {
    						smiteTarget.setHealth(0);
    						// Setting smiteCount to 0 and then decrementing leaves -1, so a target brought
    						// to 0 health is struck no more.
    						smiteCount=0;}
    					smiteCount--;
    			        
    					
    				}
            }
        }, 0L, 10L);
    }
    
//commands
    public boolean onCommand(CommandSender sender, Command cmd, 
            String commandLabel, String[] args) {
    	 if (cmd.getName().equalsIgnoreCase("burn")){ // If the player typed /burn

    		if(sender instanceof Player){
    			senderPlayer = (Player)sender;
    			if(senderPlayer.isOp()){
        		//burn command for the players
    		    	switch (args.length) {
    		    		case 0:
    		    			if(disabled){
    		    				getServer().broadcastMessage("SunBurn: Enabled");
    		    				bPlayer = true;
    		    				bAnimal = true;
    		    				disabled = false;
    		    			}
    		    			else{
    		    				getServer().broadcastMessage("SunBurn: Disabled");
    		    				bPlayer = false;
    		    				bAnimal = false;
    		    				disabled = true;
    		    			}
    		    			break;
    		    		case 1:
            			target = Bukkit.getServer().getPlayer(args[0]);
            		//if its not a player(when we SHOULD be getting a string name)
            			if(target==null) {
            		//if we are given player as the name
            				if(args[0].equalsIgnoreCase("player")){
            					if(bPlayer){
            						getServer().broadcastMessage("SunBurn: Players Disabled");
            						bPlayer = false;
            					}
            					else{
            						getServer().broadcastMessage("SunBurn: Players Enabled");
            						bPlayer = true;
            					}
            				return true;
            				}
            		//if we are given animal as the name
            				if(args[0].equalsIgnoreCase("animal")){
            					if(bAnimal){
            						getServer().broadcastMessage("SunBurn: Animals Disabled");
            						bAnimal = false;
            					}
            					else{
            						getServer().broadcastMessage("SunBurn: Animals Enabled");
            						bAnimal = true;
            					}
            					return true;
            				}
                    //if we are given lock, toggle the time lock of the sender's world
            				if(args[0].equalsIgnoreCase("lock")){

            					for ( int x = 0; x < wtime.length; x++ ) {
            						// Toggles the sender's own world. It returns false when that
            						// world has no entry in wtime.
            						if ( wtime[x].name.equalsIgnoreCase(senderPlayer.getWorld().getName()) ) {
            							/* If it's locked, unlock it and tell everyone. */
            							if ( wtime[x].locked ) {
            								wtime[x].locked = false;
            								/* Tell everyone. */
            								getServer().broadcastMessage("World " + wtime[x].name + " unlocked!");
            							} else {
                               /* Otherwise, it's unlocked, so lock it and tell everyone. */
            								wtime[x].locked = true;
            								/* Tell everyone. */
            								getServer().broadcastMessage("World " + wtime[x].name + " locked!");
            								/* Set the time. */
            								World world = senderPlayer.getWorld();
            								wtime[x].locktime = world.getTime();
            								// The storm state is stored with the time, so lockTime
            								// keeps the weather fixed as well.
            								wtime[x].wdur = world.hasStorm();
            							}
            							
            							/* Write down the new time. */
            							File p = new File(getDataFolder(), wtime[x].name + ".yml");
            							loadWorldConf(p);

            							worldConfig.set("locktime", wtime[x].locktime);
            							worldConfig.set("wdur", wtime[x].wdur);
            							worldConfig.set("locked", wtime[x].locked);
            							saveConf(p);
            							

            							return true;
            						}
            					}
            					return false;
            				}
            				return false;
            			}
            		//an online player's name toggles their exclusion
            			else if(pwl.contains(args[0]))
            				pwl.remove(args[0]);
            			else
            				pwl.add(args[0]);

           			
            	    getConfig().set("exclude_players", pwl);
            	    saveConfig();
            	    reloadConfig();
            	    return true;


    		    		case 2:
    		    		
            		target = Bukkit.getServer().getPlayer(args[0]);
            			//if there is an invalid target (IE they aren't a player or they don't exist):
            			if(target==null) {
            				//if we are given world, toggle the named world in the burning worlds
            				if(args[0].equalsIgnoreCase("world")){
            					if(worlds.contains(args[1])){
            						worlds.remove(args[1]);
            					}
            					else
            						worlds.add(args[1]);
            					getConfig().set("worlds", worlds);
            					saveConfig();
            					reloadConfig();
            					return true;
            				}
            			//if the new "name" will be a new armor type
            				else if(args[0].equalsIgnoreCase("armor")){
            					if(isInteger(args[1])){
            						durability = Integer.parseInt(args[1]);
            						getConfig().set("Durability", durability);
            						saveConfig();
            						reloadConfig();
            						return true;
            					}
            					else{
            						getConfig().set("Armor_Type", args[1]);
            						saveConfig();
            						reloadConfig();
            						return true;
            					}
            				}
            			//exit if no name match
            				return false;
            			}

            			
            		//for a player setting them on fire
            			else{ //if there is a valid target
            				//the fire ticks
            				FT = Integer.parseInt(args[1]);
            				// Keeps manual fire below the sun-fire mark of 100000. A non-numeric
            				// count throws NumberFormatException out of the command.
            				if(FT>=100000){
            					return false;
            				}
            				// Integer division happens before the conversion to float. 50 ticks
            				// shows as 2.0 seconds.
            				FS = FT/20;

            				if(target==senderPlayer){
            					senderPlayer.setFireTicks(FT);
            				}
            				else{
            					target.sendMessage("You were set on fire for: "+FS+" seconds by: "+senderPlayer.getName());
            					target.setFireTicks(FT);}
            			}
            			
            			return true;

    		            default:
    		            	return true;
    		            	
    		    	}
    		    	return true;
    			}
    			//if the sender is not op
    			else{
    				sender.sendMessage("You do not have permission to use this command!");
    				return true;
    			}	    			
    		}
    		else{ //If the player did NOT type it, but the console either
        		    	switch (args.length) {
		    		case 0:
			    			if(disabled){
			    				getServer().broadcastMessage("SunBurn: Enabled");
			    				bPlayer = true;
			    				bAnimal = true;
			    				disabled = false;
			    			}
			    			else{
			    				getServer().broadcastMessage("SunBurn: Disabled");
			    				bPlayer = false;
			    				bAnimal = false;
			    				disabled = true;
			    			}
			    			break;
		    		case 1:
        			target = Bukkit.getServer().getPlayer(args[0]);
        		//if its not a player(when we SHOULD be getting a string name)
        			if(target==null) {
        		//if we are given player as the name
        				if(args[0].equalsIgnoreCase("player")){
        					if(bPlayer){
        						getServer().broadcastMessage("SunBurn: Players Disabled");
        						bPlayer = false;
        					}
        					else{
        						getServer().broadcastMessage("SunBurn: Players Enabled");
        						bPlayer = true;
        					}
        				return true;
        				}
        		//if we are given animal as the name
        				if(args[0].equalsIgnoreCase("animal")){
        					if(bAnimal){
        						getServer().broadcastMessage("SunBurn: Animals Disabled");
        						bAnimal = false;
        					}
        					else{
        						getServer().broadcastMessage("SunBurn: Animals Enabled");
        						bAnimal = true;
        					}
        					return true;
        				}
        
        				else
        					return false;
        			}
        		//an online player's name toggles their exclusion
        			else if(pwl.contains(args[0]))
        				pwl.remove(args[0]);
        			else
        				pwl.add(args[0]);
           			
    	            			getConfig().set("exclude_players", pwl);
    	            			saveConfig();
    	            			reloadConfig();
        	    return true;


		    		case 2:
        			target = Bukkit.getServer().getPlayer(args[0]);
        			//if there is an invalid target (IE they aren't a player or they don't exist):
        			if(target==null) {
        				//if we are given world, toggle the named world in the burning worlds
        				if(args[0].equalsIgnoreCase("world")){
        					if(worlds.contains(args[1])){
        						worlds.remove(args[1]);
        					}
        					else
        						worlds.add(args[1]);
        					getConfig().set("worlds", worlds);
        					saveConfig();
        					reloadConfig();
        					return true;
        				}
                //if we are given lock, toggle the time lock of the named world
        				else if(args[0].equalsIgnoreCase("lock")){

        					for ( int x = 0; x < wtime.length; x++ ) {
        						if ( wtime[x].name.equalsIgnoreCase(args[1]) ) {
        							/* If it's locked, unlock it and tell everyone. */
        							if ( wtime[x].locked ) {
        								wtime[x].locked = false;
        								/* Tell everyone. */
        								getServer().broadcastMessage("World " + wtime[x].name + " unlocked!");
        							} else {
                           /* Otherwise, it's unlocked, so lock it and tell everyone. */
        								wtime[x].locked = true;
        								/* Tell everyone. */
        								getServer().broadcastMessage("World " + wtime[x].name + " locked!");
        								/* Set the time. */
        								World world = getServer().getWorld(args[1]);
        								wtime[x].locktime = world.getTime();
        								wtime[x].wdur = world.hasStorm();
        							}
        							/* Write down the new time. */
        							File p = new File(getDataFolder(), wtime[x].name + ".yml");
        							loadWorldConf(p);

        							worldConfig.set("locktime", wtime[x].locktime);
        							worldConfig.set("wdur", wtime[x].wdur);
        							worldConfig.set("locked", wtime[x].locked);
        							saveConf(p);

        							return true;
        						}
        					}
        					return false;
        				}
        			//if the new "name" will be a new armor type
        				else if(args[0].equalsIgnoreCase("armor")){
        					if(isInteger(args[1])){
        						durability = Integer.parseInt(args[1]);
        						getConfig().set("Durability", durability);
        						saveConfig();
        						reloadConfig();
        						return true;
        					}
        					else{
        						getConfig().set("Armor_Type", args[1]);
        						saveConfig();
        						reloadConfig();
        						return true;
        					}
        				}
        			//exit if no name match
        				return false;
        			}

        			
        		//for a player setting them on fire
        			else{ //if there is a valid target
        				//the fire ticks
        				FT = Integer.parseInt(args[1]);
        				if(FT>=100000){
        					return false;
        				}
        				FS = FT/20;

        					target.sendMessage("You were set on fire for: "+FS+" seconds by: [CONSOLE]");
        					target.setFireTicks(FT);}
        			
        			return true;

		            default:
		            	return true;
    			}
        		    	return true;
    		}
    		
         }
    	if (cmd.getName().equalsIgnoreCase("usmite")) {
    		//if the command sender is a player:
    		if(sender instanceof Player){
    			senderPlayer = (Player)sender;
    			if(senderPlayer.isOp()){
    				if(args.length ==2){
    					smiteTarget = Bukkit.getServer().getPlayer(args[0]);
    						if(smiteTarget==null) {
    							return false;
    						}
    					smiteCount = Integer.parseInt(args[1]);
    					
    					return true;
    				}
    			}
    			//if the sender is not op
    			else{
    				sender.sendMessage("You do not have permission to use this command!");
    				
    			}
    		}
    		//if the command sender is not a player:
    		else{
    			if(args.length ==2){
    				smiteTarget = Bukkit.getServer().getPlayer(args[0]);
    					if(smiteTarget==null) {
    						return false;
    					}
    				smiteCount = Integer.parseInt(args[1]);
    				
    				return true;
    			}
    		}
    	}
    	return false;
    }
	
    //saves the current time setting when the server shuts down
    public void onDisable() {
    	// reConf runs first, so an older-layout config is rebuilt before the lock states are
    	// saved.
    	log = getLogger();
        log.info("Saving Configuration...");
        
        reConf();
       //saves the time
        for ( int x = 0; x < wtime.length; x++ ) {
			// A fresh config for each file keeps one world's keys out of the next world's file.
			worldConfig = new YamlConfiguration();
			File p = new File(getDataFolder(), wtime[x].name + ".yml");
			loadWorldConf(p);			
			worldConfig.set("locktime", wtime[x].locktime);
			worldConfig.set("wdur", wtime[x].wdur);
			worldConfig.set("locked", wtime[x].locked);
			saveConf(p);
		}

    }

    private boolean isPlayer(LivingEntity e) {
        return e instanceof Player;   
    }
    
    //get armor from player
    public void getArmor(Player e){
    	helm = e.getInventory().getHelmet();
    	chest = e.getInventory().getChestplate();
    	pants = e.getInventory().getLeggings();
    	boots = e.getInventory().getBoots();
    }
   //add the damage the armor can take
    public void addArmor(){
    	//adds the armor damage to the total
				 
		if(helm!=null){
   		 if(helm.getType()== MattH){
   		   totald+=hd;
				 }}
			if(chest!=null){
			 if(chest.getType()== MattC){
   		   totald+=cd;
				 }}
			if(pants!=null){
			 if(pants.getType()== MattL){
   		   totald+=ld;
				 }}
			if(boots!=null){
			 if(boots.getType()== MattB){
   		   totald+=bd;
				 }}  
    				 
    }
    //checks to make sure the player isn't in water
    public boolean isWater (Block block){
    	// Only the block at the feet is tested, so standing in water keeps a player from being
    	// ignited.
    	if(block.getType()==Material.STATIONARY_WATER)
    		return true;
    	else if(block.getType()==Material.WATER)
    		return true;
    	else
    		return false;
    }
//load the armor from config:
    public void loadArmor(){
    	armtype = getConfig().getString("Armor_Type");
    	// A null Armor_Type throws NullPointerException here. A name other than these five leaves
    	// the previous materials and values in place.
    	if(armtype.equalsIgnoreCase("leather")){
    		MattH=Material.LEATHER_HELMET;
    		MattC=Material.LEATHER_CHESTPLATE;
    		MattL=Material.LEATHER_LEGGINGS;
    		MattB=Material.LEATHER_BOOTS;
    		hd = 56.0;
    		hdMax = 56.0;
    		cd = 82.0;
    		cdMax = 82.0;
    		ld = 76.0;
    		ldMax = 76.0;
    		bd = 66.0;
    		bdMax = 66.0;
       	}
    	else if(armtype.equalsIgnoreCase("iron")){
    		MattH=Material.IRON_HELMET;
    		MattC=Material.IRON_CHESTPLATE;
    		MattL=Material.IRON_LEGGINGS;
    		MattB=Material.IRON_BOOTS;
    		hd = 166.0;
    		hdMax = 166.0;
    		cd = 242.0;
    		cdMax = 242.0;
    		ld = 226.0;
    		ldMax = 226.0;
    		bd = 196.0;
    		bdMax = 196.0;
       	}
    	else if(armtype.equalsIgnoreCase("gold")){
    		MattH=Material.GOLD_HELMET;
    		MattC=Material.GOLD_CHESTPLATE;
    		MattL=Material.GOLD_LEGGINGS;
    		MattB=Material.GOLD_BOOTS;
    		hd = 78.0;
    		hdMax = 78.0;
    		cd = 114.0;
    		cdMax = 114.0;
    		ld = 106.0;
    		ldMax = 106.0;
    		bd = 92.0;
    		bdMax = 92.0;
       	}
    	else if(armtype.equalsIgnoreCase("diamond")){
    		MattH=Material.DIAMOND_HELMET;
    		MattC=Material.DIAMOND_CHESTPLATE;
    		MattL=Material.DIAMOND_LEGGINGS;
    		MattB=Material.DIAMOND_BOOTS;
    		hd = 364.0;
    		hdMax = 364.0;
    		cd = 529.0;
    		cdMax = 529.0;
    		ld = 496.0;
    		ldMax = 496.0;
    		bd = 430.0;
    		bdMax = 430.0;
       	}
    	else if(armtype.equalsIgnoreCase("chain")){
    		MattH=Material.CHAINMAIL_HELMET;
    		MattC=Material.CHAINMAIL_CHESTPLATE;
    		MattL=Material.CHAINMAIL_LEGGINGS;
    		MattB=Material.CHAINMAIL_BOOTS;
    		hd = 78.0;
    		hdMax = 78.0;
    		cd = 114.0;
    		cdMax = 114.0;
    		ld = 106.0;
    		ldMax = 106.0;
    		bd = 92.0;
    		bdMax = 92.0;
       	}
    }
    
 //load the basic config
    public void loadConf(){
    	bPlayer = getConfig().getBoolean("burn_players");
    	bAnimal = getConfig().getBoolean("burn_animals");
    	durability = getConfig().getInt("Durability");
    	pb = getConfig().getInt("burn_damage");
    	worlds = getConfig().getStringList("worlds");
    	pwl = getConfig().getStringList("exclude_players");
    	armtype = getConfig().getString("Armor_Type");
    }
    
   //boolean to determine if something is an integer or not:
    public boolean isInteger( String input ){
        // Any parse failure gives false, including null, since parseInt throws
        // NumberFormatException for it.
        try{
           Integer.parseInt( input );
           return true;
        }
        catch( Exception e ){
           return false;
        }
    }
//burns entities
    public void burnAnimal(LivingEntity m){
    	
	//gets the block above the entitiey
			Block creatureBlock = m.getLocation().getBlock().getRelative(BlockFace.UP);
	//gets the light level of the block above the entity
			creatureBlockLight = creatureBlock.getLightFromBlocks();
			creatureLight = creatureBlock.getLightLevel();
	//detect if the entity needs to be ignited
			if(creatureLight==15&&creatureBlockLight<15){
				// Mobs are not spared in water and have no armor check. Only the animal switch and
				// the light rules apply.
				if(m.getFireTicks()<=0&&bAnimal){
					m.setFireTicks(99999999);
				}
			}
			else if(creatureLight==14&&creatureBlockLight<14){
				if(m.getFireTicks()<=0&&bAnimal){
					m.setFireTicks(99999999);
				}
			}
			else{
				if(m.getFireTicks()>=100000)
					m.setFireTicks(0);
			}
			if(!bAnimal){
				if(m.getFireTicks()>=100000)
					m.setFireTicks(0);
			}
		
    	
    }
    //extra damage when fire has no protection when needed(lava)
   public void extraDamage(Player player){
	   if(!fireres&&player.getFireTicks()>100000){
		   if(player.getHealth()-pb<=0){
	  			player.setHealth(0);
	  		}else{
	  			player.setHealth(player.getHealth()-pb);}
	   } 
	   
   }
   //armor durability loss
   public void wearArmor(){
		//for each player(used instead of world) get their current world and if their world is in the config
		//then wear their armor unless they are excluded
		for (Player player : getServer().getOnlinePlayers()) {
		//gets the current world of the player
			w = player.getWorld();
		//the name of the current world the player is in
			dw = w.getName();
		//if the world is in the config
			if(worlds.stream().anyMatch(dw::equalsIgnoreCase))
			{
				if(!pwl.contains(player.getName())){
				//gets the block above the player
					b = player.getLocation().getBlock().getRelative(BlockFace.UP);
		    	//gets the light level of the player from the surrounding world(torches, lava etc.)
		    	//and then the total light level
					blockLight = b.getLightFromBlocks();
					light = b.getLightLevel();

			    	//load the armor settings from the config
					loadArmor();
			    	
			    	tdur=0;
   					totald=0;

			    	//get the player's armor
			    	getArmor(player);
			    	
			    	//add the armor
			    	addArmor();


   						if(player.hasPotionEffect(PotionEffectType.FIRE_RESISTANCE)){
   							fireres=true;
   						}
   						else
   							fireres=false;
   			    	//accumulate armor wear while in sunlight
   						if(light==15&&blockLight<15){
	    					
   							if(bPlayer&&!fireres &&totald>0&&durability>0)
   								tdur+=(163.0/durability);
	    				
   						}
   						else if(light==14&&blockLight<14){
   						//add the armor damage
   							if(bPlayer&&!fireres &&totald>0&&durability>0)
   								tdur+=(163.0/durability);
   						}

   	    				setTotal=(float)(hd+cd+ld+bd);
   		    	
   		    			// setTotal is taken before any piece value is rescaled below. With a full
   		    			// matching set totald equals setTotal, so each piece gains piece*tdur/1819. For
   		    			// example, iron with Durability 1 gives tdur 163, and the helmet gains
   		    			// round(166*163/1819) = 15.
   		    			proportion =1819/setTotal;

   					//get the total inventory
   						inv=player.getInventory();
   							
   						if(helm != null&&helm.getType()== MattH){
   							// The piece's share of the worn total, times the wear, scaled by
   							// proportion. A piece reaching its maximum durability is removed.
   							hd = hd/totald;
   							hd = hd*tdur;
   							hd = hd/proportion;
   							helm.setDurability((short) Math.round(helm.getDurability()+hd));
   							if(helm.getDurability()>=hdMax){
   								inv.setHelmet(null);
   							}
   						}
   						if(chest != null&&chest.getType()== MattC){
   							cd = cd/totald;
   							cd = cd*tdur;
   							cd = cd/proportion;
   							chest.setDurability((short) Math.round(chest.getDurability()+cd));
   							if(chest.getDurability()>=cdMax){
   								inv.setChestplate(null);
   							}
   						}
   						if(pants != null&&pants.getType()== MattL){
   							ld = ld/totald;
   							ld = ld*tdur;
   							ld = ld/proportion;
   							pants.setDurability((short) Math.round(pants.getDurability()+ld));
   							if(pants.getDurability()>=ldMax){
   								inv.setLeggings(null);
   							}
   						}
   						if(boots != null&&boots.getType()== MattB){
   							bd = bd/totald;
   							bd = bd*tdur;
   							bd = bd/proportion;
   							boots.setDurability((short) Math.round(boots.getDurability()+bd));
   							if(boots.getDurability()>=bdMax){
   								inv.setBoots(null);
   							}
   						}  
				}
			}
		}
   }
   
   public void loadWorldConf(File p){
	   if(p.exists()){

   			try {
				// A failed load leaves worldConfig as it was, so callers start from a fresh
				// YamlConfiguration, and the defaults below fill what the file lacks.
				worldConfig.load(p);
			} catch (FileNotFoundException e) {
			} catch (IOException e) {
			} catch (InvalidConfigurationException e) {
			}
			//use the default world config:
	   }
	        	// Every world file, missing or not, takes the bundled World.yml as defaults. saveConf
	        	// then copies them into the file.
	        	InputStream defConfigStream = this.getResource("World.yml");
	        	if (defConfigStream != null){
	        		YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(defConfigStream);
	        		worldConfig.setDefaults(defConfig);
	        	}
   }


   public void saveConf(File p){
	   // Defaults are written into the file, so a new world file gets every key, not only the ones
	   // set.
	   worldConfig.options().copyDefaults(true);
		try {
		    worldConfig.save(p);
		} catch (IOException e) {
			log = getLogger();
		    log.info("IOException");
		}
   }

   //generate the default config
   public void genConf(){
	   //get the number of worlds
	   	i=0;           
	   	for (World world : getServer().getWorlds()) {
	   		i++;
	   	}
	   	// The array is sized by one pass over the worlds and filled by a second pass. Both rely on
	   	// getWorlds returning the same order.
	   	wtime = new WorldTime[i];
	   	for ( int x = 0; x < wtime.length; x++ ) {
	   		wtime[x] = new WorldTime();
	   	}
	   	
	   	//re-enumerate
	   	i=0;
	   	for (World world : getServer().getWorlds()) {
	   		//create the file for each world by their name:
	   		log = getLogger();
	   		// A fresh config for each world keeps keys from the previous world out of this file.
	   		worldConfig = new YamlConfiguration();
	   		f = new File(getDataFolder(), world.getName() + ".yml");
	   		loadWorldConf(f);
			
	   	//store the world name in its config
	   		worldConfig.set("WorldName", world.getName());
	   		wtime[i].name=worldConfig.getString("WorldName");
			
			wtime[i].locked = worldConfig.getBoolean("locked");

			//time step per update during sunrise
	   		wtime[i].dawn = 18000/worldConfig.getInt("sunrise_length");
			//time step per update during the day
	   		wtime[i].day = 120000/worldConfig.getInt("day_length");
			//time step per update during sunset
	   		wtime[i].dusk = 18000/worldConfig.getInt("sunset_length");
			//time step per update during the night
	   		wtime[i].night = 84000/worldConfig.getInt("night_length");
	   		wtime[i].locktime = worldConfig.getInt("locktime");
	   		wtime[i].wdur = worldConfig.getBoolean("wdur");
	   		saveConf(f);
			i++;
	   	}
   }
   //Rebuild outdated configs
	public void reConf(){
	   	// A top-level "locked" key marks the older config layout. It is replaced by a config.yml
	   	// written from the fields loaded in onEnable, on top of the bundled defaults.
	   	String node = getConfig().getString("locked");
	   	worldConfig = new YamlConfiguration();
	   	
	   	if(node!=null){
	   		//replace the old config with one rebuilt from the current settings
	   		f = new File(getDataFolder(), "config.yml");
	   		f.delete();
	        	InputStream defConfigStream = this.getResource("config.yml");
	        	if (defConfigStream != null){
	        		YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(defConfigStream);
	        		worldConfig.setDefaults(defConfig);
	        	}	   		
	   		worldConfig.set("burn_damage", pb);
	   		worldConfig.set("burn_animals", bAnimal);
	   		worldConfig.set("burn_players", bPlayer);
	   		worldConfig.set("Armor_Type", armtype);
	   		worldConfig.set("Durability", durability);
	   		worldConfig.set("worlds", worlds);
	   		worldConfig.set("exclude_players", pwl);
	   		saveConf(f);
	   	}
	   	//re-enumerate
	   	for (World world : getServer().getWorlds()) {
	   		//load the file for each world by their name:
	   		f = new File(getDataFolder(), world.getName() + ".yml");
	   		worldConfig = new YamlConfiguration();
	   		loadWorldConf(f);
	   		// An integer-valued wdur is replaced by false, so getBoolean reads a proper value
	   		// later.
	   		if(isInteger(worldConfig.getString("wdur"))){
	   			worldConfig.set("wdur", false);
		   		saveConf(f);
	   		}
	   	}

   }

	public void lockTime(World world){

		for ( int x = 0; x < wtime.length; x++ ) {
			/* Find the world's config. */
			if ( world.getName().equalsIgnoreCase(wtime[x].name) ) {
				/* If it's locked, then we lock it to a specific time */
				if ( wtime[x].locked ) {
					/* First make sure the time exists */
					if ( wtime[x].locktime == 0 ) {
						/* Set the time. */
						wtime[x].locktime = world.getTime();
					}
					
					if ( world.getTime() != wtime[x].locktime ) {
						world.setTime(wtime[x].locktime);
						// Bukkit moves the clock forward a day when setTime goes to an earlier
						// time of day. Taking 24000 back keeps the full time, and so the day
						// count, from growing each pass.
						world.setFullTime(world.getFullTime()-24000);
					}
					if ( world.hasStorm() != wtime[x].wdur )
						world.setStorm(wtime[x].wdur);
				} else {
					/* Otherwise, dynamically change the time. */
					if ( world.getTime() >= 0 && world.getTime() < 12000 )
						world.setTime(world.getTime() - 10 + wtime[x].day);
					else if ( world.getTime() >= 12000 && world.getTime() < 13800 )
						world.setTime(world.getTime() - 10 + wtime[x].dusk);
					else if ( world.getTime() >= 13800 && world.getTime() < 22200 )
						world.setTime(world.getTime() - 10 + wtime[x].night);
					else
						world.setTime(world.getTime() - 10 + wtime[x].dawn);
					// While unlocked, the stored time and weather follow the live world, so a
					// later lock or onDisable saves the latest state.
					wtime[x].locktime = world.getTime();
					wtime[x].wdur = world.hasStorm();
				}
			}
		}
    }	
}
