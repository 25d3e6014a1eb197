// Stand-in for the game server: a player came online; the join message is broadcast after.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerJoinEvent extends PlayerEvent {
  private String joinMessage;

  public PlayerJoinEvent(Player player, String joinMessage) {
    super(player);
    this.joinMessage = joinMessage;
  }

  public String getJoinMessage() {
    return joinMessage;
  }

  public void setJoinMessage(String joinMessage) {
    this.joinMessage = joinMessage;
  }
}
