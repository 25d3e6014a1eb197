/*
 * Lists the calling player's name, coins, deaths and kills from StatsManager, plus their current
 * killstreak from Data.killstreak, framed by blank lines and header bars. It checks neither a
 * permission nor the command name, and non-player senders get no reply.
 */
package de.milavik.commands;

import de.milavik.utils.Data;
import de.milavik.utils.StatsManager;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CMD_stats implements CommandExecutor {
  /*
   * /STATS COMMAND
   */
  @Override
  public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
    Player p = sender instanceof Player ? (Player) sender : null;
    if (sender instanceof Player) {
      p.sendMessage("");
      p.sendMessage("§r§l§m-------§r§l[§6STATS§r§l]§r§l§m-------");
      p.sendMessage(Data.statspf + "Name: §b" + p.getName());
      p.sendMessage(Data.statspf + "Coins: §b" + StatsManager.getCoins(p));
      p.sendMessage(Data.statspf + "Tode: §b" + StatsManager.getDeaths(p));
      p.sendMessage(Data.statspf + "Kills: §b" + StatsManager.getKills(p));
      // The killstreak is looked up by player name, not by the Player object used for the other
      // stats.
      p.sendMessage(Data.statspf + "Aktuelle Killstreak: §b" + Data.killstreak.get(p.getName()));

      p.sendMessage("§r§l§m-------§r§l[§6STATS§r§l]§r§l§m-------");
      p.sendMessage("");
    }
    return false;
  }
}
