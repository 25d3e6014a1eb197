/*
 * Drives the plug-in end to end through Console: each test runs lines such as "join Alice" or
 * "Admin /build". It then checks the captured output, the players' state, or the plug-in's static
 * fields such as Main.cd, MapChange.cd and Data.killstreak. Before each test, start() points the
 * HTTP proxy at a local version server and empties the data folder. It then captures both output
 * streams and enables a new server. The plug-in's state is static and outlives a server, so
 * start() must clear what a restart would.
 */
package de.milavik;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;

import de.milavik.main.Main;
import de.milavik.utils.Data;
import de.milavik.utils.MapChange;
import de.milavik.utils.StatsManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.Console;
import standin.UpdateServer;

/**
 * Each job through the plug-in as the stand-in server loads it, driven by console lines; results
 * are read from what the players were shown, their inventories and the files in plugins/MilaVik.
 * Every test starts with a fresh server, an empty data folder, and then the three maps set by the
 * op Admin at a1, a2 and a3.
 */
class JobsTest {
  /**
   * Kept so restore() can put the real streams back after start() swapped in the capture.
   */
  private static final PrintStream STDOUT = System.out, STDERR = System.err;
  /**
   * Shared by the whole class. A test that needs another answer starts its own server and calls
   * proxy on it.
   */
  private static HttpServer versions;
  /**
   * All that is printed during a test. lines() decodes it afresh on each call, and out.reset()
   * drops earlier text so counts see only what follows.
   */
  private final ByteArrayOutputStream out = new ByteArrayOutputStream();
  /**
   * Replaced by enabled() and by tests that build their own, so player() reads the latest server.
   */
  private Console console;

  @BeforeAll
  static void startVersionServer() throws IOException {
    versions = versionServer("9.9");
  }

  @AfterAll
  static void stopVersionServer() {
    // A delay of 0 closes it without waiting for exchanges in progress.
    versions.stop(0);
  }

  @BeforeEach
  void start() throws Exception {
    // Needed again before every test because updateCheckAtEnable moves the proxy to another
    // server.
    proxy(versions);
    // listFiles gives null while the folder does not exist, as before the first run; the ternary
    // turns that into nothing to delete.
    File[] data = new File("plugins/MilaVik").listFiles();
    for (File f : data == null ? new File[0] : data)
      f.delete();
    // A fresh server process starts with the plug-in's static state empty too.
    Data.killstreak.clear();
    // Build mode would otherwise carry over, and buildModeTogglesBlockChanges expects the first
    // break to be cancelled.
    Data.build.clear();
    // UTF-8 here matches the decoding in lines(), so the § and umlaut texts compare exactly.
    PrintStream capture = new PrintStream(out, true, "UTF-8");
    System.setOut(capture);
    // stderr goes to the same buffer, so errors printed during enable count among the lines.
    System.setErr(capture);
    // Enabling runs the plug-in's update check against whatever server the proxy currently names.
    enabled();
    // Admin joins first and is made op, then saves map n's spot in world a<n> at x = z = n, y =
    // 70. spot(n) rebuilds that text.
    run("join Admin", "op Admin", "tp Admin a1 1 70 1", "Admin /setloc one", "tp Admin a2 2 70 2", "Admin /setloc two",
        "tp Admin a3 3 70 3", "Admin /setloc three");
  }

  @AfterEach
  void restore() {
    System.setOut(STDOUT);
    System.setErr(STDERR);
  }

  private void enabled() throws Exception {
    console = new Console();
    console.server.enable();
  }

  private static HttpServer versionServer(String version) throws IOException {
    return UpdateServer.start(0, "42452=" + version);
  }

  private static void proxy(HttpServer server) {
    // Java's own HTTP client reads these properties, so the plug-in's update request is sent to
    // the local server.
    System.setProperty("http.proxyHost", "127.0.0.1");
    System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
  }

  private void run(String... lines) {
    for (String line : lines)
      console.run(line);
  }

  private List<String> lines() {
    // \R matches any line break, so \n and \r\n output split alike.
    return Arrays.asList(new String(out.toByteArray(), StandardCharsets.UTF_8).split("\\R"));
  }

  private void seen(String line) {
    // The message is built only on failure and lists all output to show what was printed instead.
    assertTrue(lines().contains(line), () -> "not shown: " + line + "\n" + String.join("\n", lines()));
  }

  private long count(String start) {
    // Counts by prefix, so lines whose tails vary are still counted.
    return lines().stream().filter(l -> l.startsWith(start)).count();
  }

  private Player player(String name) {
    return console.server.player(name);
  }

  private int coins(String name) {
    return StatsManager.getCoins(player(name));
  }

  /** The spot /setloc saved for map n. */
  private static String spot(int n) {
    // Matches Location.toString: world, x, y, z, yaw, pitch. spot(2) gives "a2 2.0 70.0 2.0 0.0
    // 0.0", as set by "tp Admin a2 2 70 2" in start().
    return "a" + n + " " + n + ".0 70.0 " + n + ".0 0.0 0.0";
  }

  @Test
  void enableWithPlayerOnlineAndDisable() throws Exception {
    // A fresh server, so Bob is online before the enable runs.
    console = new Console();
    run("join Bob");
    console.server.enable();
    String version = console.server.plugin.getDescription().getVersion();
    seen("§6Plugin by: §b[MilaVik]");
    seen("§6Version: §b" + version);
    seen("§6Status: §1Online");
    // Players online at enable are sent to the spot of the current map, MapChange.zahl.
    seen("Bob teleport: " + spot(MapChange.zahl));
    assertNotNull(player("Bob").getInventory().getItem(1));
    run("Bob /stats");
    seen("Bob chat: " + Data.statspf + "Aktuelle Killstreak: §b0");
    console.server.disable();
    seen("§6Status: §4Offline");
  }

  @Test
  void updateCheckAtEnable() throws Exception {
    // start()'s enable already met the 9.9 server, so the notice is in the output.
    seen(Data.pf + "Es ist eine neue Version verfügbar §b9.9");
    // A server answering the plug-in's own version makes the check report it as current.
    HttpServer same = versionServer(console.server.plugin.getDescription().getVersion());
    proxy(same);
    enabled();
    seen(Data.pf + "Das Plugin befindet sich auf der aktuellsten Version.");
    same.stop(0);
    // With the proxied server stopped, this enable's request fails. Exactly one error line is
    // expected, since neither earlier enable printed one.
    enabled();
    assertEquals(1, count(Data.pf + "§4ERROR: "));
  }

  @Test
  void updateNoticeForAdminsOnJoin() {
    run("op Alice", "join Alice", "join Bob");
    seen("Alice chat: " + Data.pf + "Es ist eine neue Version verfügbar §a§l9.9");
    seen("Alice chat: " + Data.pf + "Bitte führe den Command §c/update §7aus.");
    // Only the op gets the join notice.
    assertEquals(0, count("Bob chat: " + Data.pf + "Es ist eine neue Version"));
  }

  @Test
  void updateHelp() {
    run("join Bob", "Admin /update", "Bob /update");
    seen("Admin chat: §8§l§m---------{-§e§lUPDATE-HELP§8§l§m-}---------");
    seen("Bob chat: " + Data.pf + "Daf§r hast du keine Rechte!");
  }

  @Test
  void changelog() {
    // A line without a player name runs as the console, which gets Data.noperm.
    run("Admin /changelog", "/changelog");
    seen("Admin chat: §7[§a✦§7] §7Added Command (/changelog)");
    seen(Data.noperm);
  }

  @Test
  void consoleGetsNopermForPlayerCommands() {
    run("/addcoins 5", "/changekit");
    assertEquals(2, count(Data.noperm));
    // Neither refused command touched the kit cooldown, still at its start value of 180.
    assertEquals(180, Main.cd);
  }

  @Test
  void buildModeTogglesBlockChanges() {
    run("break Admin", "Admin /build", "break Admin", "Admin /build", "break Admin");
    // substring(13) drops "Admin break: ", which is 13 characters, leaving the result of each
    // break in order.
    assertEquals(Arrays.asList("cancelled", "broken", "cancelled"), lines().stream()
        .filter(l -> l.startsWith("Admin break: ")).map(l -> l.substring(13)).collect(Collectors.toList()));
    seen("Admin chat: " + Data.pf + "Der Build Modus wurde für §bAdmin §7aktiviert.");
    seen("Admin chat: " + Data.pf + "Der Build Modus wurde für §bAdmin §7deaktiviert.");
  }

  @Test
  void stats() {
    run("join Alice", "Alice /stats");
    seen("Alice chat: " + Data.statspf + "Name: §bAlice");
    seen("Alice chat: " + Data.statspf + "Coins: §b0");
    seen("Alice chat: " + Data.statspf + "Tode: §b" + StatsManager.getDeaths(player("Alice")));
    seen("Alice chat: " + Data.statspf + "Kills: §b" + StatsManager.getKills(player("Alice")));
    seen("Alice chat: " + Data.statspf + "Aktuelle Killstreak: §b0");
  }

  @Test
  void changekitCutsOnlyAboveTenSeconds() {
    run("Admin /changekit");
    seen("Admin chat: " + Data.pf + "Die Kitchange Wartezeit wurde auf §b§l10 §7Sekunden verkürzt.");
    // The first cut takes the cooldown from 180 to 10.
    assertEquals(10, Main.cd);
    // At 10 the cooldown is not above ten seconds, so it is refused. An extra argument gives the
    // syntax line.
    run("Admin /changekit", "Admin /changekit now");
    seen("Admin chat: " + Data.pf + "§cDie übrige Wartezeit befindet sich unter §4§l10 §cSekunden.");
    seen("Admin chat: " + Data.pf + "§cSyntax: /changekit");
  }

  @Test
  void changemapCutsAndNeedsPermission() {
    run("Admin /changemap");
    seen("Admin chat: " + Data.mapchangepf + "Die Mapchange Wartezeit wurde auf §b§l10 §7Sekunden verkürzt.");
    // Two seconds of ticks later, the countdown has fallen from 11 to 9, one per 20 ticks.
    assertEquals(11, MapChange.cd);
    run("tick 40", "Admin /changemap", "join Bob", "Bob /changemap");
    seen("Admin chat: " + Data.mapchangepf + "§cDie übrige Wartezeit befindet sich unter §4§l10 §cSekunden.");
    seen("Bob chat: " + Data.noperm);
    assertEquals(9, MapChange.cd);
  }

  @Test
  void setlocSavesSpots() {
    // Written by start()'s /setloc calls, with keys One, Two and Three.
    YamlConfiguration cfg = YamlConfiguration.loadConfiguration(new File("plugins/MilaVik/locations.yml"));
    assertEquals("a2", cfg.getString("Two.World"));
    assertEquals(3.0, cfg.getDouble("Three.X"));
    assertEquals("-.-.-.-.- LOCATIONS -.-.-.-.-", cfg.options().header());
    seen("world a1: keepInventory = true");
    run("Admin /setloc");
    seen("Admin chat: " + Data.pf + "Nutze §c/setloc <ONE,TWO[...]>");
  }

  @Test
  void addcoins() {
    // Clears join's sidebar so the count sees only the update after /addcoins.
    out.reset();
    run("Admin /addcoins 30", "Admin /addcoins");
    // The /addcoins without an amount adds nothing and gives the syntax line.
    assertEquals(30, coins("Admin"));
    seen("Admin chat: " + Data.pf + "Du hast nun §3§l30 §7Coins mehr.");
    assertEquals(1, count("Admin sidebar: §8» §3§lMilaVik §8«"));
    seen("Admin chat: " + Data.pf + "§cSyntax: /addcoins <ANZAHL>");
  }

  @Test
  void join() {
    run("join Alice");
    // Two players online out of a maximum of 20.
    seen("Admin chat: §7§ §8Alice §7hat das Spiel betreten §b(§92§7/§920§b)");
    seen("Alice teleport: " + spot(MapChange.zahl));
    assertTrue(player("Alice").getInventory().getItem(0).toString().startsWith("STICK"));
    assertNotNull(player("Alice").getInventory().getItem(1));
    assertTrue(player("Alice").getInventory().getItem(8).toString().startsWith("CHEST"));
    assertEquals(1, count("Alice sidebar: §8» §3§lMilaVik §8«"));
    assertEquals(0, Data.killstreak.get("Alice"));
  }

  @Test
  void quit() {
    run("join Alice");
    // Held before quitting so its inventory can still be checked afterwards.
    Player alice = player("Alice");
    run("quit Alice");
    seen("Admin chat: §7§ §8Alice §7hat das Spiel verlassen");
    // Slots 0 to 35 are the main inventory with the hotbar, and quit leaves them all empty.
    for (int slot = 0; slot < 36; slot++)
      assertNull(alice.getInventory().getItem(slot));
  }

  @Test
  void deathAndKill() {
    run("join Alice", "join Bob");
    // Reset so the hotbar and respawn counts see only this kill.
    out.reset();
    run("kill Bob Alice");
    seen("Bob chat: " + Data.pf + "Deine Killstreak lag bei §b0 §7Kills.");
    seen("Alice title: §2✔  §8| §7Bob");
    seen("Bob title: §4✖ §8| §7Alice");
    // Join starts kills and deaths at 1, as the sneak board shows, so one kill makes 2.
    assertEquals(2, StatsManager.getKills(player("Alice")));
    assertEquals(2, StatsManager.getDeaths(player("Bob")));
    // Alice starts at 0 coins, so this kill gave her 10.
    assertEquals(10, coins("Alice"));
    assertEquals(1, Data.killstreak.get("Alice"));
    assertEquals(1, count("Bob hotbar: "));
    // The respawn is a task delayed by one tick, so nothing has happened before "tick 1".
    assertEquals(0, count("Bob respawn"));
    run("tick 1");
    seen("Bob respawn: health 20.0");
    // The teleport comes last, so changeMap runs after respawn.
    assertTrue(lines().get(lines().size() - 1).equals("Bob teleport: " + spot(MapChange.zahl)));
  }

  @Test
  void deathChargesFiveOneOrNothing() {
    // Each death takes 5 coins, or 1 if fewer are left: 5 goes to 0, 0 stays 0, 2 goes to 1, and 1
    // goes to 0.
    run("join Bob", "Admin /addcoins 5", "kill Admin");
    assertEquals(0, coins("Admin"));
    run("kill Admin");
    assertEquals(0, coins("Admin"));
    run("Admin /addcoins 2", "kill Admin");
    assertEquals(1, coins("Admin"));
    run("kill Admin");
    assertEquals(0, coins("Admin"));
    seen("Admin chat: " + Data.pf + "Du bist Gestorben.");
  }

  @Test
  void streakBroadcastAtThreeNotFour() {
    // Three kills in a row make a streak of 3, which is broadcast; the fourth adds no broadcast.
    run("join Alice", "join Bob", "kill Bob Alice", "kill Bob Alice", "kill Bob Alice");
    seen(Data.pf + "Der Spieler §bAlice §7 hat eine Killstreak von §r§l3 §7erreicht..");
    run("kill Bob Alice");
    assertEquals(1, count(Data.pf + "Der Spieler"));
  }

  @Test
  void kitRotationAndActionbar() {
    run("join Alice", "tick 20");
    // After 20 ticks, one second has passed: the kit countdown reads 179 of 180 and the map
    // countdown 299.
    seen("Alice actionbar: §8« §e§lKitchange §8➜ §6 179 §8✖ §e§lMapchange §8➜ §6299 §8✖ §4§lTeams forbidden §8»");
    // This brings the total to 3600 ticks, 180 seconds, so the kit changes. Every online player
    // then holds the same slot-1 item.
    run("tick 3580");
    for (String name : new String[] {"Admin", "Alice"}) {
      seen(name + " title: §3KitChange");
      seen(name + " subtitle: §7➟ §c" + Main.kit);
    }
    assertEquals(player("Admin").getInventory().getItem(1).toString(), player("Alice").getInventory().getItem(1).toString());
  }

  @Test
  void mapRotation() {
    // 2400 ticks are 120 seconds, leaving 180 of 300, the three-minute notice. The next 3600 ticks
    // reach 300 seconds and change the map.
    run("tick 2400");
    seen("Admin chat: " + Data.mapchangepf + "Die Map wechselt in §6§l3 §7Minuten.");
    run("tick 3600");
    seen("Admin title: §3MilaVik");
    seen("Admin subtitle: §7➟ §ca" + MapChange.zahl);
    assertEquals("a" + MapChange.zahl, player("Admin").getWorld().getName());
  }

  @Test
  void potionShopTakesCoinsOrRefuses() {
    // Slot 8 holds the chest that opens the Extras menu. Slot 11 and then 3 buys jump for 25
    // coins, leaving 5.
    run("Admin /addcoins 30", "hold Admin 8", "rightclick Admin");
    assertEquals(1, count("Admin menu: §8« §e§lExtras §8»"));
    run("click Admin 11", "click Admin 3");
    assertEquals(1, count("Admin effect added: JUMP"));
    assertEquals(5, coins("Admin"));
    // This effect needs 40 coins, so it is refused and the 5 coins stay.
    run("click Admin 4");
    seen("Admin chat: " + Data.pf + "§cDu benötigst Mindestens §l40 §cCoins.");
    assertEquals(5, coins("Admin"));
    assertEquals(0, count("Admin took"));
  }

  @Test
  void boughtBlockPlacedOutsideBuildMode() {
    // Slot 13 and then 3 buys the block for Admin's single coin.
    run("Admin /addcoins 1", "hold Admin 8", "rightclick Admin", "click Admin 13", "click Admin 3");
    seen("Admin chat: " + Data.pf + "§7Du hast dir erfolgreich ein §6§lBlock §7gekauft.");
    assertEquals(0, coins("Admin"));
    run("hold Admin 2", "place Admin");
    // Admin is not in build mode, so the place is allowed only because Event_Extras un-cancels it.
    seen("Admin place SANDSTONE: placed");
  }

  @Test
  void weatherStays() {
    run("weather world");
    seen("weather world: cancelled");
  }

  @Test
  void statsBoardWhileSneaking() {
    // As many coins as the kill Event_Join gives, so both lines show 1.
    run("Admin /addcoins 1");
    out.reset();
    run("sneak Admin");
    // The sidebar lines are joined with " | ".
    assertEquals(1, count("Admin sidebar: §8» §4§lStats §8| §4KBFFA §8« | §a | §d§lCoins  | §8✘  §71 | §b | §d§lKills  | §8✘   §71"
        + " | §c | §d§lTode  | §8✘ §71 | §d"));
    run("sneak Admin");
    assertEquals(1, count("Admin sidebar: §8» §3§lMilaVik §8«"));
  }

  @Test
  void knockbackWithoutDamage() {
    // A hit and a fall both leave health at 20.0, since non-void damage is set to 0.
    run("join Bob", "hit Bob Admin", "fall Bob");
    assertEquals(2, count("Bob health: 20.0"));
  }

  @Test
  void jetpackAndEnterhaken() {
    Main.changeKit(player("Admin"), 1);
    // Facing yaw 0 and pitch 0, the view is (-0.0, 0, 1); doubled it gives z 2.0, -0.0 stays -0.0,
    // and y is then set to 1.
    run("tp Admin a1 1 70 1", "hold Admin 1", "rightclick Admin");
    seen("Admin velocity: -0.0,1.0,2.0");
    Main.changeKit(player("Admin"), 4);
    run("fish Admin");
    // The pull is half the way to the hook, so 2.5 along z means the hook landed 5 blocks ahead.
    seen("Admin velocity: 0.0,0.0,2.5");
  }
}
