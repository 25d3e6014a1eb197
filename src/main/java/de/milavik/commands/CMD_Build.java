/*
 * Toggles the calling player's build mode by adding them to or removing them from the shared
 * Data.build collection, which other code can check. Only a player holding milavik.build gets a
 * reply; anyone else, including the console, gets nothing.
 */
package de.milavik.commands;

import de.milavik.utils.Data;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CMD_Build implements CommandExecutor {
  /*
   * /BUILD COMMAND
   */
  @Override
  public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
    Player p = sender instanceof Player ? (Player) sender : null;
    if (sender instanceof Player && command.getName().equalsIgnoreCase("build")
        && p.hasPermission("milavik.build")) {
      if (args.length == 0) {
        // With no arguments, membership decides the direction: absent means enable and present
        // means disable, so repeated calls alternate.
        if (!Data.build.contains(p)) {
          Data.build.add(p);
          p.sendMessage(Data.pf + "Der Build Modus wurde für §b" + p.getName() + " §7aktiviert.");
        } else if (Data.build.contains(p)) {
          Data.build.remove(p);
          p.sendMessage(Data.pf + "Der Build Modus wurde für §b" + p.getName() + " §7deaktiviert.");
        } else if (args.length > 0) {
          p.sendMessage(Data.noperm);
        } else {
          p.sendMessage(Data.pf + "Syntax: /build ");
        }
      } else {
        // Any argument at all, such as "/build on", only yields the syntax hint and leaves the
        // mode unchanged.
        p.sendMessage(Data.pf + "Syntax: /build ");
      }
    }
    // Bukkit treats false as failure and sends the command's usage text from plugin.yml, if one is
    // set.
    return false;
  }
}
