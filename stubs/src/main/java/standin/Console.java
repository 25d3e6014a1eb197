// Stand-in for the game server: its console, the start of the plug-in here. It starts the
// in-memory server in the current folder, enables the plug-in, then reads standard input a line at
// a time until "stop" or the end of input, and disables the plug-in. Each verb does what the game
// server would do and fires the event the plug-in listens to.
package standin;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerFishEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.event.weather.WeatherChangeEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.util.Vector;

public class Console {
  public final CraftServer server = new CraftServer();
  private final PluginManager events = server.pluginManager;

  public static void main(String[] args) throws Exception {
    System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
    System.setErr(new PrintStream(new FileOutputStream(FileDescriptor.err), true, "UTF-8"));
    Console console = new Console();
    console.server.enable();
    BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
    for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");)
      console.run(line);
    console.server.disable();
  }

  /** Runs one console line; a mistake in it is printed and the console goes on. */
  public void run(String line) {
    String[] a = line.trim().split(" +");
    try {
      if (a[0].startsWith("/"))
        server.dispatchCommand(server.console, line.trim().substring(1));
      else if (a.length > 1 && a[1].startsWith("/"))
        server.dispatchCommand(server.player(a[0]), line.substring(line.indexOf('/') + 1));
      else if (!a[0].isEmpty())
        verb(a);
    } catch (RuntimeException e) {
      System.out.println("error: " + e);
    }
  }

  private void verb(String[] a) {
    if (a[0].equals("join")) {
      Player p = new CraftPlayer(a[1], server.getWorld("world").getSpawnLocation());
      server.players.add(p);
      PlayerJoinEvent e = new PlayerJoinEvent(p, "§e" + a[1] + " joined the game");
      events.callEvent(e);
      if (e.getJoinMessage() != null)
        server.broadcastMessage(e.getJoinMessage());
    } else if (a[0].equals("op")) {
      server.ops.add(a[1].toLowerCase());
      System.out.println("Made " + a[1] + " a server operator");
    } else if (a[0].equals("weather")) {
      WeatherChangeEvent e = new WeatherChangeEvent(server.getWorld(a[1]));
      events.callEvent(e);
      System.out.println("weather " + a[1] + ": " + (e.isCancelled() ? "cancelled" : "changed"));
    } else if (a[0].equals("tick")) {
      for (int i = Integer.parseInt(a[1]); i > 0; i--)
        server.scheduler.tick();
    } else if (a.length < 2) {
      System.out.println("Verbs: join NAME, quit NAME, op NAME, tp NAME WORLD X Y Z [YAW PITCH], hold NAME SLOT, "
          + "rightclick NAME, click NAME SLOT, hit VICTIM ATTACKER, fall NAME, kill VICTIM [KILLER], sneak NAME, "
          + "fish NAME, place NAME, break NAME, weather WORLD, tick N, NAME /command, /command, stop");
    } else {
      playerVerb(a, server.player(a[1]));
    }
  }

  private void playerVerb(String[] a, Player p) {
    switch (a[0]) {
      case "quit":
        PlayerQuitEvent quit = new PlayerQuitEvent(p, "§e" + p.getName() + " left the game");
        events.callEvent(quit);
        server.players.remove(p);
        if (quit.getQuitMessage() != null)
          server.broadcastMessage(quit.getQuitMessage());
        break;
      case "tp":
        boolean angles = a.length > 7;
        p.teleport(new Location(server.getWorld(a[2]), Double.parseDouble(a[3]), Double.parseDouble(a[4]),
            Double.parseDouble(a[5]), angles ? Float.parseFloat(a[6]) : 0, angles ? Float.parseFloat(a[7]) : 0));
        break;
      case "hold":
        p.heldSlot = Integer.parseInt(a[2]);
        p.show("holds", p.getItemInHand().toString());
        break;
      case "rightclick":
        ItemStack held = p.getItemInHand();
        // Always RIGHT_CLICK_AIR, as if no block were in reach; the game also reports
        // RIGHT_CLICK_BLOCK when one is clicked.
        events.callEvent(new PlayerInteractEvent(p, Action.RIGHT_CLICK_AIR, held.getType() == Material.AIR ? null : held));
        break;
      case "click":
        Inventory view = p.openMenu != null ? p.openMenu : p.getInventory();
        int slot = Integer.parseInt(a[2]);
        ItemStack item = view.getItem(slot);
        InventoryClickEvent click = new InventoryClickEvent(p, view, item);
        events.callEvent(click);
        // A click that goes through takes the item out of a menu into the player's inventory.
        if (!click.isCancelled() && view != p.getInventory() && item != null) {
          view.setItem(slot, null);
          p.getInventory().addItem(item);
          p.show("took", item.toString());
        }
        break;
      case "hit":
        Player attacker = server.player(a[2]);
        p.killer = attacker;
        // A fixed 1 damage for every hit, whatever the attacker holds; the game derives it from
        // the weapon.
        damage(p, new EntityDamageByEntityEvent(attacker, p, DamageCause.ENTITY_ATTACK, 1));
        break;
      case "fall":
        // A fixed 3 damage whatever the height fallen; in the game it grows with the distance.
        damage(p, new EntityDamageEvent(p, DamageCause.FALL, 3));
        break;
      case "kill":
        p.killer = a.length > 2 ? server.player(a[2]) : null;
        die(p);
        break;
      case "sneak":
        p.sneaking = !p.sneaking;
        events.callEvent(new PlayerToggleSneakEvent(p, p.sneaking));
        break;
      case "fish":
        Location at = p.getLocation();
        Vector ahead = at.getDirection().multiply(5);
        // The hook lands a fixed 5 blocks ahead, level with the player, with no flight to land
        // from.
        Entity hook = new Entity(new Location(at.getWorld(), at.getX() + ahead.getX(), at.getY(), at.getZ() + ahead.getZ()));
        p.show("hook in ground", hook.getLocation().toString());
        events.callEvent(new PlayerFishEvent(p, hook, PlayerFishEvent.State.IN_GROUND));
        break;
      case "place":
        ItemStack block = p.getItemInHand();
        BlockPlaceEvent place = new BlockPlaceEvent(p, block);
        events.callEvent(place);
        p.show("place " + block.getType(), place.isCancelled() ? "cancelled" : "placed");
        if (place.isCancelled())
          break;
        if (block.getAmount() > 1)
          block.setAmount(block.getAmount() - 1);
        else
          p.getInventory().setItem(p.heldSlot, null);
        break;
      case "break":
        BlockBreakEvent broken = new BlockBreakEvent(p);
        events.callEvent(broken);
        p.show("break", broken.isCancelled() ? "cancelled" : "broken");
        break;
      default:
        System.out.println("Unknown verb " + a[0]);
    }
  }

  /** What is left of the damage after the listeners comes off health; at 0 the player dies. */
  private void damage(Player p, EntityDamageEvent e) {
    events.callEvent(e);
    if (e.isCancelled())
      return;
    p.health -= e.getDamage();
    p.show("health", String.valueOf(p.health));
    if (p.health <= 0)
      die(p);
  }

  /** The death event, its message to all, and the inventory lost unless the world keeps it. */
  private void die(Player p) {
    p.health = 0;
    PlayerDeathEvent e = new PlayerDeathEvent(p, p.getName() + " died");
    events.callEvent(e);
    if (e.getDeathMessage() != null)
      server.broadcastMessage(e.getDeathMessage());
    // The lost items are only cleared; in the game they drop at the death spot.
    if (!"true".equals(p.getWorld().getGameRuleValue("keepInventory")))
      p.getInventory().clear();
  }
}
