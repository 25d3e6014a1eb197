/*
 * Prints a fixed four-line changelog to players with milavik.update, while non-player senders get
 * the no-permission text.
 */
package de.milavik.commands;

import de.milavik.utils.Data;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CMD_Changelog implements CommandExecutor {
  /*
   * /CHANGELOG COMMAND
   */
  @Override
  public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
    if (sender instanceof Player) {

      Player p = (Player) sender;
      // Both the command name and the permission must match; a player failing either check gets no
      // reply at all.
      if (command.getName().equalsIgnoreCase("changelog") && p.hasPermission("milavik.update")) {
        p.sendMessage("§r§l§m-------§r§l[§a§lCHANGELOG§r§l]§r§l§m-------");
        p.sendMessage("§7[§a✦§7] §7Added Command (/changelog)");
        p.sendMessage("§7[§a✦§7] §7Design Update");
        p.sendMessage("§r§l§m-------§r§l[§a§lCHANGELOG§r§l]§r§l§m-------");
      }
    } else {
      sender.sendMessage(Data.noperm);
    }
    return false;
  }
}
