// Stand-in for the game server: a titled list of entries with scores.
package org.bukkit.scoreboard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Objective {
  private String displayName;
  private DisplaySlot slot;
  final Map<String, Integer> scores = new HashMap<>();

  public void setDisplaySlot(DisplaySlot slot) {
    this.slot = slot;
  }

  public DisplaySlot getDisplaySlot() {
    return slot;
  }

  public void setDisplayName(String displayName) {
    this.displayName = displayName;
  }

  public Score getScore(String entry) {
    return new Score(this, entry);
  }

  /** The title, then the entries from the highest score down, as a sidebar shows them. */
  @Override
  public String toString() {
    List<Map.Entry<String, Integer>> lines = new ArrayList<>(scores.entrySet());
    lines.sort((a, b) -> b.getValue() - a.getValue());
    StringBuilder sb = new StringBuilder(displayName);
    for (Map.Entry<String, Integer> line : lines)
      sb.append(" | ").append(line.getKey());
    return sb.toString();
  }
}
