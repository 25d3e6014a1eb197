// Stand-in for the game server: a loaded plug-in.
package org.bukkit.plugin;

public interface Plugin {
  PluginDescriptionFile getDescription();
}
