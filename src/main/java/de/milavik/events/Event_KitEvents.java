package de.milavik.events;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerFishEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

/**
 * The kit items whose use the server does not supply by itself, known by the names Main.changeKit
 * gives them.
 */
public class Event_KitEvents implements Listener {

	@EventHandler
	public void onJetpack(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		ItemStack item = e.getItem();
		if (item != null && item.getType() == Material.FLINT_AND_STEEL && "§8➤ §6§lJetpack".equals(item.getItemMeta().getDisplayName())) {
			// No fire: the click launches the player forward and up along their view.
			e.setCancelled(true);
			p.setVelocity(p.getLocation().getDirection().multiply(2).setY(1));
		}
	}

	@EventHandler
	public void onEnterhaken(PlayerFishEvent e) {
		Player p = e.getPlayer();
		ItemStack item = p.getItemInHand();
		if (e.getState() == PlayerFishEvent.State.IN_GROUND && item.getType() == Material.FISHING_ROD
				&& "§8➤ §5§lEnterhaken".equals(item.getItemMeta().getDisplayName())) {
			// Pulls the player toward the hook.
			p.setVelocity(e.getHook().getLocation().toVector().subtract(p.getLocation().toVector()).multiply(0.5));
		}
	}
}
