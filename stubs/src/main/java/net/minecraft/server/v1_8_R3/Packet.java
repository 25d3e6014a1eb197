// Stand-in for the game server: a packet to a player's client, which shows it.
package net.minecraft.server.v1_8_R3;

import org.bukkit.entity.Player;

public interface Packet {
  void show(Player player);
}
