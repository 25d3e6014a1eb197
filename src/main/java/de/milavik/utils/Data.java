/*
 * Shared static state: a player list, a name-to-count map, and chat prefixes that other classes
 * put in front of their messages.
 */
package de.milavik.utils;

import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.entity.Player;

public class Data {

	public static ArrayList<Player> build = new ArrayList<>();

	public static HashMap<String, Integer> killstreak = new HashMap<>();

	public static String pf = "§8| §3MilaVik §8● §7";
	public static String noperm = pf + "§cDafür hast du keine Rechte...";
	public static String statspf = "§8| §6STATS §8» §7";
	public static String mapchangepf = "§8| §6MapChange §8» §7";

}
