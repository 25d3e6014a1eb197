package de.milavik.events;

import de.milavik.utils.ScoreboardManager;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerToggleSneakEvent;

/**
 * The sidebar's "Stats {Sneak}" line: the stats board while sneaking, the game board again when
 * standing up.
 */
public class Event_Sneak implements Listener {

	@EventHandler
	public void onSneak(PlayerToggleSneakEvent e) {
		if (e.isSneaking())
			ScoreboardManager.setStatsboard(e.getPlayer());
		else
			ScoreboardManager.setScoreboard(e.getPlayer());
	}
}
