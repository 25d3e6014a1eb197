// Stand-in for the game server: the connection to a player's client.
package net.minecraft.server.v1_8_R3;

import org.bukkit.entity.Player;

public class PlayerConnection {
  private final Player player;

  public PlayerConnection(Player player) {
    this.player = player;
  }

  public void sendPacket(Packet packet) {
    packet.show(player);
  }
}
