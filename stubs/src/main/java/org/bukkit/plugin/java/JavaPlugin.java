// Stand-in for the game server: the base of a plug-in's main class. Its description and commands
// come from the plugin.yml beside it on the class path.
package org.bukkit.plugin.java;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {
  private final PluginDescriptionFile description =
      new PluginDescriptionFile(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
  private final Map<String, PluginCommand> commands = new HashMap<>();

  public JavaPlugin() {
    for (String name : description.getCommands().keySet())
      commands.put(name.toLowerCase(), new PluginCommand(name));
  }

  @Override
  public PluginDescriptionFile getDescription() {
    return description;
  }

  /** null for a name plugin.yml does not declare. */
  public PluginCommand getCommand(String name) {
    return commands.get(name.toLowerCase());
  }

  public void onEnable() {
  }

  public void onDisable() {
  }
}
