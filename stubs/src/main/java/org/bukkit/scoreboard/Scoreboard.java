// Stand-in for the game server: a scoreboard's objectives by name.
package org.bukkit.scoreboard;

import java.util.HashMap;
import java.util.Map;

public class Scoreboard {
  private final Map<String, Objective> objectives = new HashMap<>();

  public Objective getObjective(String name) {
    return objectives.get(name);
  }

  public Objective getObjective(DisplaySlot slot) {
    for (Objective o : objectives.values())
      if (o.getDisplaySlot() == slot)
        return o;
    return null;
  }

  public Objective registerNewObjective(String name, String criteria) {
    Objective o = new Objective();
    // A taken name replaces the old objective; Bukkit throws instead.
    objectives.put(name, o);
    return o;
  }
}
