// Stand-in for the game server: a world known by its name, with its game rules.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

public class World {
  private final String name;
  private final Map<String, String> gameRules = new HashMap<>();

  public World(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }

  public Location getSpawnLocation() {
    return new Location(this, 0.5, 64, 0.5);
  }

  public boolean setGameRuleValue(String rule, String value) {
    gameRules.put(rule, value);
    System.out.println("world " + name + ": " + rule + " = " + value);
    return true;
  }

  public String getGameRuleValue(String rule) {
    return gameRules.get(rule);
  }
}
