/*
 * Shortens the kit-change countdown held in the static Main.cd to 10 seconds when a player with
 * milavik.changekit runs the command without arguments. The counter is written here directly, so
 * whatever code counts it down sees the new value at once.
 */
package de.milavik.commands;

import de.milavik.main.Main;
import de.milavik.utils.Data;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CMD_Kitchange implements CommandExecutor {
  /*
   * /CHANGEKIT COMMAND
   */
  @Override
  public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
    final Player p = sender instanceof Player ? (Player) sender : null;
    if (command.getName().equalsIgnoreCase("changekit")) {
      if (sender instanceof Player) {

        if (p.hasPermission("milavik.changekit")) {
          if (args.length == 0) {
            // The counter is only ever lowered: at 25 it becomes 10, while at 7 it stays 7 and the
            // player is told it is already below 10.
            if (Main.cd > 10) {
              Main.cd = 10;
              p.sendMessage(Data.pf + "Die Kitchange Wartezeit wurde auf §b§l10 §7Sekunden verkürzt.");
            } else {
              p.sendMessage(Data.pf + "§cDie übrige Wartezeit befindet sich unter §4§l10 §cSekunden.");
            }
          } else {
            p.sendMessage(Data.pf + "§cSyntax: /changekit");
          }
        }
      } else {
        // Non-player senders get the no-permission text on the console.
        Bukkit.getConsoleSender().sendMessage(Data.noperm);
      }
    }
    return false;
  }
}
