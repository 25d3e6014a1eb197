/*
 * Saves the player's current position under one of three keys, One, Two or Three, in
 * plugins/MilaVik/locations.yml, for players with milavik.setup. Each branch loads the file fresh,
 * writes World, X, Y, Z, Yaw and Pitch under its key, saves, then confirms with a message and
 * sound and turns on keepInventory in the player's world. Because every save reloads the file
 * first, setting Two keeps an earlier One intact.
 */
package de.milavik.commands;

import de.milavik.utils.Data;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class CMD_setmap implements CommandExecutor {
  public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
    Player p = sender instanceof Player ? (Player) sender : null;
    if (sender instanceof Player) {

      if (command.getName().equalsIgnoreCase("setloc")) {

        if (p.hasPermission("milavik.setup")) {
          // Without arguments the usage hint is shown; an unknown key such as "four" gets no reply
          // at all.
          if (args.length == 0) {
            p.sendMessage(Data.pf + "Nutze §c/setloc <ONE,TWO[...]>");
          } else if (args[0].equalsIgnoreCase("one")) {
            File file = new File("plugins//MilaVik//locations.yml");
            // loadConfiguration yields an empty configuration when the file does not yet exist, so
            // the first save creates it.
            YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
            // Only the One branch sets the file header.
            cfg.options().header("-.-.-.-.- LOCATIONS -.-.-.-.-");
            cfg.set("One.World", p.getWorld().getName());
            // Coordinates are stored as doubles and yaw and pitch as floats, so a reader can
            // rebuild the exact Location, including the facing direction.
            cfg.set("One.X", p.getLocation().getX());
            cfg.set("One.Y", p.getLocation().getY());
            cfg.set("One.Z", p.getLocation().getZ());
            cfg.set("One.Yaw", p.getLocation().getYaw());
            cfg.set("One.Pitch", p.getLocation().getPitch());
            try {
              // A failed save only prints the stack trace; the confirmation, sound and game rule
              // below still run.
              cfg.save(file);
            } catch (IOException e) {
              e.printStackTrace();
            }
            p.sendMessage(Data.pf + "Du hast erfolgreich die Map §b" + p.getWorld().getName() + " §7Gesetzt.");
            p.playSound(p.getLocation(), Sound.LEVEL_UP, 1, 1);
            // Looking the world up by its own name yields the player's world, so the rule applies
            // where the spawn was set; the value is passed as the string "true".
            Bukkit.getWorld(p.getWorld().getName()).setGameRuleValue("keepInventory", "true");

          } else if (args[0].equalsIgnoreCase("two")) {
            File file = new File("plugins//MilaVik//locations.yml");
            YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);

            cfg.set("Two.World", p.getWorld().getName());
            cfg.set("Two.X", p.getLocation().getX());
            cfg.set("Two.Y", p.getLocation().getY());
            cfg.set("Two.Z", p.getLocation().getZ());
            cfg.set("Two.Yaw", p.getLocation().getYaw());
            cfg.set("Two.Pitch", p.getLocation().getPitch());
            try {
              cfg.save(file);
            } catch (IOException e) {
              e.printStackTrace();
            }
            p.sendMessage(Data.pf + "Du hast erfolgreich die Map §b" + p.getWorld().getName() + " §7Gesetzt.");
            p.playSound(p.getLocation(), Sound.LEVEL_UP, 1, 1);
            Bukkit.getWorld(p.getWorld().getName()).setGameRuleValue("keepInventory", "true");
          } else if (args[0].equalsIgnoreCase("three")) {
            File file = new File("plugins//MilaVik//locations.yml");
            YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);

            cfg.set("Three.World", p.getWorld().getName());
            cfg.set("Three.X", p.getLocation().getX());
            cfg.set("Three.Y", p.getLocation().getY());
            cfg.set("Three.Z", p.getLocation().getZ());
            cfg.set("Three.Yaw", p.getLocation().getYaw());
            cfg.set("Three.Pitch", p.getLocation().getPitch());
            try {
              cfg.save(file);
            } catch (IOException e) {
              e.printStackTrace();
            }
            p.sendMessage(Data.pf + "Du hast erfolgreich die Map §b" + p.getWorld().getName() + " §7Gesetzt.");
            p.playSound(p.getLocation(), Sound.LEVEL_UP, 1, 1);
            Bukkit.getWorld(p.getWorld().getName()).setGameRuleValue("keepInventory", "true");
          }
        } else {
          p.sendMessage(Data.noperm);
        }
      } else {
        Bukkit.getConsoleSender().sendMessage("§cDu musst ein Spieler sein.");
      }
    }
    return false;
  }
}
