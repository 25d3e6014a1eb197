// Stand-in for the game server: the sounds the plug-in plays.
package org.bukkit;

public enum Sound {
  ANVIL_LAND, ITEM_PICKUP, LEVEL_UP, HURT_FLESH, IRONGOLEM_HIT, BURP, PISTON_EXTEND, DONKEY_ANGRY
}
