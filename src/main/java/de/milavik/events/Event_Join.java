/*
 * Brings a joining player into the current round: it applies the active map and kit, draws the
 * scoreboard and seeds their killstreak at 0, then broadcasts the join with online and maximum
 * player counts. Players holding the update permission also trigger a blocking HTTP POST, whose
 * first response line is compared with the plugin's own version.
 */
package de.milavik.events;

import de.milavik.main.Main;
import de.milavik.utils.Data;
import de.milavik.utils.MapChange;
import de.milavik.utils.ScoreboardManager;
import de.milavik.utils.StatsManager;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.potion.PotionEffectType;

public class Event_Join implements Listener{
	
	public static int resource = 42452;
	/**
	 * Copied once when the class is initialised, so a later reassignment of Data.pf is not seen
	 * through this field.
	 */
	public static String pf = Data.pf;
	
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		
		// The confusion effect is removed on join unless the active kit is the one named here, so
		// only that kit lets the effect carry over.
		if(!Main.kit.equals("§2§lBetrunken")) {
			p.removePotionEffect(PotionEffectType.CONFUSION);
		}
		
		MapChange.changeMap(p, MapChange.zahl);
		Main.changeKit(p, Main.zahl);
		ScoreboardManager.setScoreboard(p);
		// Seeds the entry that the death handler later reads, resets and increments.
		Data.killstreak.put(p.getName(), 0);
		
		e.setJoinMessage(null);
		
		Bukkit.broadcastMessage("§7§ §8" + e.getPlayer().getName() + " §7hat das Spiel betreten §b(§9" + Bukkit.getOnlinePlayers().size() + "§7/§9" + Bukkit.getMaxPlayers() + "§b)");
		
		if(StatsManager.getKills(p) == 0) {
			StatsManager.setKills(p);
		}
		if(StatsManager.getDeaths(p) == 0) {
			StatsManager.setDeaths(p);
		}
		StatsManager.addCoins(p, 0);
		
		if(p.hasPermission("milavik.update")) {

			try {
		        HttpURLConnection con = (HttpURLConnection) new URL(
		            "http://www.spigotmc.org/api/general.php").openConnection();
		        con.setDoOutput(true);
		        con.setRequestMethod("POST");
		        con.getOutputStream().write(("key=YOUR_API_KEY&resource="
		                + resource).getBytes("UTF-8"));
		        // Only the first response line is read. If readLine returns null, equalsIgnoreCase
		        // throws and the catch below treats it like a connection failure.
		        String version = new BufferedReader(new InputStreamReader(con.getInputStream())).readLine();
		        // The check is a case-insensitive comparison with the version in the plugin
		        // description. Any difference, older or newer, triggers the notice.
		        if (!version.equalsIgnoreCase(Main.getInstance().getDescription().getVersion())) {
		        	  	p.sendMessage(pf + "Es ist eine neue Version verfügbar §a§l" + version);
		        	  	p.sendMessage(pf + "Bitte führe den Command §c/update §7aus.");
		        	  	p.playSound(p.getLocation(), Sound.ANVIL_LAND, 1, 1);
		        }
		    }  catch (Exception ex) {
		        // Any failure from connecting through reading is only logged to standard error,
		        // and the join handling above has already finished.
		        System.err.println(pf + "§4ERROR: §7Es konnte keine Verbindung mit SpigotMC.org hergestellt werden und somit auch nicht auf Updates gepr§ft werden. Schaue manuell auf der Downloadseite des Plugins.");
		    }
		}
	}
}
