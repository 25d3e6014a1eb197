/*
 * Rotates players among three configured spawn points on a five-minute cycle. startCountdown draws
 * a map number into the shared zahl, teleports everyone there, and schedules a once-per-second
 * task. That task counts cd down and announces the remaining time. At zero it draws a new number,
 * then teleports all players and refreshes their scoreboard and title. changeMap, onJoin and
 * onDeath all turn zahl into a position read from locations.yml, so joining and dying players land
 * on the map the countdown last chose.
 */
package de.milavik.utils;

import de.milavik.main.Main;

import java.io.File;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;

public class MapChange implements Listener {

	/**
	 * Seconds left until the next map change; it is reset to 300 at each change and lowered by one
	 * on each task run.
	 */
	public static int cd;
	public static String map;
	/**
	 * Current map number: 1 to 3 once startCountdown has run, and 0 before that, in which case the
	 * teleports in this class do nothing.
	 */
	public static int zahl;
	public static String builder;

	/**
	 * Meant to be called once, because each call schedules another repeating task and every such
	 * task decrements the same cd.
	 */
	public static void startCountdown() {
		Random rm = new Random();
		// nextInt(3) yields 0 to 2, so adding one gives the map numbers 1 to 3 that changeMap
		// handles.
		zahl = rm.nextInt(3) + 1;
		for (Player all : Bukkit.getOnlinePlayers()) {
			changeMap(all, zahl);
		}

		cd = 300;
		// Delay and period are both 20 ticks, so the first run comes about one second after
		// scheduling, then one run per second on the main server thread.
		Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.getInstance(), new Runnable() {

			@Override
			public void run() {
				// Because the decrement comes first, the first run sees 299, which sends the
				// five-minute notice; the checks below never see 300 itself.
				cd--;

				if (cd == 0) {
					// This reset starts the next cycle: the following run decrements to 299, so
					// the five-minute notice goes out again.
					cd = 300;
					Random rm = new Random();
					int answer = rm.nextInt(3) + 1;
					zahl = answer;
					for (Player all : Bukkit.getOnlinePlayers()) {
						if (!(answer == zahl)) {
							changeMap(all, zahl);
							ScoreboardManager.setScoreboard(all);
							TitleManager.sendTitleAndSubtitle(all, "§3MilaVik", "§7➟ §c" + all.getWorld().getName());
						} else {
							changeMap(all, zahl);
							ScoreboardManager.setScoreboard(all);
							TitleManager.sendTitleAndSubtitle(all, "§3MilaVik", "§7➟ §c" + all.getWorld().getName());
						}
					}
					// Returning skips the announcement loop for this tick, since cd is already
					// back at 300.
					return;
				}

				// Announcements fire only on exact cd values, so each one goes out once per cycle;
				// for example, cd 60 sends the one-minute notice.
				for (Player all : Bukkit.getOnlinePlayers()) {

					if (cd == 299)
						all.sendMessage(Data.mapchangepf + "Die Map wechselt in §6§l5 §7Minuten.");

					if (cd == 180)
						all.sendMessage(Data.mapchangepf + "Die Map wechselt in §6§l3 §7Minuten.");

					if (cd == 120)
						all.sendMessage(Data.mapchangepf + "Die Map wechselt in §6§l2 §7Minuten.");

					if (cd == 60)
						all.sendMessage(Data.mapchangepf + "Die Map wechselt in §6§l1 §7Minute.");

					if (cd == 30)
						all.sendMessage(Data.mapchangepf + "Die Map wechselt in §6§l30 §7Sekunden.");

					if (cd == 15)
						all.sendMessage(Data.mapchangepf + "Die Map wechselt in §6§l15 §7Sekunden.");

					if (cd == 10)
						all.sendMessage(Data.mapchangepf + "Die Map wechselt in §6§l10 §7Sekunden.");

					if (cd == 5)
						all.sendMessage(Data.mapchangepf + "Die Map wechselt in §6§l5 §7Sekunden.");

					// The last three seconds add a sound. At 1 a different sound plays and players
					// are teleported using the current zahl, since the new number is drawn only on
					// the next run.
					if (cd == 3) {
						all.sendMessage(Data.mapchangepf + "Die Map wechselt in §6§l3 §7Sekunden.");
						all.playSound(all.getLocation(), Sound.ITEM_PICKUP, 1.0F, 1.0F);
					}

					if (cd == 2) {
						all.sendMessage(Data.mapchangepf + "Die Map wechselt in §6§l2 §7Sekunden.");
						all.playSound(all.getLocation(), Sound.ITEM_PICKUP, 1.0F, 1.0F);
					}

					if (cd == 1) {
						all.sendMessage(Data.mapchangepf + "Die Map wechselt in §6§l1 §7Sekunde.");
						all.playSound(all.getLocation(), Sound.LEVEL_UP, 1.0F, 1.0F);
						changeMap(all, zahl);
					}
				}

			}
		}, 20, 20);

	}

	/**
	 * Reloads locations.yml on every call and teleports p to the One, Two or Three section for map
	 * numbers 1, 2 or 3. Any other number leaves p where it is, and missing coordinates read as 0.
	 */
	public static void changeMap(Player p, int zahl) {
		if (zahl == 1) {
			File file = new File("plugins//MilaVik//locations.yml");
			YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
			World world = Bukkit.getWorld(cfg.getString("One.World"));
			double X = cfg.getDouble("One.X");
			double Y = cfg.getDouble("One.Y");
			double Z = cfg.getDouble("One.Z");
			// The YAML file stores yaw and pitch as doubles, so they are narrowed to the floats
			// that Location expects.
			float Yaw = (float) cfg.getDouble("One.Yaw");
			float Pitch = (float) cfg.getDouble("One.Pitch");
			Location loc = new Location(world, X, Y, Z, Yaw, Pitch);
			p.teleport(loc);
		}
		if (zahl == 2) {
			File file = new File("plugins//MilaVik//locations.yml");
			YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
			World world = Bukkit.getWorld(cfg.getString("Two.World"));
			double X = cfg.getDouble("Two.X");
			double Y = cfg.getDouble("Two.Y");
			double Z = cfg.getDouble("Two.Z");
			float Yaw = (float) cfg.getDouble("Two.Yaw");
			float Pitch = (float) cfg.getDouble("Two.Pitch");
			Location loc = new Location(world, X, Y, Z, Yaw, Pitch);
			p.teleport(loc);
		}
		if (zahl == 3) {
			File file = new File("plugins//MilaVik//locations.yml");
			YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
			World world = Bukkit.getWorld(cfg.getString("Three.World"));
			double X = cfg.getDouble("Three.X");
			double Y = cfg.getDouble("Three.Y");
			double Z = cfg.getDouble("Three.Z");
			float Yaw = (float) cfg.getDouble("Three.Yaw");
			float Pitch = (float) cfg.getDouble("Three.Pitch");
			Location loc = new Location(world, X, Y, Z, Yaw, Pitch);
			p.teleport(loc);
		}
	}

	/**
	 * Moves a joining player to the current map using the same lookup as changeMap; before the
	 * first draw zahl is 0 and the player is not moved.
	 */
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		if (zahl == 1) {
			File file = new File("plugins//MilaVik//locations.yml");
			YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
			World world = Bukkit.getWorld(cfg.getString("One.World"));
			double X = cfg.getDouble("One.X");
			double Y = cfg.getDouble("One.Y");
			double Z = cfg.getDouble("One.Z");
			float Yaw = (float) cfg.getDouble("One.Yaw");
			float Pitch = (float) cfg.getDouble("One.Pitch");
			Location loc = new Location(world, X, Y, Z, Yaw, Pitch);
			p.teleport(loc);
		}
		if (zahl == 2) {
			File file = new File("plugins//MilaVik//locations.yml");
			YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
			World world = Bukkit.getWorld(cfg.getString("Two.World"));
			double X = cfg.getDouble("Two.X");
			double Y = cfg.getDouble("Two.Y");
			double Z = cfg.getDouble("Two.Z");
			float Yaw = (float) cfg.getDouble("Two.Yaw");
			float Pitch = (float) cfg.getDouble("Two.Pitch");
			Location loc = new Location(world, X, Y, Z, Yaw, Pitch);
			p.teleport(loc);
		}
		if (zahl == 3) {
			File file = new File("plugins//MilaVik//locations.yml");
			YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
			World world = Bukkit.getWorld(cfg.getString("Three.World"));
			double X = cfg.getDouble("Three.X");
			double Y = cfg.getDouble("Three.Y");
			double Z = cfg.getDouble("Three.Z");
			float Yaw = (float) cfg.getDouble("Three.Yaw");
			float Pitch = (float) cfg.getDouble("Three.Pitch");
			Location loc = new Location(world, X, Y, Z, Yaw, Pitch);
			p.teleport(loc);
		}
	}

	/**
	 * Moves the player who died to the stored position of the current map, again chosen by zahl.
	 */
	@EventHandler
	public void onDeath(PlayerDeathEvent e) {
		Player p = e.getEntity();
		if (zahl == 1) {
			File file = new File("plugins//MilaVik//locations.yml");
			YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
			World world = Bukkit.getWorld(cfg.getString("One.World"));
			double X = cfg.getDouble("One.X");
			double Y = cfg.getDouble("One.Y");
			double Z = cfg.getDouble("One.Z");
			float Yaw = (float) cfg.getDouble("One.Yaw");
			float Pitch = (float) cfg.getDouble("One.Pitch");
			Location loc = new Location(world, X, Y, Z, Yaw, Pitch);
			p.teleport(loc);
		}
		if (zahl == 2) {
			File file = new File("plugins//MilaVik//locations.yml");
			YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
			World world = Bukkit.getWorld(cfg.getString("Two.World"));
			double X = cfg.getDouble("Two.X");
			double Y = cfg.getDouble("Two.Y");
			double Z = cfg.getDouble("Two.Z");
			float Yaw = (float) cfg.getDouble("Two.Yaw");
			float Pitch = (float) cfg.getDouble("Two.Pitch");
			Location loc = new Location(world, X, Y, Z, Yaw, Pitch);
			p.teleport(loc);
		}
		if (zahl == 3) {
			File file = new File("plugins//MilaVik//locations.yml");
			YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
			World world = Bukkit.getWorld(cfg.getString("Three.World"));
			double X = cfg.getDouble("Three.X");
			double Y = cfg.getDouble("Three.Y");
			double Z = cfg.getDouble("Three.Z");
			float Yaw = (float) cfg.getDouble("Three.Yaw");
			float Pitch = (float) cfg.getDouble("Three.Pitch");
			Location loc = new Location(world, X, Y, Z, Yaw, Pitch);
			p.teleport(loc);
		}
	}

}
