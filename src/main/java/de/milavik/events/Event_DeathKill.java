/*
 * Reacts to each player death. The victim sees the killstreak they had, the streak is reset, a
 * death is recorded, and coins are taken. When a player caused the death, the killer gets a kill,
 * 10 coins and a higher streak. All streak state lives in the static Data.killstreak map keyed by
 * player name. Event_Join seeds that map with 0, and this handler reads it, writes it and compares
 * it against fixed milestones. Without a killer, only the victim side runs, followed by a plain
 * death title.
 */
package de.milavik.events;

import de.milavik.utils.Data;
import de.milavik.utils.ScoreboardManager;
import de.milavik.utils.StatsManager;
import de.milavik.utils.TitleManager;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

public class Event_DeathKill implements Listener {
	
	
	
	@EventHandler
	public void onDeath(PlayerDeathEvent e) {
		
		Player p = e.getEntity();
		Player k = e.getEntity().getKiller();
		
		// Null suppresses the server's default death broadcast, since the handler sends its own
		// messages instead.
		e.setDeathMessage(null);
		
		p.sendMessage("");
		// The streak is printed before the reset below, so the victim sees the value they died
		// with rather than 0.
		p.sendMessage(Data.pf + "Deine Killstreak lag bei §b" + Data.killstreak.get(p.getName()) + " §7Kills.");
		p.playSound(p.getLocation(), Sound.HURT_FLESH, 1, 1);
		p.sendMessage("");
		
		// Setting 0 instead of removing the entry keeps a value in the map, so a later increment
		// when this player kills has something to add to.
		Data.killstreak.put(p.getName(), 0);
		
		StatsManager.setDeaths(p);
		ScoreboardManager.setScoreboard(p);
	
		// Coin loss is tiered: 5 when the balance is at least 5, otherwise 1 when it is at least
		// 1, and nothing at 0. For example, a balance of 3 fails the first test, takes the second
		// branch and drops to 2.
		if(StatsManager.getCoins(p) >= 5) {
			StatsManager.removeCoins(p, 5);
		} else if(StatsManager.getCoins(p) >= 1) {
			StatsManager.removeCoins(p, 1);
		}
		
		// getKiller is null when no player caused the death, for example falling or lava, so this
		// test chooses between the credited-kill path and the plain death path.
		if(k != null) {
			
			StatsManager.setKills(k);
			StatsManager.addCoins(k, 10);
			// The map holds boxed counts, so the increment is a read, add one and put back under
			// the killer's name.
			Data.killstreak.put(k.getName(), Data.killstreak.get(k.getName()) + 1);
			
			k.sendMessage(Data.pf + "Du hast §b" + p.getName() + " §7getötet.");
			TitleManager.sendTitleAndSubtitle(k, "§2✔  §8| §7" + p.getName(), "§e+10KBCoins");
			p.sendMessage(Data.pf + "Du wurdest von §b " + k.getName() + " §7getötet.");
			TitleManager.sendTitleAndSubtitle(p, "§4✖ §8| §7" + k.getName(), "§c-5KBCoins");
			
			k.playSound(k.getLocation(), Sound.LEVEL_UP, 1, 1);
			
			ScoreboardManager.setScoreboard(p);
		
		// Still inside the killer branch, milestones fire only on exact equality with 3, 5, 9, 12,
		// 15, 18, 22, 25 or 30, so a streak of 4 or 31 broadcasts nothing. Each announcement is
		// framed by empty chat lines.
		if(Data.killstreak.get(k.getName()) == 3) {
			Bukkit.broadcastMessage("");
			Bukkit.broadcastMessage(Data.pf + "Der Spieler §b" + k.getName() + " §7 hat eine Killstreak von §r§l3 §7erreicht..");
			Bukkit.broadcastMessage("");
		} else if(Data.killstreak.get(k.getName()) == 5) {
			Bukkit.broadcastMessage("");
			Bukkit.broadcastMessage(Data.pf + "Der Spieler §b" + k.getName() + " §7 hat eine Killstreak von §3§l5 §7erreicht..");
			Bukkit.broadcastMessage("");
		} else if(Data.killstreak.get(k.getName()) == 9) {
			Bukkit.broadcastMessage("");
			Bukkit.broadcastMessage(Data.pf + "Der Spieler §b" + k.getName() + " §7 hat eine Killstreak von §5§l9 §7erreicht..");
			Bukkit.broadcastMessage("");
		} else if(Data.killstreak.get(k.getName()) == 12) {
			Bukkit.broadcastMessage("");
			Bukkit.broadcastMessage(Data.pf + "Der Spieler §b" + k.getName() + " §7 hat eine Killstreak von §4§l12 §7erreicht..");
			Bukkit.broadcastMessage("");
		} else if(Data.killstreak.get(k.getName()) == 15) {
			Bukkit.broadcastMessage("");
			Bukkit.broadcastMessage(Data.pf + "Der Spieler §b" + k.getName() + " §7 hat eine Killstreak von §9§l15 §7erreicht..");
			Bukkit.broadcastMessage("");
		} else if(Data.killstreak.get(k.getName()) == 18) {
			Bukkit.broadcastMessage("");
			Bukkit.broadcastMessage(Data.pf + "Der Spieler §b" + k.getName() + " §7 hat eine Killstreak von §6§l18 §7erreicht..");
			Bukkit.broadcastMessage("");
		} else if(Data.killstreak.get(k.getName()) == 22) {
			Bukkit.broadcastMessage("");
			Bukkit.broadcastMessage(Data.pf + "Der Spieler §b" + k.getName() + " §7 hat eine Killstreak von §2§l22 §7erreicht..");
			Bukkit.broadcastMessage("");
		} else if(Data.killstreak.get(k.getName()) == 25) {
			Bukkit.broadcastMessage("");
			Bukkit.broadcastMessage(Data.pf + "Der Spieler §b" + k.getName() + " §7 hat eine Killstreak von §1§l25 §7erreicht..");
			Bukkit.broadcastMessage("");
		} else if(Data.killstreak.get(k.getName()) == 30) {
			Bukkit.broadcastMessage("");
			Bukkit.broadcastMessage(Data.pf + "Der Spieler §b" + k.getName() + " §7 hat eine Killstreak von §4§l30 §7erreicht..");
			Bukkit.broadcastMessage("");
		}
	
		} else {
			// Reached only when no player caused the death. The victim gets a generic title and
			// message, and the coin change above has already been applied.
			TitleManager.sendTitleAndSubtitle(p, "§4✖", "§c-5KBCoins");
			p.sendMessage(Data.pf + "Du bist Gestorben.");
		}
	}
}
