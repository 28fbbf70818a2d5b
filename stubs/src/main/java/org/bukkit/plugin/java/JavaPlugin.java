//stand-in for Bukkit's JavaPlugin: config.yml, data folder, resources and log of a loaded plug-in
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public class JavaPlugin implements Plugin {
	Server server;
	PluginDescriptionFile description;
	File dataFolder;
	URLClassLoader loader;
	Logger logger;
	YamlConfiguration config;

	//called by the server when it loads the plug-in
	public void init(Server server, PluginDescriptionFile description, File dataFolder, URLClassLoader loader) {
		this.server = server;
		this.description = description;
		this.dataFolder = dataFolder;
		this.loader = loader;
		logger = Logger.getAnonymousLogger();
		logger.setUseParentHandlers(false);
		logger.addHandler(new Handler() {
			public void publish(LogRecord r) {
				// Prints the raw, unformatted message straight to the server's own output rather
				// than through Bukkit's console logger.
				server.out.println("[" + r.getLevel() + "] [" + description.getName() + "] " + r.getMessage());
			}

			public void flush() {}

			public void close() {}
		});
	}

	public void onEnable() {}

	public void onDisable() {}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}

	public YamlConfiguration getConfig() {
		if (config == null)
			reloadConfig();
		return config;
	}

	//the saved config.yml on top of the jar's own
	public void reloadConfig() {
		config = new YamlConfiguration();
		try {
			config.load(new File(dataFolder, "config.yml"));
		} catch (Exception e) {}
		InputStream in = getResource("config.yml");
		if (in != null)
			config.setDefaults(YamlConfiguration.loadConfiguration(in));
	}

	public void saveConfig() {
		try {
			getConfig().save(new File(dataFolder, "config.yml"));
		} catch (IOException e) {
			logger.severe("Could not save config.yml: " + e);
		}
	}

	public File getDataFolder() {
		return dataFolder;
	}

	public InputStream getResource(String name) {
		try {
			URL url = loader.findResource(name);
			return url == null ? null : url.openStream();
		} catch (IOException e) {
			return null;
		}
	}

	public Logger getLogger() {
		return logger;
	}

	public Server getServer() {
		return server;
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}
}
