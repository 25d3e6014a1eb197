package de.milavik.events;

import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.inventory.ItemStack;

public class Event_Extras implements Listener {

	/**
	 * Blocks bought in the Extras menu may be placed outside build mode. Registered after
	 * Event_BuildCMD, so this lets through what it cancelled; it is known by the name
	 * Kit_inv.onBlockClick gives it.
	 */
	@EventHandler
	public void onPlace(BlockPlaceEvent e) {
		ItemStack block = e.getItemInHand();
		if (block.getType() == Material.SANDSTONE && "§6§lBlöcke".equals(block.getItemMeta().getDisplayName()))
			e.setCancelled(false);
	}
}
