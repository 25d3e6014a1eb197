// Stand-in for the game server: an event fired to the listeners. Every event here can be
// cancelled, which the plug-in does only for those that allow it on the server.
package org.bukkit.event;

public abstract class Event {
  private boolean cancelled;

  public boolean isCancelled() {
    return cancelled;
  }

  public void setCancelled(boolean cancel) {
    cancelled = cancel;
  }
}
