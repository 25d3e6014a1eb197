package de.milavik.events;

import de.milavik.main.Main;
import de.milavik.utils.MapChange;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

public class Event_Autorespawn implements Listener {

	@EventHandler
	public void onDeath(PlayerDeathEvent e) {
		final Player p = e.getEntity();
		// One tick later, when the death has been handled, the player is back on the current map
		// without the respawn screen.
		Bukkit.getScheduler().scheduleSyncDelayedTask(Main.getInstance(), new Runnable() {

			@Override
			public void run() {
				p.spigot().respawn();
				MapChange.changeMap(p, MapChange.zahl);
			}
		}, 1);
	}
}
