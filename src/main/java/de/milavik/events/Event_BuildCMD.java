/*
 * Cancels every block break and place by a player not in Data.build. Event_Extras, registered
 * after this, can un-cancel placing a bought block again.
 */
package de.milavik.events;

import de.milavik.utils.Data;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;

/**
 * Only players in build mode (/build) change the map.
 */
public class Event_BuildCMD implements Listener {

	@EventHandler
	public void onBreak(BlockBreakEvent e) {
		if (!Data.build.contains(e.getPlayer()))
			e.setCancelled(true);
	}

	@EventHandler
	public void onPlace(BlockPlaceEvent e) {
		if (!Data.build.contains(e.getPlayer()))
			e.setCancelled(true);
	}
}
