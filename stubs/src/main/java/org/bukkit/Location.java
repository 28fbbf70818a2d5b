//stand-in for a Bukkit location: a world and a position in it
package org.bukkit;

import org.bukkit.block.Block;

public class Location {
	final World world;
	final double x, y, z;

	public Location(World world, double x, double y, double z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public World getWorld() {
		return world;
	}

	public Block getBlock() {
		return world.getBlockAt((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
	}

	public String toString() {
		return String.format("%s at %.0f %.0f %.0f", world.getName(), x, y, z);
	}
}
