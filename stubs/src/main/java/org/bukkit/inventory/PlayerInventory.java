//stand-in for a Bukkit player inventory: the four armor slots
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.Objects;

/**
 * Only armor slots; Bukkit's PlayerInventory is an interface with all slots.
 */
public class PlayerInventory {
	ItemStack helmet, chestplate, leggings, boots;

	public ItemStack getHelmet() {
		return helmet;
	}

	public void setHelmet(ItemStack item) {
		helmet = item;
	}

	public ItemStack getChestplate() {
		return chestplate;
	}

	public void setChestplate(ItemStack item) {
		chestplate = item;
	}

	public ItemStack getLeggings() {
		return leggings;
	}

	public void setLeggings(ItemStack item) {
		leggings = item;
	}

	public ItemStack getBoots() {
		return boots;
	}

	public void setBoots(ItemStack item) {
		boots = item;
	}

	public String toString() {
		return Arrays.asList(helmet, chestplate, leggings, boots).stream().filter(Objects::nonNull).toList().toString();
	}
}
