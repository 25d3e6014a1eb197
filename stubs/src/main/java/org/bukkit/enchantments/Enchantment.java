// Stand-in for the game server: the enchantment the plug-in puts on its items.
package org.bukkit.enchantments;

public enum Enchantment {
  KNOCKBACK
}
