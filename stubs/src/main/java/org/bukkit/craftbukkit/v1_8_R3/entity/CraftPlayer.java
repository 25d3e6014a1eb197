// Stand-in for the game server: the server's player, reaching its network handle.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import net.minecraft.server.v1_8_R3.EntityPlayer;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class CraftPlayer extends Player {

  public CraftPlayer(String name, Location location) {
    super(name, location);
  }

  public EntityPlayer getHandle() {
    return new EntityPlayer(this);
  }
}
