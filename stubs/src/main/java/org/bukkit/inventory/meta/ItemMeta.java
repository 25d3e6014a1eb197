// Stand-in for the game server: an item's display name, lore and unbreakable flag.
package org.bukkit.inventory.meta;

import java.util.List;

public class ItemMeta {
  private String displayName;
  private List<String> lore;
  private boolean unbreakable;

  public String getDisplayName() {
    return displayName;
  }

  public void setDisplayName(String displayName) {
    this.displayName = displayName;
  }

  public void setLore(List<String> lore) {
    this.lore = lore;
  }

  public Spigot spigot() {
    return new Spigot();
  }

  public class Spigot {
    public void setUnbreakable(boolean unbreakable) {
      ItemMeta.this.unbreakable = unbreakable;
    }
  }
}
