/*
 * Reads and updates per-player coin, kill and death counts in stats.yml, keyed by the player's
 * UUID. Each method reloads the file, and the methods that change a value write the whole file
 * back at once, so later reads see the last saved state. A missing entry reads as 0.
 */
package de.milavik.utils;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class StatsManager {

	/**
	 * Adds exactly one kill, so a stored 4 becomes 5; if saving throws, the stack trace is printed
	 * and the increment is lost.
	 */
	public static void setKills(Player p) {
		File file = new File("plugins//MilaVik//stats.yml");
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		int i = cfg.getInt(p.getUniqueId() + ".Kills");
		int total = i + 1;
		cfg.set(p.getUniqueId() + ".Kills", total);
		try {
			cfg.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static void setDeaths(Player p) {
		File file = new File("plugins//MilaVik//stats.yml");
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		int i = cfg.getInt(p.getUniqueId() + ".Deaths");
		int total = i + 1;
		cfg.set(p.getUniqueId() + ".Deaths", total);
		try {
			cfg.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * A negative anzahl lowers the balance, just as removeCoins does.
	 */
	public static void addCoins(Player p, int anzahl) {
		File file = new File("plugins//MilaVik//stats.yml");
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		int i = cfg.getInt(p.getUniqueId() + ".Coins");
		int total = i + anzahl;
		cfg.set(p.getUniqueId() + ".Coins", total);
		try {
			cfg.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * getInt returns 0 for a player with no entry, so new players read as zero.
	 */
	public static int getDeaths(Player p) {
		File file = new File("plugins//MilaVik//stats.yml");
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		return cfg.getInt(p.getUniqueId() + ".Deaths");
	}

	public static int getKills(Player p) {
		File file = new File("plugins//MilaVik//stats.yml");
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		return cfg.getInt(p.getUniqueId() + ".Kills");
	}

	public static int getCoins(Player p) {
		File file = new File("plugins//MilaVik//stats.yml");
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		return cfg.getInt(p.getUniqueId() + ".Coins");
	}

	/**
	 * No lower bound is applied, so 3 coins minus 5 stores -2.
	 */
	public static void removeCoins(Player p, int anzahl) {
		File file = new File("plugins//MilaVik//stats.yml");
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		int i = cfg.getInt(p.getUniqueId() + ".Coins");
		int total = i - anzahl;
		cfg.set(p.getUniqueId() + ".Coins", total);
		try {
			cfg.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
