//stand-in for Bukkit's block faces: the two the plug-ins use
package org.bukkit.block;

public enum BlockFace {
	UP, DOWN
}
