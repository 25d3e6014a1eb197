// Stand-in for the game server: the effects the plug-in gives and takes.
package org.bukkit.potion;

public enum PotionEffectType {
  CONFUSION, JUMP, INVISIBILITY, SPEED
}
