//stand-in for a Bukkit world: its clock, weather, blocks and living entities
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.LivingEntity;

public class World {
	final String name;
	long fullTime;
	boolean storm;
	final List<LivingEntity> entities = new ArrayList<>();
	final Map<String, Block> blocks = new HashMap<>();

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public long getTime() {
		return Math.floorMod(fullTime, 24000L);
	}

	//moves forward to the next moment with this time of day
	public void setTime(long time) {
		fullTime += Math.floorMod(time - fullTime, 24000L);
	}

	public long getFullTime() {
		return fullTime;
	}

	public void setFullTime(long time) {
		fullTime = time;
	}

	public boolean hasStorm() {
		return storm;
	}

	public void setStorm(boolean storm) {
		this.storm = storm;
	}

	public List<LivingEntity> getLivingEntities() {
		return new ArrayList<>(entities);
	}

	public void strikeLightning(Location loc) {
		Bukkit.server.out.println("Lightning strikes " + loc);
	}

	//an unset block is air open to the sky
	public Block getBlockAt(int x, int y, int z) {
		return blocks.computeIfAbsent(x + " " + y + " " + z, k -> new Block(this, x, y, z));
	}
}
