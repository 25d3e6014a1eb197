// Stand-in for the game server: the in-memory server behind Bukkit. It holds the worlds by name,
// the online players, the ops, the scheduler and the one plug-in.
package org.bukkit.craftbukkit.v1_8_R3;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class CraftServer {
  public final Map<String, World> worlds = new HashMap<>();
  public final List<Player> players = new ArrayList<>();
  /** Names of the ops, lower case. */
  public final Set<String> ops = new HashSet<>();
  public final int maxPlayers = 20;
  public final ConsoleCommandSender console = new ConsoleCommandSender();
  public final BukkitScheduler scheduler = new BukkitScheduler();
  public final PluginManager pluginManager = new PluginManager();
  public JavaPlugin plugin;

  public CraftServer() {
    Bukkit.setServer(this);
    getWorld("world");
  }

  /** The world of that name, made when first asked for, as if its folder had been loaded at start. */
  public World getWorld(String name) {
    if (name == null)
      return null;
    World w = worlds.get(name);
    if (w == null)
      worlds.put(name, w = new World(name));
    return w;
  }

  public Player player(String name) {
    for (Player p : players)
      if (p.getName().equalsIgnoreCase(name))
        return p;
    throw new IllegalArgumentException(name + " is not online");
  }

  public int broadcastMessage(String message) {
    for (Player p : players)
      p.sendMessage(message);
    console.sendMessage(message);
    return players.size();
  }

  /** Creates the main class that plugin.yml on the class path names and enables it. */
  public void enable() throws ReflectiveOperationException {
    String main = new PluginDescriptionFile(getClass().getClassLoader().getResourceAsStream("plugin.yml")).getMain();
    plugin = (JavaPlugin) Class.forName(main).getDeclaredConstructor().newInstance();
    plugin.onEnable();
  }

  public void disable() {
    plugin.onDisable();
  }

  /** Runs "name args..." for the sender through the executor the plug-in set for that command. */
  public void dispatchCommand(CommandSender sender, String line) {
    String[] words = line.trim().split(" +");
    PluginCommand command = plugin.getCommand(words[0]);
    if (command == null || command.getExecutor() == null)
      sender.sendMessage("Unknown command. Type \"/help\" for help.");
    else
      command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
  }
}
