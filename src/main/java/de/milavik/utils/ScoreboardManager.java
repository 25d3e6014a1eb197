/*
 * Builds per-player sidebar scoreboards: one shows the player's world name and Main.kit, the other
 * shows coins, kills and deaths read from stats.yml. Each call creates a fresh Scoreboard and
 * assigns it to the player, replacing whatever board they had.
 */
package de.milavik.utils;

import de.milavik.main.Main;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;

public class ScoreboardManager {

	public static void setScoreboard(Player p) {
		Scoreboard sb = Bukkit.getScoreboardManager().getNewScoreboard();
		Objective obj = (sb.getObjective("aaaa") != null) ? sb.getObjective("aaaa")
				: sb.registerNewObjective("aaaa", "bbbb");
		obj.setDisplaySlot(DisplaySlot.SIDEBAR);
		obj.setDisplayName("§8» §3§lMilaVik §8«");
		// Sidebar entries are keyed by their text and sorted by score from high to low, so each
		// blank line uses a different colour code to remain a separate entry.
		obj.getScore("§a").setScore(9);
		obj.getScore("§r§lMap").setScore(8);
		obj.getScore("§8✘ §7" + p.getWorld().getName()).setScore(7);
		obj.getScore("§b").setScore(6);
		obj.getScore("§r§lKit ").setScore(5);
		obj.getScore("§8✘ §7" + Main.kit).setScore(4);
		obj.getScore("§c").setScore(3);
		obj.getScore("§r§lStats ").setScore(2);
		obj.getScore("§8✘ §7{§cSneak§7}").setScore(1);
		obj.getScore("§d").setScore(0);
		p.setScoreboard(sb);
	}

	public static void setStatsboard(Player p) {
		File file = new File("plugins//MilaVik//stats.yml");
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		Scoreboard sb = Bukkit.getScoreboardManager().getNewScoreboard();
		Objective obj = sb.registerNewObjective("aaaa", "bbbb");
		obj.setDisplaySlot(DisplaySlot.SIDEBAR);
		obj.setDisplayName("§8» §4§lStats §8| §4KBFFA §8«");
		obj.getScore("§a").setScore(9);
		obj.getScore("§d§lCoins ").setScore(8);
		// Missing values are joined as the text null. Each line has a different number of spaces
		// after the cross, so equal values still form separate entries.
		obj.getScore("§8✘  §7" + cfg.getString(p.getUniqueId() + ".Coins")).setScore(7);
		obj.getScore("§b").setScore(6);
		obj.getScore("§d§lKills ").setScore(5);
		obj.getScore("§8✘   §7" + cfg.getString(p.getUniqueId() + ".Kills")).setScore(4);
		obj.getScore("§c").setScore(3);
		obj.getScore("§d§lTode ").setScore(2);
		obj.getScore("§8✘ §7" + cfg.getString(p.getUniqueId() + ".Deaths")).setScore(1);
		obj.getScore("§d").setScore(0);
		p.setScoreboard(sb);
	}
}
