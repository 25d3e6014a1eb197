/*
 * Shortens the map-change countdown in the static MapChange.cd for a player with milavik.changemap
 * who gives no arguments. Players without the permission get the no-permission text, and
 * non-player senders get no reply.
 */
package de.milavik.commands;

import de.milavik.utils.Data;
import de.milavik.utils.MapChange;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CMD_Mapchange implements CommandExecutor {
  public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
    Player p = sender instanceof Player ? (Player) sender : null;
    if (sender instanceof Player) {
      if (command.getName().equalsIgnoreCase("changemap")) {
        if (args.length == 0) {
          if (p.hasPermission("milavik.changemap")) {
            // A counter above 10, for example 30, is set to 11; at 10 or below it is left
            // untouched and the player is told so.
            if (MapChange.cd > 10) {
              p.sendMessage(Data.mapchangepf + "Die Mapchange Wartezeit wurde auf §b§l10 §7Sekunden verkürzt.");
              MapChange.cd = 11;
            } else {
              p.sendMessage(Data.mapchangepf + "§cDie übrige Wartezeit befindet sich unter §4§l10 §cSekunden.");
            }
          } else {
            p.sendMessage(Data.noperm);
          }
        } else {
          p.sendMessage(Data.pf + "§cSyntax: /changemap");
        }
      }
    }
    return false;
  }
}
