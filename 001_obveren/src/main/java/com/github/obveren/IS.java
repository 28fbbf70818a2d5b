package com.github.obveren;

import java.io.IOException;
import java.util.logging.Logger;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffectType;

/**
 * Plugin state: boots is the worn material that counts as skates, and name is the label saved to
 * config.yml. Both change together.
 */
public class IS extends JavaPlugin
{	
	Logger log;

	/**
	 * Defaults to iron, matching name, until config or a command sets a type.
	 */
	Material boots = Material.IRON_BOOTS;
	String name="Iron";
	int ID;

	// runs upon enabling the plugin
	@Override
	public void onEnable()
	{	
		log = this.getLogger();

		new eventListener(this);
		// Load Metrics Plugin
		try
		{
			Metrics metrics = new Metrics(this);
			metrics.start();
		}
		catch(IOException e){}

		// read the saved boot type from config.yml
		String bt = getConfig().getString("boot_type");
		// Reports as "CONSOLE" so a bad saved value is logged rather than sent to a player.
		getMat(bt, "CONSOLE");
	}

	// responds to commands
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		// Returning false makes Bukkit show the command's usage text.
		boolean ret;
		// check if command is /skates 
		if(cmd.getName().equalsIgnoreCase("skates") && args.length == 2){

			// check if first argument is "type" 
			if(args[0].equalsIgnoreCase("type")){

				//run corresponding action depending on if it was ran by a player or by the console
				// check if second argument is a number
				if (isNum(args[1])){
					if(sender instanceof Player){
						// call method which sets the Material type
						ret = getMatfromInt(ID,sender.getName());
					}else{
						// call method which sets the Material type
						ret =  getMatfromInt(ID,"CONSOLE");
					}
					// Clears speed from every online player, whether or not the new type was
					// accepted.
					removeEffect();

				}else{
					if(sender instanceof Player) {

						// call method which sets the Material type
						ret =getMat(args[1],sender.getName());

					} else {

						// call method which sets the Material type
						ret =getMat(args[1],"CONSOLE");


					}
					removeEffect();
				}
			}else{
				// return false if arguments are wrong
				return false;
			}
		}else{
			// return false if arguments are wrong
			return false;
		}
		return ret;
	}

	// runs on disabling the plugin
	@Override
	public void onDisable()
	{
		// write the current Material type to config.yml
		getConfig().set("boot_type",name);
		getConfig().options().copyDefaults(true);
		saveConfig();
	}

	//This Method gets the Material and the user or Console that sent the command
	public boolean getMat(String s, String sender){
		boolean ret;

		// check the String (is in form of "Chain","Iron",ect)
		// This tells the plugin what item in game to put on the players feet
		if(s.equalsIgnoreCase("leather")){
			boots = Material.LEATHER_BOOTS;
			// set name of boots
			name = s;
			// return true for onCommand(ect)
			ret =  true;

		}else if(s.equalsIgnoreCase("iron")){
			boots = Material.IRON_BOOTS;
			name = s;
			ret =  true;

		}else if(s.equalsIgnoreCase("gold")){
			boots = Material.GOLD_BOOTS;
			name = s;
			ret =  true;

		}else if(s.equalsIgnoreCase("chain")){
			boots = Material.CHAINMAIL_BOOTS;
			name = s;
			ret =  true;

		}else if(s.equalsIgnoreCase("diamond")){
			boots = Material.DIAMOND_BOOTS;
			name = s;
			ret =  true;

			// If the String is not valid 
		}else{
			// tell the user that the String (argument) was invalid
			// run corresponding action depending on who was the sender
			if (sender.equalsIgnoreCase("CONSOLE")){
				log.info("The Armor type: " + s + " doesn't exist!");
			}else{
				getServer().getPlayer(sender).sendMessage("The Armor type: " + s + " doesn't exist!");
			}
			// return false for onCommand(ect)
			ret =  false;
		}
		return ret;	
	}


	/**
	 * Only these five IDs are accepted. Any other int, including a negative one, leaves boots and
	 * name as they were.
	 */
	public boolean getMatfromInt(int i, String sender){
		boolean ret;

		// check the integer
		// This tells the plugin what item in game to put on the players feet
		if(i == 301){
			boots = Material.LEATHER_BOOTS;
			// set name of boots
			name = "Leather";
			// return true for onCommand(ect)
			ret = true; 

		}else if(i== 305){
			boots = Material.CHAINMAIL_BOOTS;
			name = "Chain";
			ret =  true;

		}else if(i == 309){
			boots = Material.IRON_BOOTS;
			name = "Iron";
			ret =  true;

		}else if(i== 313){
			boots = Material.DIAMOND_BOOTS;
			name = "Diamond";
			ret =  true;

		}else if(i== 317){
			boots = Material.GOLD_BOOTS;
			name = "Gold";
			ret = true;

			// If the integer is not valid 
		}else{
			// tell the user that the integer (argument) was invalid
			// run corresponding action depending on who was the sender
			if (sender.equalsIgnoreCase("CONSOLE")){
				log.info("The Armor ID: " + i + " is not valid!");
			}else{
				getServer().getPlayer(sender).sendMessage("The Armor ID: " + i + " is not valid!");
			}
			// return false for onCommand(ect)
			ret =  false;
		}
		return ret;	
	}


	//checks to see if the string is actually a parsable int
	public boolean isNum(String s) {
		boolean b;
		try {
			// check if the string can be turned into an integer
			ID = Integer.parseInt(s);

			b =  true;
		} catch (NumberFormatException e) {
			b =  false;
		}
		return b;
	}


	/**
	 * Affects all online players, not only the sender.
	 */
	public void removeEffect(){
		//for each online player remove speed
		for (Player player : this.getServer().getOnlinePlayers()) {
			// remove speed
			player.removePotionEffect(PotionEffectType.SPEED);
		}

	}

}
