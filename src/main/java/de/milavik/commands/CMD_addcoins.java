/*
 * Credits the calling player with a given number of coins through StatsManager, then refreshes
 * their scoreboard. Requires milavik.addcoins. Without arguments only the syntax hint is shown,
 * and non-player senders get the no-permission text.
 */
package de.milavik.commands;

import de.milavik.utils.Data;
import de.milavik.utils.ScoreboardManager;
import de.milavik.utils.StatsManager;

import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CMD_addcoins implements CommandExecutor {
  /*
   * /ADDCOINS COMMAND
   */
  @Override
  public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
    Player p = sender instanceof Player ? (Player) sender : null;
    if (sender instanceof Player) {
      if (command.getName().equalsIgnoreCase("addcoins")) {
        if (p.hasPermission("milavik.addcoins")) {
          if (args.length == 0) {
            p.sendMessage(Data.pf + "§cSyntax: /addcoins <ANZAHL>");
          } else {
            // A non-numeric or out-of-range argument gets the syntax hint and changes no coins;
            // negative numbers are passed on as given.
            int anz;
            try {
              anz = Integer.parseInt(args[0]);
            } catch (NumberFormatException ex) {
              p.sendMessage(Data.pf + "§cSyntax: /addcoins <ANZAHL>");
              return false;
            }
            // Only args[0] is read and any further arguments are ignored, so "/addcoins 50 x" adds
            // 50.
            StatsManager.addCoins(p, anz);
            // The echoed amount is the raw argument text, so "007" adds 7 but the message shows
            // "007".
            p.sendMessage(Data.pf + "Du hast nun §3§l" + args[0] + " §7Coins mehr.");
            p.playSound(p.getLocation(), Sound.IRONGOLEM_HIT, 1.0F, 1.0F);
            // Runs after addCoins so the scoreboard is rebuilt once the new total has been stored.
            ScoreboardManager.setScoreboard(p);
          }
        } else {
          p.sendMessage(Data.noperm);
        }
      }
    } else {
      sender.sendMessage(Data.noperm);
    }

    return false;
  }
}
