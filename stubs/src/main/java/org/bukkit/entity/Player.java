//stand-in for a Bukkit player: a living entity that sends commands, gets messages and wears armor
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player extends LivingEntity implements CommandSender {
	boolean op;
	final PlayerInventory inventory = new PlayerInventory();

	public Player(String name, Location location) {
		super(name, location);
	}

	public boolean isOp() {
		return op;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	public void sendMessage(String message) {
		Bukkit.getServer().out.println("[to " + name + "] " + message);
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public String toString() {
		return super.toString() + " armor " + inventory;
	}
}
