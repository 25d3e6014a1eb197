// Stand-in for the game server: a player's inventory or a chest menu, slots by number.
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.HashMap;

public class Inventory {
  private final ItemStack[] items;
  private final String name;

  public Inventory(int size, String name) {
    this.items = new ItemStack[size];
    this.name = name;
  }

  public String getName() {
    return name;
  }

  public int getSize() {
    return items.length;
  }

  public ItemStack getItem(int slot) {
    return items[slot];
  }

  public void setItem(int slot, ItemStack item) {
    items[slot] = item;
  }

  public void clear() {
    Arrays.fill(items, null);
  }

  /** Each item joins a like stack with room, else the first empty slot; what fits nowhere is returned. */
  public HashMap<Integer, ItemStack> addItem(ItemStack... add) {
    HashMap<Integer, ItemStack> left = new HashMap<>();
    for (int n = 0; n < add.length; n++) {
      int empty = -1, like = -1;
      for (int i = items.length - 1; i >= 0; i--) {
        if (items[i] == null)
          empty = i;
        else if (items[i].isSimilar(add[n]) && items[i].getAmount() + add[n].getAmount() <= 64)
          like = i;
      }
      if (like >= 0)
        items[like].setAmount(items[like].getAmount() + add[n].getAmount());
      else if (empty >= 0)
        items[empty] = add[n];
      else
        left.put(n, add[n]);
    }
    return left;
  }

  /** The filled slots below end, as " | SLOT=ITEM" each. */
  public String describe(int end) {
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < end; i++)
      if (items[i] != null)
        sb.append(" | ").append(i).append('=').append(items[i]);
    return sb.toString();
  }
}
