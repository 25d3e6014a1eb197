/*
 * Replaces the default quit message with a custom broadcast and empties the leaving player's
 * inventory, which the join handler refills on the next join.
 */
package de.milavik.events;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class Event_Quit implements Listener {
	
	@EventHandler
	public void onQuit(PlayerQuitEvent e) {
		
		e.setQuitMessage(null);
		
		Bukkit.broadcastMessage("§7§ §8" + e.getPlayer().getName() + " §7hat das Spiel verlassen");
		e.getPlayer().getInventory().clear();
	}
}
