//stand-in for Bukkit's marker of a class that holds event handlers
package org.bukkit.event;

public interface Listener {
}
