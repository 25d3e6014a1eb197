/*
 * Runs the plugin's startup and shutdown, connects its listeners and command executors, and drives
 * a rotating kit mode in which every online player holds the same special item. On enable it
 * checks SpigotMC for a newer version, draws a random kit number from 1 to 6 and hands that kit
 * out through changeKit. It then starts a once-per-second task that counts cd down from 180 and
 * rotates the kit when cd reaches zero. The static fields zahl and kit hold the current kit's
 * number and display name, and onJoin and onDeath compare against kit to give a player the
 * matching item again. Between rotations the task shows the kit and map countdowns in each
 * player's action bar through NMS chat packets.
 */
package de.milavik.main;

import de.milavik.commands.CMD_Build;
import de.milavik.commands.CMD_Changelog;
import de.milavik.commands.CMD_Kitchange;
import de.milavik.commands.CMD_Mapchange;
import de.milavik.commands.CMD_Update;
import de.milavik.commands.CMD_addcoins;
import de.milavik.commands.CMD_setmap;
import de.milavik.commands.CMD_stats;
import de.milavik.events.Event_Autorespawn;
import de.milavik.events.Event_BuildCMD;
import de.milavik.events.Event_Damage;
import de.milavik.events.Event_DeathKill;
import de.milavik.events.Event_Extras;
import de.milavik.events.Event_Join;
import de.milavik.events.Event_Joinitems;
import de.milavik.events.Event_KitEvents;
import de.milavik.events.Event_Quit;
import de.milavik.events.Event_Sneak;
import de.milavik.events.Event_Weatherchange;
import de.milavik.inventorys.Kit_inv;
import de.milavik.utils.Data;
import de.milavik.utils.MapChange;
import de.milavik.utils.ScoreboardManager;
import de.milavik.utils.TitleManager;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Random;

import net.minecraft.server.v1_8_R3.IChatBaseComponent;
import net.minecraft.server.v1_8_R3.PacketPlayOutChat;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Acts as both the plugin main class and a listener. registerEvents registers it as a listener of
 * itself, and that is what makes onJoin and onDeath fire.
 */
public class Main extends JavaPlugin
  implements Listener
{
  /**
   * Set at the start of onEnable and returned by getInstance, so it is null until the server
   * enables the plugin.
   */
  public static Main plugin;
  /**
   * Seconds left until the next kit rotation; the repeating task lowers it by one on each run and
   * resets it to 180 when it reaches zero.
   */
  public static int cd;
  /**
   * Number of the current kit, from 1 to 6, matching the branches in changeKit.
   */
  public static int zahl;
  /**
   * Display name of the current kit, with its color codes. onJoin, onDeath and the rotation task
   * match it by exact string, so a name changed in changeKit must also be changed in those checks.
   */
  public static String kit;
  /**
   * Message prefix, copied from Data.pf when the class is initialised.
   */
  public static String pf = Data.pf;

  /**
   * Resource id sent with the version check request.
   */
  public static int resource = 42452;

  public void onEnable()
  {
    // Assigned first so that getInstance returns this instance to anything run during the rest of
    // the setup.
    plugin = this;
    registerEvents();
    registerCommands();
    registerConfig();
    processData();
    MapChange.startCountdown();
    Bukkit.getConsoleSender().sendMessage("§3####################");
    Bukkit.getConsoleSender().sendMessage("§6Plugin by: §b" + getDescription().getAuthors());
    Bukkit.getConsoleSender().sendMessage("§6Version: §b" + getDescription().getVersion());
    Bukkit.getConsoleSender().sendMessage("§6Status: §1Online");
    Bukkit.getConsoleSender().sendMessage("§3####################");

    // Ask SpigotMC for the latest published version of this resource
    System.out.println(pf + "Prüfe auf Updates...");
    // The request is made synchronously on the enabling thread, so enable waits until the server
    // answers or the connection fails. Any exception only logs the error, and startup continues.
    try
    {
      HttpURLConnection con = (HttpURLConnection)new URL("http://www.spigotmc.org/api/general.php").openConnection();
      // Output must be enabled before getOutputStream can be used to send the form body of the
      // POST.
      con.setDoOutput(true);
      con.setRequestMethod("POST");
      con.getOutputStream().write(("key=YOUR_SPIGOT_API_KEY&resource=" + resource).getBytes("UTF-8"));
      // Only the first line of the reply is read as the version. If the reply is empty, readLine
      // gives null, the comparison below throws, and the catch reports it like a connection error.
      String version = new BufferedReader(new InputStreamReader(con.getInputStream())).readLine();

      // Case-insensitive comparison against the version in the plugin description; any difference,
      // older or newer, is reported as an update.
      if (!version.equalsIgnoreCase(getDescription().getVersion())) {
        System.err.println(pf + "Es ist eine neue Version verfügbar §b" + version);
        Bukkit.getConsoleSender().sendMessage(pf + "Bitte gehe ins Spiel und führe den Command §c/update §7aus.");
      }
      else
        System.out.println(pf + "Das Plugin befindet sich auf der aktuellsten Version.");
    }
    catch (Exception ex) {
      System.err.println(pf + "§4ERROR: §7Es konnte keine Verbindung mit SpigotMC.org hergestellt werden und somit auch nicht auf Updates geprüft werden. Schaue manuell auf der Downloadseite des Plugins.");
    }

    Random rm = new Random();
    // nextInt(6) gives 0 to 5, so the kit number is 1 to 6.
    zahl = rm.nextInt(6) + 1;
    // changeKit also sets the shared kit name, so after this loop kit names the drawn kit.
    for (Player all : Bukkit.getOnlinePlayers()) {
      changeKit(all, zahl);
    }
    // With nobody online, changeKit never runs and kit would stay null, which would make the
    // kit.equals checks in onJoin and onDeath throw. The Jetpack name is therefore used as the
    // starting value.
    if (Bukkit.getOnlinePlayers().size() == 0)
      kit = "§6§lJetpack";
    // The countdown starts at 180 runs of the task below, one run per second.
    cd = 180;
    // Runs on the main thread with a first delay and a period of 20 ticks each, which is one
    // second at the normal 20 ticks per second.
    Bukkit.getScheduler().scheduleSyncRepeatingTask(this, new Runnable()
    {
      public void run()
      {
        // Example: the first run lowers 180 to 179 and shows 179 in the action bar. The 180th run
        // reaches 0, rotates the kit and shows no action bar that second.
        Main.cd--;
        if (Main.cd == 0) {
          // Reset before rotating so the next cycle counts a full 180 seconds again. The drawn
          // number can equal the previous one, in which case the same kit is handed out again.
          Main.cd = 180;
          Random rm = new Random();
          int answer = rm.nextInt(6) + 1;
          Main.zahl = answer;
          for (Player all : Bukkit.getOnlinePlayers())
            if (answer != Main.zahl) {
              Main.changeKit(all, Main.zahl);
              ScoreboardManager.setScoreboard(all);
              TitleManager.sendTitleAndSubtitle(all, "§3KitChange", "§7➟ §c" + Main.kit);
              if (!Main.kit.equals("§2§lBetrunken"))
                all.removePotionEffect(PotionEffectType.CONFUSION);
            }
            else
            {
              // Each player gets the new item, a fresh scoreboard and a title naming the kit. The
              // nausea from the Betrunken kit is removed whenever the new kit is a different one.
              Main.changeKit(all, Main.zahl);
              ScoreboardManager.setScoreboard(all);
              TitleManager.sendTitleAndSubtitle(all, "§3KitChange", "§7➟ §c" + Main.kit);
              if (!Main.kit.equals("§2§lBetrunken"))
                all.removePotionEffect(PotionEffectType.CONFUSION);
            }
        }
        else {
          // Between rotations, the action bar shows this task's countdown together with
          // MapChange.cd.
          for (Player all : Bukkit.getOnlinePlayers())
            sendActionbar(all, "§8« §e§lKitchange §8➜ §6 " + 
              Main.cd + " §8✖ §e§lMapchange §8➜ §6" + MapChange.cd + 
              " §8✖ §4§lTeams forbidden §8»");
        }
      }
    }
    , 20L, 20L);
  }

  /**
   * Builds a JSON chat component from the message and sends it as a raw packet through the
   * CraftBukkit handle, so it only works against the v1_8_R3 server internals imported above.
   * Codes written with & are turned into section-sign codes first, and codes already written with
   * § pass through unchanged.
   */
  public void sendActionbar(Player p, String message)
  {
    IChatBaseComponent icbc = IChatBaseComponent.ChatSerializer.a("{\"text\": \"" + ChatColor.translateAlternateColorCodes('&', message) + "\"}");
    // Chat packet type 2 is shown in the action bar
    PacketPlayOutChat bar = new PacketPlayOutChat(icbc, (byte) 2);
    ((CraftPlayer)p).getHandle().playerConnection.sendPacket(bar);
  }

  /**
   * Puts the item for the given kit number into hotbar slot 1, clears slot 3 for kits 1 to 4, sets
   * the shared kit name and announces the kit with a sound and chat lines. A number outside 1 to 6
   * matches no branch and changes nothing. Because kit is static, the last call decides the name
   * for all players, so callers pass the same number to every player in a round.
   */
  public static void changeKit(Player p, int zahl) {
    if (zahl == 1) {
      ItemStack jetpack = new ItemStack(Material.FLINT_AND_STEEL);
      ItemMeta jetpackmeta = jetpack.getItemMeta();
      jetpackmeta.setDisplayName("§8➤ §6§lJetpack");
      jetpack.setItemMeta(jetpackmeta);
      p.getInventory().setItem(1, jetpack);
      p.getInventory().setItem(3, null);
      p.updateInventory();
      kit = "§6§lJetpack";
      p.playSound(p.getLocation(), Sound.ANVIL_LAND, 1.0F, 1.0F);
      p.sendMessage("");
      p.sendMessage("§3§l§m------------------------------");
      p.sendMessage(Data.pf + "Es wird nun mit dem Kit " + kit + " §7gespielt.");
      p.sendMessage("§3§l§m------------------------------");
      p.sendMessage("");
    }
    if (zahl == 2) {
      ItemStack snowball = new ItemStack(Material.SNOW_BALL, 64);
      ItemMeta snowballmeta = snowball.getItemMeta();
      snowballmeta.setDisplayName("§8➤ §r§lSchneeball");
      snowball.setItemMeta(snowballmeta);
      p.getInventory().setItem(1, snowball);
      p.getInventory().setItem(3, null);
      p.updateInventory();
      kit = "§r§lSchneeball";
      p.playSound(p.getLocation(), Sound.ANVIL_LAND, 1.0F, 1.0F);
      p.sendMessage("");
      p.sendMessage("§3§l§m------------------------------");
      p.sendMessage(Data.pf + "Es wird nun mit dem Kit " + kit + " §7gespielt.");
      p.sendMessage("§3§l§m------------------------------");
      p.sendMessage("");
    }
    if (zahl == 3) {
      ItemStack ultraknock = new ItemStack(Material.BLAZE_ROD);
      ItemMeta ultraknockmeta = ultraknock.getItemMeta();
      ultraknockmeta.setDisplayName("§8➤ §9§lUltraknock-Stick");
      ultraknock.setItemMeta(ultraknockmeta);
      // addUnsafeEnchantment is needed to put Knockback level 3 on a blaze rod, an item the normal
      // enchantment check would reject.
      ultraknock.addUnsafeEnchantment(Enchantment.KNOCKBACK, 3);
      p.getInventory().setItem(1, ultraknock);
      p.getInventory().setItem(3, null);
      p.updateInventory();
      kit = "§9§lUltraknock";
      p.playSound(p.getLocation(), Sound.ANVIL_LAND, 1.0F, 1.0F);
      p.sendMessage("");
      p.sendMessage("§3§l§m------------------------------");
      p.sendMessage(Data.pf + "Es wird nun mit dem Kit " + kit + " §7gespielt.");
      p.sendMessage("§3§l§m------------------------------");
      p.sendMessage("");
    }
    if (zahl == 4) {
      ItemStack enterhaken = new ItemStack(Material.FISHING_ROD);
      ItemMeta enterhakenmeta = enterhaken.getItemMeta();
      enterhakenmeta.setDisplayName("§8➤ §5§lEnterhaken");
      // Marked unbreakable so the rod does not lose durability while in use.
      enterhakenmeta.spigot().setUnbreakable(true);
      enterhaken.setItemMeta(enterhakenmeta);
      p.getInventory().setItem(1, enterhaken);
      p.getInventory().setItem(3, null);
      p.updateInventory();
      kit = "§5§lEnterhaken";
      p.playSound(p.getLocation(), Sound.ANVIL_LAND, 1.0F, 1.0F);
      p.sendMessage("");
      p.sendMessage("§3§l§m------------------------------");
      p.sendMessage(Data.pf + "Es wird nun mit dem Kit " + kit + " §7gespielt.");
      p.sendMessage("§3§l§m------------------------------");
      p.sendMessage("");
    }
    if (zahl == 5) {
      ItemStack enderpearl = new ItemStack(Material.ENDER_PEARL, 16);
      ItemMeta enderpearlmeta = enderpearl.getItemMeta();
      enderpearlmeta.setDisplayName("§d§lEnderpearl");
      enderpearl.setItemMeta(enderpearlmeta);
      // This kit leaves slot 3 as it is, unlike kits 1 to 4.
      p.getInventory().setItem(1, enderpearl);
      p.updateInventory();
      kit = "§d§lEnderman";
      p.playSound(p.getLocation(), Sound.ANVIL_LAND, 1.0F, 1.0F);
      p.sendMessage("");
      p.sendMessage("§3§l§m------------------------------");
      p.sendMessage(Data.pf + "Es wird nun mit dem Kit " + kit + " §7gespielt.");
      p.sendMessage("§3§l§m------------------------------");
      p.sendMessage("");
    }
    if (zahl == 6) {
      ItemStack betrunken = new ItemStack(Material.BREWING_STAND_ITEM);
      ItemMeta betrmeta = betrunken.getItemMeta();
      betrmeta.setDisplayName("§2§lBetrunken");
      betrunken.setItemMeta(betrmeta);
      p.getInventory().setItem(1, betrunken);
      p.updateInventory();
      // Nausea lasting 100000 ticks, about 83 minutes, so it stays until the rotation task removes
      // it when another kit comes in.
      p.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, 100000, 100000));
      kit = "§2§lBetrunken";
      p.playSound(p.getLocation(), Sound.ANVIL_LAND, 1.0F, 1.0F);
      p.sendMessage("");
      p.sendMessage("§3§l§m------------------------------");
      p.sendMessage(Data.pf + "Es wird nun mit dem Kit " + kit + " §7gespielt.");
      p.sendMessage("§3§l§m------------------------------");
      p.sendMessage("");
    }
  }

  /**
   * Gives a joining player the item of the current kit by matching the shared kit name. Unlike
   * changeKit, it plays no sound and sends no chat message.
   */
  @EventHandler
  public void onJoin(PlayerJoinEvent e) {
    Player p = e.getPlayer();
    if (kit.equals("§6§lJetpack")) {
      ItemStack jetpack = new ItemStack(Material.FLINT_AND_STEEL);
      ItemMeta jetpackmeta = jetpack.getItemMeta();
      jetpackmeta.setDisplayName("§8➤ §6§lJetpack");
      jetpack.setItemMeta(jetpackmeta);
      p.getInventory().setItem(1, jetpack);
      p.getInventory().setItem(3, null);
      p.updateInventory();
    }
    if (kit.equals("§r§lSchneeball")) {
      ItemStack snowball = new ItemStack(Material.SNOW_BALL, 64);
      ItemMeta snowballmeta = snowball.getItemMeta();
      snowballmeta.setDisplayName("§8➤ §r§lSchneeball");
      snowball.setItemMeta(snowballmeta);
      p.getInventory().setItem(1, snowball);
      p.getInventory().setItem(3, null);
      p.updateInventory();
    }
    if (kit.equals("§9§lUltraknock")) {
      ItemStack ultraknock = new ItemStack(Material.BLAZE_ROD);
      ItemMeta ultraknockmeta = ultraknock.getItemMeta();
      ultraknockmeta.setDisplayName("§8➤ §9§lUltraknock-Stick");
      ultraknock.setItemMeta(ultraknockmeta);
      ultraknock.addUnsafeEnchantment(Enchantment.KNOCKBACK, 3);
      p.getInventory().setItem(1, ultraknock);
      p.getInventory().setItem(3, null);
      p.updateInventory();
    }
    if (kit.equals("§5§lEnterhaken")) {
      ItemStack enterhaken = new ItemStack(Material.FISHING_ROD);
      ItemMeta enterhakenmeta = enterhaken.getItemMeta();
      enterhakenmeta.setDisplayName("§8➤ §5§lEnterhaken");
      enterhakenmeta.spigot().setUnbreakable(true);
      enterhaken.setItemMeta(enterhakenmeta);
      p.getInventory().setItem(1, enterhaken);
      p.getInventory().setItem(3, null);
      p.updateInventory();
    }
    if (kit.equals("§d§lEnderman")) {
      ItemStack enderpearl = new ItemStack(Material.ENDER_PEARL, 16);
      ItemMeta enderpearlmeta = enderpearl.getItemMeta();
      enderpearlmeta.setDisplayName("§d§lEnderpearl");
      enderpearl.setItemMeta(enderpearlmeta);
      p.getInventory().setItem(1, enderpearl);
      p.getInventory().setItem(3, null);
      p.updateInventory();
    }
    if (kit.equals("§2§lBetrunken")) {
      ItemStack betrunken = new ItemStack(Material.BREWING_STAND_ITEM);
      ItemMeta betrmeta = betrunken.getItemMeta();
      betrmeta.setDisplayName("§2§lBetrunken");
      betrunken.setItemMeta(betrmeta);
      p.getInventory().setItem(1, betrunken);
      p.updateInventory();
      p.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, 100000, 100000));
    }
  }

  /**
   * Puts the current kit item back into slot 1 of the dying player during the death event, using
   * the same name checks as onJoin.
   */
  @EventHandler
  public void onDeath(PlayerDeathEvent e) {
    Player p = e.getEntity();
    if (kit.equals("§6§lJetpack")) {
      ItemStack jetpack = new ItemStack(Material.FLINT_AND_STEEL);
      ItemMeta jetpackmeta = jetpack.getItemMeta();
      jetpackmeta.setDisplayName("§8➤ §6§lJetpack");
      jetpack.setItemMeta(jetpackmeta);
      p.getInventory().setItem(1, jetpack);
      p.getInventory().setItem(3, null);
      p.updateInventory();
    }
    if (kit.equals("§r§lSchneeball")) {
      ItemStack snowball = new ItemStack(Material.SNOW_BALL, 64);
      ItemMeta snowballmeta = snowball.getItemMeta();
      snowballmeta.setDisplayName("§8➤ §r§lSchneeball");
      snowball.setItemMeta(snowballmeta);
      p.getInventory().setItem(1, snowball);
      p.getInventory().setItem(3, null);
      p.updateInventory();
    }
    if (kit.equals("§9§lUltraknock")) {
      ItemStack ultraknock = new ItemStack(Material.BLAZE_ROD);
      ItemMeta ultraknockmeta = ultraknock.getItemMeta();
      ultraknockmeta.setDisplayName("§8➤ §9§lUltraknock-Stick");
      ultraknock.setItemMeta(ultraknockmeta);
      ultraknock.addUnsafeEnchantment(Enchantment.KNOCKBACK, 3);
      p.getInventory().setItem(1, ultraknock);
      p.getInventory().setItem(3, null);
      p.updateInventory();
    }
    if (kit.equals("§5§lEnterhaken")) {
      ItemStack enterhaken = new ItemStack(Material.FISHING_ROD);
      ItemMeta enterhakenmeta = enterhaken.getItemMeta();
      enterhakenmeta.setDisplayName("§8➤ §5§lEnterhaken");
      enterhakenmeta.spigot().setUnbreakable(true);
      enterhaken.setItemMeta(enterhakenmeta);
      p.getInventory().setItem(1, enterhaken);
      p.getInventory().setItem(3, null);
      p.updateInventory();
    }
    if (kit.equals("§d§lEnderman")) {
      ItemStack enderpearl = new ItemStack(Material.ENDER_PEARL, 16);
      ItemMeta enderpearlmeta = enderpearl.getItemMeta();
      enderpearlmeta.setDisplayName("§d§lEnderpearl");
      enderpearl.setItemMeta(enderpearlmeta);
      p.getInventory().setItem(1, enderpearl);
      p.getInventory().setItem(3, null);
      p.updateInventory();
    }
    if (kit.equals("§2§lBetrunken")) {
      ItemStack betrunken = new ItemStack(Material.BREWING_STAND_ITEM);
      ItemMeta betrmeta = betrunken.getItemMeta();
      betrmeta.setDisplayName("§2§lBetrunken");
      betrunken.setItemMeta(betrmeta);
      p.getInventory().setItem(1, betrunken);
      p.updateInventory();
      p.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, 100000, 100000));
    }
  }

  /**
   * Prints the same banner as onEnable, with the status shown as Offline.
   */
  public void onDisable()
  {
    Bukkit.getConsoleSender().sendMessage("§3####################");
    Bukkit.getConsoleSender().sendMessage("§6Plugin by: §b" + getDescription().getAuthors());
    Bukkit.getConsoleSender().sendMessage("§6Version: §b" + getDescription().getVersion());
    Bukkit.getConsoleSender().sendMessage("§6Status: §4Offline");
    Bukkit.getConsoleSender().sendMessage("§3####################");
  }

  /**
   * Each listener is created once and registered with this plugin as its owner. The last call
   * registers this class so that its own join and death handlers run.
   */
  public void registerEvents() {
    PluginManager pm = Bukkit.getPluginManager();
    pm.registerEvents(new Event_Join(), this);
    pm.registerEvents(new Event_Damage(), this);
    pm.registerEvents(new Event_BuildCMD(), this);
    pm.registerEvents(new Event_DeathKill(), this);
    pm.registerEvents(new Event_Joinitems(), this);
    pm.registerEvents(new Kit_inv(), this);
    pm.registerEvents(new Event_Quit(), this);
    pm.registerEvents(new Event_Autorespawn(), this);
    pm.registerEvents(new Event_KitEvents(), this);
    pm.registerEvents(new Event_Extras(), this);
    pm.registerEvents(new Event_Weatherchange(), this);
    pm.registerEvents(new Event_Sneak(), this);
    pm.registerEvents(this, this);
  }

  /**
   * Each command name here must be declared in the plugin description. getCommand returns null for
   * an undeclared name, and setExecutor would then throw during enable.
   */
  public void registerCommands() {
    getCommand("build").setExecutor(new CMD_Build());
    getCommand("stats").setExecutor(new CMD_stats());
    getCommand("changekit").setExecutor(new CMD_Kitchange());
    getCommand("changemap").setExecutor(new CMD_Mapchange());
    getCommand("setloc").setExecutor(new CMD_setmap());
    getCommand("addcoins").setExecutor(new CMD_addcoins());
    getCommand("update").setExecutor(new CMD_Update());
    getCommand("changelog").setExecutor(new CMD_Changelog());
  }

  public void registerConfig() {
  }

  /**
   * Starts the streak of players already online at enable at 0, as Event_Join does for a joiner.
   */
  public void processData() {
    // The streak map is keyed by player name, so readers must look it up with the same name
    // string.
    for (Player all : Bukkit.getOnlinePlayers())
      Data.killstreak.put(all.getName(), 0);
  }

  /**
   * Returns the instance stored by onEnable, typed as Plugin; it is null before the plugin is
   * enabled.
   */
  public static Plugin getInstance() {
    return plugin;
  }
}
