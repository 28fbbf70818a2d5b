//stand-in for Bukkit's plug-in type
package org.bukkit.plugin;

import java.util.logging.Logger;

public interface Plugin {
	Logger getLogger();

	PluginDescriptionFile getDescription();
}
