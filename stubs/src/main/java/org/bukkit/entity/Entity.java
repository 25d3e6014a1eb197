// Stand-in for the game server: something with a place in a world, such as a fishing hook.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

public class Entity {
  protected Location location;

  public Entity(Location location) {
    this.location = location;
  }

  public Location getLocation() {
    return location;
  }

  public World getWorld() {
    return location.getWorld();
  }
}
