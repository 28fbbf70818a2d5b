//stand-in for the Metrics stats client: the stats server cannot be reached, so start only logs what it would report
package com.github.obveren;

import java.io.IOException;

import org.bukkit.plugin.Plugin;

public class Metrics {
	final Plugin plugin;

	public Metrics(Plugin plugin) throws IOException {
		this.plugin = plugin;
	}

	public boolean start() {
		plugin.getLogger().info("Metrics would report " + plugin.getDescription().getName() + " " + plugin.getDescription().getVersion());
		return true;
	}
}
