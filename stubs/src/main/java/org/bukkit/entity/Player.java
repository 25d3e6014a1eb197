// Stand-in for the game server: an online player. What the player's client would show is printed
// on standard output, one line each, as "NAME kind: text".
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.util.Vector;

public class Player extends Entity implements CommandSender {
  private final String name;
  private final Inventory inventory = new Inventory(36, "container.inventory");
  private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();
  /** Driven by the console: the menu open (null for none), hotbar slot, health, sneaking, last damager. */
  public Inventory openMenu;
  public int heldSlot;
  public double health = 20;
  public boolean sneaking;
  public Player killer;

  public Player(String name, Location location) {
    super(location);
    this.name = name;
  }

  public void show(String kind, String text) {
    System.out.println(name + " " + kind + ": " + text);
  }

  @Override
  public String getName() {
    return name;
  }

  /** Offline-mode id: the same name always has the same id. */
  public UUID getUniqueId() {
    return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
  }

  @Override
  public void sendMessage(String message) {
    show("chat", message);
  }

  /** Ops hold every node; others hold none, the server's default for undeclared nodes. */
  @Override
  public boolean hasPermission(String node) {
    return Bukkit.getServer().ops.contains(name.toLowerCase());
  }

  public Inventory getInventory() {
    return inventory;
  }

  public ItemStack getItemInHand() {
    ItemStack item = inventory.getItem(heldSlot);
    return item == null ? new ItemStack(Material.AIR) : item;
  }

  public void updateInventory() {
    show("hotbar", inventory.describe(9).replaceFirst("^ \\| ", ""));
  }

  public void openInventory(Inventory menu) {
    openMenu = menu;
    show("menu", menu.getName() + menu.describe(menu.getSize()));
  }

  public void playSound(Location location, Sound sound, float volume, float pitch) {
    show("sound", sound.name());
  }

  /** A location in no world, such as a map spot not saved yet, is refused. */
  public boolean teleport(Location to) {
    if (to.getWorld() == null) {
      show("teleport refused", "no world");
      return false;
    }
    location = to;
    show("teleport", to.toString());
    return true;
  }

  public void setVelocity(Vector velocity) {
    show("velocity", velocity.toString());
  }

  public boolean addPotionEffect(PotionEffect effect) {
    effects.put(effect.getType(), effect);
    show("effect added", effect.toString());
    return true;
  }

  public void removePotionEffect(PotionEffectType type) {
    if (effects.remove(type) != null)
      show("effect removed", type.name());
  }

  public void setScoreboard(Scoreboard board) {
    Objective sidebar = board.getObjective(DisplaySlot.SIDEBAR);
    if (sidebar != null)
      show("sidebar", sidebar.toString());
  }

  public Player getKiller() {
    return killer;
  }

  public Spigot spigot() {
    return new Spigot();
  }

  public class Spigot {
    /** Back alive at the main world's spawn. */
    public void respawn() {
      health = 20;
      show("respawn", "health " + health);
      teleport(Bukkit.getWorld("world").getSpawnLocation());
    }
  }
}
