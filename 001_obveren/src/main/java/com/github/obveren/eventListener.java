package com.github.obveren;

import org.bukkit.Material;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Hands out the skating speed: the plugin's boots worn on ice give SPEED, anything else takes it away.
 */
public class eventListener implements Listener
{
	IS plugin;

	// registers the listener with the server
	public eventListener(IS plugin)
	{
		this.plugin = plugin;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}

	// runs each time a player moves
	@EventHandler
	public void onPlayerMove(PlayerMoveEvent event){
		Player player = event.getPlayer();
		ItemStack feet = player.getInventory().getBoots();

		// check the boots and the block under the player's feet
		if(feet != null && feet.getType() == plugin.boots && event.getTo().getBlock().getRelative(BlockFace.DOWN).getType() == Material.ICE){
			player.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, Integer.MAX_VALUE, 1));
		}else{
			player.removePotionEffect(PotionEffectType.SPEED);
		}
	}
}
