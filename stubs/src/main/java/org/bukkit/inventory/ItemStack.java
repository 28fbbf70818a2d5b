//stand-in for a Bukkit item stack: a worn piece and its wear
package org.bukkit.inventory;

import org.bukkit.Material;

public class ItemStack {
	final Material type;
	short durability;

	public ItemStack(Material type) {
		this.type = type;
	}

	public Material getType() {
		return type;
	}

	public short getDurability() {
		return durability;
	}

	public void setDurability(short durability) {
		this.durability = durability;
	}

	public String toString() {
		return type + ":" + durability;
	}
}
