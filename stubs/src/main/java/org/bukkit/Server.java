//stand-in for a Bukkit server: the API the plug-ins call, and a console host that loads plug-in jars and runs lines
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * Bukkit's Server is an interface; here it is a class that also hosts the console lines, the world
 * clocks and the scheduler, which advance only when tick is called.
 */
public class Server {
	final File dir;
	public final PrintStream out;
	final List<World> worlds = new ArrayList<>();
	final Map<String, Player> players = new LinkedHashMap<>();
	final List<JavaPlugin> plugins = new ArrayList<>();
	final BukkitScheduler scheduler = new BukkitScheduler();
	final PluginManager pluginManager = new PluginManager();
	final CommandSender console = new CommandSender() {
		public void sendMessage(String message) {
			out.println(message);
		}

		public String getName() {
			return "CONSOLE";
		}

		public boolean isOp() {
			return true;
		}
	};

	//dir holds plugins/ with the jars and the plug-ins' data folders
	public Server(File dir, PrintStream out, String... worldNames) {
		this.dir = dir;
		this.out = out;
		for (String name : worldNames)
			worlds.add(new World(name));
		Bukkit.server = this;
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."), System.out, args.length == 0 ? new String[] {"world"} : args);
		File[] jars = new File("plugins").listFiles((d, name) -> name.endsWith(".jar"));
		if (jars != null) {
			Arrays.sort(jars);
			for (File jar : jars)
				server.load(jar);
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			try {
				if (!server.line(line))
					break;
			} catch (RuntimeException e) {
				System.out.println("Error: " + e);
			}
		}
		server.stop();
	}

	//loads a plug-in jar (or classes folder) by its plugin.yml and enables it
	public JavaPlugin load(File file) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, getClass().getClassLoader());
		PluginDescriptionFile description = new PluginDescriptionFile(loader.findResource("plugin.yml").openStream());
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.init(this, description, new File(dir, "plugins/" + description.getName()), loader);
		plugins.add(plugin);
		plugin.onEnable();
		return plugin;
	}

	public void stop() {
		for (JavaPlugin plugin : plugins)
			plugin.onDisable();
	}

	//runs one console line; false on stop
	public boolean line(String line) {
		String[] a = line.trim().split("\\s+");
		switch (a[0]) {
			case "":
				break;
			case "stop":
				return false;
			case "as":
				command(getPlayer(a[1]), line.trim().split("\\s+", 3)[2]);
				break;
			case "join":
				join(a[1], a.length > 2 ? getWorld(a[2]) : worlds.get(0), a.length > 5 ? Arrays.copyOfRange(a, 3, 6) : new String[] {"0", "64", "0"});
				break;
			case "op":
				getPlayer(a[1]).setOp(true);
				break;
			case "tp":
				tp(getPlayer(a[1]), Arrays.copyOfRange(a, 2, 5));
				break;
			case "wear":
				wear(getPlayer(a[1]), Material.valueOf(a[2]));
				break;
			case "effect":
				getPlayer(a[1]).addPotionEffect(new PotionEffect(PotionEffectType.valueOf(a[2]), Integer.MAX_VALUE, 0));
				break;
			case "spawn":
				spawn(getWorld(a[1]), a[2], Arrays.copyOfRange(a, 3, 6));
				break;
			case "block":
				block(getWorld(a[1]), Arrays.copyOfRange(a, 2, 5), Material.valueOf(a[5]), a.length > 7 ? Integer.parseInt(a[6]) : 15, a.length > 7 ? Integer.parseInt(a[7]) : 0);
				break;
			case "storm":
				getWorld(a[1]).setStorm(a[2].equals("on"));
				break;
			case "tick":
				tick(Integer.parseInt(a[1]));
				break;
			case "status":
				status();
				break;
			default:
				command(console, line);
		}
		return true;
	}

	//runs a plug-in command; one whose onCommand returns false shows its usage
	public void command(CommandSender sender, String line) {
		String[] a = line.trim().split("\\s+");
		String label = a[0].startsWith("/") ? a[0].substring(1) : a[0];
		for (JavaPlugin plugin : plugins) {
			Map<String, Object> cmd = plugin.getDescription().getCommands().get(label.toLowerCase());
			if (cmd != null) {
				if (!plugin.onCommand(sender, new Command(label.toLowerCase()), label, Arrays.copyOfRange(a, 1, a.length)))
					sender.sendMessage(String.valueOf(cmd.get("usage")).replace("<command>", label));
				return;
			}
		}
		sender.sendMessage("Unknown command: " + label);
	}

	Location at(World world, String[] xyz) {
		return new Location(world, Double.parseDouble(xyz[0]), Double.parseDouble(xyz[1]), Double.parseDouble(xyz[2]));
	}

	public Player join(String name, World world, String[] xyz) {
		Player player = new Player(name, at(world, xyz));
		players.put(name, player);
		world.entities.add(player);
		return player;
	}

	//moves the player and fires PlayerMoveEvent
	public void tp(Player player, String[] xyz) {
		Location from = player.getLocation();
		player.teleport(at(from.getWorld(), xyz));
		pluginManager.callEvent(new PlayerMoveEvent(player, from, player.getLocation()));
	}

	//into the armor slot whose name the material ends with
	public void wear(Player player, Material material) {
		PlayerInventory inv = player.getInventory();
		ItemStack item = new ItemStack(material);
		if (material.name().endsWith("HELMET"))
			inv.setHelmet(item);
		else if (material.name().endsWith("CHESTPLATE"))
			inv.setChestplate(item);
		else if (material.name().endsWith("LEGGINGS"))
			inv.setLeggings(item);
		else
			inv.setBoots(item);
	}

	public LivingEntity spawn(World world, String name, String[] xyz) {
		LivingEntity mob = new LivingEntity(name, at(world, xyz));
		world.entities.add(mob);
		return mob;
	}

	public void block(World world, String[] xyz, Material type, int skyLight, int blockLight) {
		Block block = at(world, xyz).getBlock();
		block.setType(type);
		block.setLight(skyLight, blockLight);
	}

	//each tick: the clocks, then the fires, then the due tasks
	public void tick(int n) {
		for (int t = 0; t < n; t++) {
			for (World world : worlds) {
				world.fullTime++;
				// Fire only counts down here; a real server also deals fire damage and puts fire
				// out in water, so any health lost comes from the plug-in.
				for (LivingEntity e : world.entities)
					if (e.getFireTicks() > 0)
						e.setFireTicks(e.getFireTicks() - 1);
			}
			scheduler.tick();
		}
	}

	public void status() {
		for (World world : worlds) {
			out.println(world.name + ": time " + world.getTime() + ", full time " + world.fullTime + ", storm " + world.storm);
			for (LivingEntity e : world.entities)
				out.println("  " + e);
		}
	}

	public Collection<Player> getOnlinePlayers() {
		return new ArrayList<>(players.values());
	}

	public List<World> getWorlds() {
		return new ArrayList<>(worlds);
	}

	public World getWorld(String name) {
		for (World world : worlds)
			if (world.name.equalsIgnoreCase(name))
				return world;
		return null;
	}

	public Player getPlayer(String name) {
		for (Player player : players.values())
			if (player.getName().equalsIgnoreCase(name))
				return player;
		return null;
	}

	/**
	 * Returns nothing here, whereas Bukkit returns how many received the message.
	 */
	public void broadcastMessage(String message) {
		out.println(message);
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}
}
