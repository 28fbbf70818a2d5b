//stand-in for Bukkit's exception for a config file that is not valid YAML
package org.bukkit.configuration;

public class InvalidConfigurationException extends Exception {
	public InvalidConfigurationException(String message) {
		super(message);
	}
}
