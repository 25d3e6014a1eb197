// Stand-in for the game server: the item types the plug-in names.
package org.bukkit;

public enum Material {
  AIR, FLINT_AND_STEEL, SNOW_BALL, BLAZE_ROD, FISHING_ROD, ENDER_PEARL, BREWING_STAND_ITEM, STICK, CHEST,
  POTION, ENDER_CHEST, GOLD_NUGGET, STAINED_GLASS_PANE, WEB, SANDSTONE
}
