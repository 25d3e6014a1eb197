// Stand-in for the game server: a stack of one item type with its name, lore and enchantments.
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
  private final Material type;
  private final short durability;
  private int amount;
  private ItemMeta meta = new ItemMeta();
  private final Map<Enchantment, Integer> enchantments = new LinkedHashMap<>();

  public ItemStack(Material type) {
    this(type, 1);
  }

  public ItemStack(Material type, int amount) {
    this(type, amount, (short) 0);
  }

  public ItemStack(Material type, int amount, short durability) {
    this.type = type;
    this.amount = amount;
    this.durability = durability;
  }

  public Material getType() {
    return type;
  }

  public int getAmount() {
    return amount;
  }

  public void setAmount(int amount) {
    this.amount = amount;
  }

  /**
   * Returns the stack's own meta, unlike Bukkit, which returns a copy.
   */
  public ItemMeta getItemMeta() {
    return meta;
  }

  public boolean setItemMeta(ItemMeta meta) {
    this.meta = meta;
    return true;
  }

  public void addUnsafeEnchantment(Enchantment enchantment, int level) {
    enchantments.put(enchantment, level);
  }

  /** Same type, data value and name: stacks together. */
  public boolean isSimilar(ItemStack other) {
    // Bukkit also compares lore and enchantments; this stub does not.
    return type == other.type && durability == other.durability
        && Objects.equals(meta.getDisplayName(), other.meta.getDisplayName());
  }

  @Override
  public String toString() {
    return type + (durability != 0 ? ":" + durability : "") + " x" + amount
        + (meta.getDisplayName() != null ? " " + meta.getDisplayName() : "") + (enchantments.isEmpty() ? "" : " " + enchantments);
  }
}
