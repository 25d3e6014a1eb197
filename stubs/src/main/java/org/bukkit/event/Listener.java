// Stand-in for the game server: a class whose @EventHandler methods are registered.
package org.bukkit.event;

public interface Listener {
}
