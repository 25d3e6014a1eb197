// Stand-in for the game server: where an objective is shown.
package org.bukkit.scoreboard;

public enum DisplaySlot {
  SIDEBAR
}
