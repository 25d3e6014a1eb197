// Stand-in for the game server: something happened to a player's fishing hook.
package org.bukkit.event.player;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

public class PlayerFishEvent extends PlayerEvent {
  private final Entity hook;
  private final State state;

  public PlayerFishEvent(Player player, Entity hook, State state) {
    super(player);
    this.hook = hook;
    this.state = state;
  }

  public Entity getHook() {
    return hook;
  }

  public State getState() {
    return state;
  }

  public enum State {
    IN_GROUND
  }
}
