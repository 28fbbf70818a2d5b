//stand-in for a Bukkit block: its type and light
package org.bukkit.block;

import org.bukkit.Material;
import org.bukkit.World;

public class Block {
	final World world;
	final int x, y, z;
	Material type = Material.AIR;
	int skyLight = 15, blockLight = 0;

	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Block getRelative(BlockFace face) {
		return world.getBlockAt(x, face == BlockFace.UP ? y + 1 : y - 1, z);
	}

	public Material getType() {
		return type;
	}

	public void setType(Material type) {
		this.type = type;
	}

	//set by the console's block line
	public void setLight(int skyLight, int blockLight) {
		this.skyLight = skyLight;
		this.blockLight = blockLight;
	}

	public byte getLightFromBlocks() {
		return (byte) blockLight;
	}

	//sky light counts 11 less at night
	public byte getLightLevel() {
		long time = world.getTime();
		return (byte) Math.max(blockLight, skyLight - (time >= 13000 && time < 23000 ? 11 : 0));
	}
}
