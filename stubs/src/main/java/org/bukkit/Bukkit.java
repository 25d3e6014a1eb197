// Stand-in for the game server: Bukkit's static entry point, handing on to the in-memory CraftServer.
package org.bukkit;

import java.util.Collection;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

public final class Bukkit {
  private static CraftServer server;

  /**
   * Bukkit refuses to set the server a second time. This stub replaces it, so each newly built
   * server takes over the static calls.
   */
  public static void setServer(CraftServer s) {
    server = s;
  }

  public static CraftServer getServer() {
    return server;
  }

  public static ConsoleCommandSender getConsoleSender() {
    return server.console;
  }

  public static BukkitScheduler getScheduler() {
    return server.scheduler;
  }

  public static PluginManager getPluginManager() {
    return server.pluginManager;
  }

  public static Collection<Player> getOnlinePlayers() {
    return server.players;
  }

  public static World getWorld(String name) {
    return server.getWorld(name);
  }

  public static ScoreboardManager getScoreboardManager() {
    return new ScoreboardManager();
  }

  public static int broadcastMessage(String message) {
    return server.broadcastMessage(message);
  }

  public static int getMaxPlayers() {
    return server.maxPlayers;
  }

  /** The owner is ignored: the plug-in only makes menus without one. */
  public static Inventory createInventory(Object owner, int size, String title) {
    return new Inventory(size, title);
  }
}
