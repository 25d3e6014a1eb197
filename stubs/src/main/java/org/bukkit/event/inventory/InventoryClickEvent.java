// Stand-in for the game server: a player clicked a slot of an inventory view.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event {
  private final Player whoClicked;
  private final Inventory inventory;
  private final ItemStack currentItem;

  public InventoryClickEvent(Player whoClicked, Inventory inventory, ItemStack currentItem) {
    this.whoClicked = whoClicked;
    this.inventory = inventory;
    this.currentItem = currentItem;
  }

  public Player getWhoClicked() {
    return whoClicked;
  }

  /** The inventory shown at the top of the view: the open menu, else the player's own. */
  public Inventory getInventory() {
    return inventory;
  }

  /** The item in the clicked slot, null for an empty one. */
  public ItemStack getCurrentItem() {
    return currentItem;
  }
}
