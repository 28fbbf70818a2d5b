//stand-in for Bukkit's potion effect types: the two the plug-ins use
package org.bukkit.potion;

public enum PotionEffectType {
	SPEED, FIRE_RESISTANCE
}
