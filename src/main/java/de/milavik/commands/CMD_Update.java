/*
 * Shows players holding lobby.update a fixed help text on installing a newer plugin version,
 * ending with a prompt to run /changelog. Players without that node get a no-rights message, and
 * non-player senders are told they are not a player.
 */
package de.milavik.commands;

import de.milavik.utils.Data;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CMD_Update implements CommandExecutor {

  /**
   * Read once when the executor is constructed, so a later reassignment of Data.pf is not seen
   * here.
   */
  String pf = Data.pf;

  @Override
  public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
    Player p = sender instanceof Player ? (Player) sender : null;
    if (sender instanceof Player) {
      if (command.getName().equalsIgnoreCase("update")) {
        // Uses the lobby.update node, not a milavik one.
        if (p.hasPermission("lobby.update")) {
          // Blank lines before and after the block set it apart from other chat.
          p.sendMessage("");
          p.sendMessage("§8§l§m---------{-§e§lUPDATE-HELP§8§l§m-}---------");
          p.sendMessage(pf + "Es ist eine neue Version verfügbar? - Gehe wie folgt vor.");
          p.sendMessage(pf + "Sobald eine meldung in der Konsole kommt, gehst du zur Download");
          // Lines without pf continue the previous sentence, so they start with the gray colour
          // code instead of the prefix.
          p.sendMessage("§7Seite und du lädts dir die neuste Version herunter.");
          p.sendMessage("§7Du Stoppst deinen Server und du löscht den Ordner §e'MilaVik'§7.");
          p.sendMessage(pf + "Anschliessend Startest du den Server und du richtest das Plugin nach deinen");
          p.sendMessage("§7Wünschen ein.");
          p.sendMessage(pf + "DL: §r§lhttps://downloads.example/plugin");
          p.sendMessage(pf + "§4§lFühre nach dem Update den Command /changelog durch.");
          p.sendMessage("§8§l§m---------{-§e§lUPDATE-HELP§8§l§m-}---------");
          p.sendMessage("");
        } else {
          p.sendMessage(pf + "Daf§r hast du keine Rechte!");
        }
      }
    } else {
      sender.sendMessage(pf + "Du bist kein Spieler!");
    }
    return false;
  }
}
