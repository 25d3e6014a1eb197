/*
 * Builds a coin shop out of Bukkit listeners: right-clicking a chest item named as the Extras menu
 * opens a three-row menu, and clicks on its entries open sub-menus for potion effects or blocks.
 * Menus are recognised only by their titles and entries only by item type plus display name, so
 * the strings set when a menu is built must equal the strings the click handlers compare. Each
 * purchase handler checks the player's coins from StatsManager against a fixed price, applies the
 * effect or item, calls removeCoins with that price and rebuilds the scoreboard. The class has no
 * fields, so every menu is created anew on each call.
 */
package de.milavik.inventorys;

import de.milavik.utils.Data;
import de.milavik.utils.ScoreboardManager;
import de.milavik.utils.StatsManager;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Every InventoryClickEvent reaches all five click handlers below, and each filters by item type
 * and display name, so one click opens a menu or sells something in at most one of them as long as
 * those names stay distinct.
 */
public class Kit_inv implements Listener {

	/**
	 * Opens the main Extras menu on a right click, in air or on a block, while the player holds a
	 * CHEST whose display name equals the menu title. Any exception thrown by the checks, for
	 * example when the held item has no meta, is caught and the handler then does nothing.
	 */
	@EventHandler
	public void onClick(PlayerInteractEvent e) {
	   Player p = e.getPlayer();
	   // Lore lines for the two live entries, built on every interact event before any check runs.
	   List<String> ptlore = new ArrayList<String>();
	   ptlore.add("§eKaufe dir Trankeffekte womit");
	   ptlore.add("§edu dir einen kleinen");
	   ptlore.add("§eSpielvorteil verschaffst.");
	   List<String> exlore = new ArrayList<String>();
	   exlore.add("§eKaufe dir tolle Extras!");
	   exlore.add("§eSie k§nnen villeicht dein");
	   exlore.add("§eMinecraft Leben retten!");
	   try {
	   if(p.getItemInHand() != null && p.getItemInHand().getItemMeta().getDisplayName() != null && p.getItemInHand().getType() != Material.AIR && p.getItemInHand() != null && e.getItem() != null && p.getItemInHand().getType() != null) { //Wenn er ein Item in der Hand hat.
		   if(p.getItemInHand().getType().equals(Material.CHEST)) { //Wenn der Typ der Kiste ist.
				  if(p.getItemInHand().getItemMeta().getDisplayName().equals("§8« §e§lExtras §8»")) { //Wenn das Item und die Überschrift Stimmt.
					  // Left clicks and physical actions fall through, so only right clicks open
					  // the menu.
					  if(e.getAction().equals(Action.RIGHT_CLICK_AIR) || e.getAction().equals(Action.RIGHT_CLICK_BLOCK) && e.getAction() != null) { //Wenn man einen rechtsklick macht:
						  // 9*3 = 27 slots in three rows; slots 11, 13 and 15 are the third, fifth
						  // and seventh columns of the middle row, which starts at slot 9.
						  Inventory inv = Bukkit.createInventory(null, 9*3, "§8« §e§lExtras §8»");
						  ItemStack potions = new ItemStack(Material.POTION, 1, (short) 8194);
						  ItemMeta potionsmeta = potions.getItemMeta();
						  potionsmeta.setDisplayName("§d§lTrankeffekte");
						  potionsmeta.setLore(ptlore);
						  potions.setItemMeta(potionsmeta);
						  inv.setItem(11, potions);
						  
						  ItemStack extraitems = new ItemStack(Material.ENDER_CHEST);
						  ItemMeta eimeta = extraitems.getItemMeta();
						  eimeta.setDisplayName("§5§lExtras");
						  eimeta.setLore(exlore);
						  extraitems.setItemMeta(eimeta);
						  inv.setItem(13, extraitems);
						  
						  ItemStack efa = new ItemStack(Material.GOLD_NUGGET);
						  ItemMeta efameta = efa.getItemMeta();
						  // No handler here reacts to a GOLD_NUGGET, so clicking this entry only
						  // triggers the cancel in onPClick.
						  efameta.setDisplayName("§4EFA §7(§cComing Soon..§7)");
						  efa.setItemMeta(efameta);
						  inv.setItem(15, efa);
						  
						  ItemStack holder = new ItemStack(Material.STAINED_GLASS_PANE);
						  ItemMeta holdermeta = holder.getItemMeta();
						  holdermeta.setDisplayName("");
						  holder.setItemMeta(holdermeta);
	
						  p.openInventory(inv);
						  p.playSound(p.getLocation(), Sound.BURP, 1, 1);
						  ItemStack web = new ItemStack(Material.WEB);
						  ItemMeta webmeta = web.getItemMeta();
						  webmeta.setDisplayName("§r§lCobweb");
						  web.setItemMeta(webmeta);
					  }
				  }
		   }
	   }
	   }catch(Exception exc) {
		   
	   }
	   }
	/**
	 * Does two jobs: it cancels clicks in any of the three shop menus by their titles, and it
	 * opens the nine-slot potion menu when the Trankeffekte potion is clicked. The potion
	 * inventory is created first on every click because its title also serves in the cancel check.
	 */
	@EventHandler
	public void onPClick(InventoryClickEvent e) {
		Inventory potion = Bukkit.createInventory(null, 9, "§8§ §e§lPotions §8§");
		Player p = (Player) e.getWhoClicked();
		// A click in a shop menu only picks an entry; nothing is taken out of the menu.
		if(e.getInventory().getName().equals("§8« §e§lExtras §8»") || e.getInventory().getName().equals(potion.getName()) || e.getInventory().getName().equals("§8§« §5§lExtras §8§»")) {
			e.setCancelled(true);
		}
		// The guard drops empty slots and air, so getItemMeta below is only reached for a real
		// item.
		if(e.getCurrentItem() != null && e.getCurrentItem().getType() != Material.AIR && p.getInventory() != null && p.getInventory().getName() != null){
			if(e.getCurrentItem().getType().equals(Material.POTION)) {
				// The display name is the lookup key, so it must match the text set in onClick
				// exactly.
				if("§d§lTrankeffekte".equals(e.getCurrentItem().getItemMeta().getDisplayName())) {
					List<String> lorejb = new ArrayList<String>();
					lorejb.add("§81:30Minute §2Sprungkraft");
					List<String> lorespeed = new ArrayList<String>();
					lorespeed.add("§81:30Minute §bSchnelligkeit");
					List<String> loreinvi = new ArrayList<String>();
					loreinvi.add("§830Sekunden §7§lUnsichtbarkeit");
					ItemStack jumpboost = new ItemStack(Material.POTION, 1, (short) 8235);
					ItemMeta jbmeta = jumpboost.getItemMeta();
					jbmeta.setDisplayName("§2§lSprungkraft §7(§c25KBCoins§7)");
					jbmeta.setLore(lorejb);
					jumpboost.setItemMeta(jbmeta);
					
					ItemStack speed = new ItemStack(Material.POTION, 1, (short) 8194);
					ItemMeta speedmeta = speed.getItemMeta();
					speedmeta.setDisplayName("§b§lSchnelligkeit §7(§c20KBCoins§7)");
					speedmeta.setLore(lorespeed);
					speed.setItemMeta(speedmeta);
					
					ItemStack invi = new ItemStack(Material.POTION, 1, (short) 8238);
					ItemMeta invmeta = invi.getItemMeta();
					invmeta.setDisplayName("§7§lUnsichtbarkeit §7(§c40KBCoins§7)");
					invmeta.setLore(loreinvi);
					invi.setItemMeta(invmeta);
					
					ItemStack pholder = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 7);
					ItemMeta pholdermeta = pholder.getItemMeta();
					pholdermeta.setDisplayName(" ");
					pholder.setItemMeta(pholdermeta);
					
					// Panes in slots 0-2 and 6-8 frame jump boost, invisibility and speed in slots
					// 3, 4 and 5.
					potion.setItem(0, pholder);
					potion.setItem(1, pholder);
					potion.setItem(2, pholder);
					potion.setItem(3, jumpboost);
					potion.setItem(4, invi);
					potion.setItem(5, speed);
					potion.setItem(6, pholder);
					potion.setItem(7, pholder);
					potion.setItem(8, pholder);
					
					
					p.openInventory(potion);
					p.playSound(p.getLocation(), Sound.PISTON_EXTEND, 1, 1);
				}
			}
		}	
	}
	/**
	 * Sells jump boost for 25 coins. Like the other purchase handlers it matches on item type and
	 * display name only, whatever inventory was clicked, and does not cancel the click itself; the
	 * cancel comes from onPClick when the click lands in a shop menu.
	 */
	@EventHandler
	public void onJBClick(InventoryClickEvent e) {
		Player p = (Player) e.getWhoClicked();
		if(e.getCurrentItem() != null && e.getCurrentItem().getType() != Material.AIR && p.getInventory() != null && p.getInventory().getName() != null){
			if(e.getCurrentItem().getType().equals(Material.POTION)) {
				if("§2§lSprungkraft §7(§c25KBCoins§7)".equals(e.getCurrentItem().getItemMeta().getDisplayName())) {
					// With 30 coins the check passes, removeCoins is called with 25 and the
					// scoreboard is rebuilt; with 24 coins only the error message and sound
					// follow.
					if(StatsManager.getCoins(p) >= 25) {
						// Duration is in ticks: 20*90 = 1800 ticks, at 20 ticks per second 90
						// seconds, the 1:30 given in the lore; amplifier 1 is the effect's second
						// level.
						p.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, 20*90, 1));
						p.sendMessage(Data.pf + "§7Du hast dir erfolgreich §2§lSprungkraft §7gekauft.");
						p.playSound(p.getLocation(), Sound.LEVEL_UP, 1, 1);
						StatsManager.removeCoins(p, 25);
						// Rebuilt after the coin change so the shown balance follows it.
						ScoreboardManager.setScoreboard(p);
					}else {
						p.sendMessage(Data.pf + "§cDu benötigst Mindestens §l25 §cCoins.");
						p.playSound(p.getLocation(), Sound.DONKEY_ANGRY, 1, 1);
					}
				}
			}
		}
	}
	/**
	 * Sells invisibility for 40 coins in the same pattern as onJBClick.
	 */
	@EventHandler
	public void onInviClick(InventoryClickEvent e) {
		Player p = (Player) e.getWhoClicked();
		if(e.getCurrentItem() != null && e.getCurrentItem().getType() != Material.AIR && p.getInventory() != null && p.getInventory().getName() != null){
			if(e.getCurrentItem().getType().equals(Material.POTION)) {
				if("§7§lUnsichtbarkeit §7(§c40KBCoins§7)".equals(e.getCurrentItem().getItemMeta().getDisplayName())) {
					if(StatsManager.getCoins(p) >= 40) {
						// 20*30 = 600 ticks, the 30 seconds named in the lore.
						p.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 20*30, 1));
						p.sendMessage(Data.pf + "§7Du hast dir erfolgreich §7§lUnsichtbarkeit §7gekauft.");
						p.playSound(p.getLocation(), Sound.LEVEL_UP, 1, 1);
						StatsManager.removeCoins(p, 40);
						ScoreboardManager.setScoreboard(p);
					}else {
						p.sendMessage(Data.pf + "§cDu benötigst Mindestens §l40 §cCoins.");
						p.playSound(p.getLocation(), Sound.DONKEY_ANGRY, 1, 1);
					}
				}
			}
		}	
	}
	/**
	 * Sells speed for 20 coins in the same pattern; 20*90 ticks gives the 90 seconds in the lore.
	 */
	@EventHandler
	public void onSpeedClick(InventoryClickEvent e) {
		Player p = (Player) e.getWhoClicked();
		if(e.getCurrentItem() != null && e.getCurrentItem().getType() != Material.AIR && p.getInventory() != null && p.getInventory().getName() != null){
			if(e.getCurrentItem().getType().equals(Material.POTION)) {
				if("§b§lSchnelligkeit §7(§c20KBCoins§7)".equals(e.getCurrentItem().getItemMeta().getDisplayName())) {
					// The check uses >=, so a player with exactly 20 coins can still buy.
					if(StatsManager.getCoins(p) >= 20) {
						p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 20*90, 1));
						p.sendMessage(Data.pf + "§7Du hast dir erfolgreich §b§lSchnelligkeit §7gekauft.");
						p.playSound(p.getLocation(), Sound.LEVEL_UP, 1, 1);
						StatsManager.removeCoins(p, 20);
						ScoreboardManager.setScoreboard(p);
					}else {
						p.sendMessage(Data.pf + "§cDu benötigst Mindestens §l20 §cCoins.");
						p.playSound(p.getLocation(), Sound.DONKEY_ANGRY, 1, 1);
					}
				}
			}
		}	
	}
	
	/**
	 * Opens the nine-slot blocks menu when the Extras ender chest from the main menu is clicked;
	 * its title is one of the three in which onPClick cancels clicks.
	 */
	@EventHandler
	public void onGadetClick(InventoryClickEvent e) {
		Inventory extras = Bukkit.createInventory(null, 9, "§8§« §5§lExtras §8§»");
		Player p = (Player) e.getWhoClicked();
		if(e.getCurrentItem() != null && e.getCurrentItem().getType() != Material.AIR && p.getInventory() != null && p.getInventory().getName() != null){
			if(e.getCurrentItem().getType().equals(Material.ENDER_CHEST)) {
				// Must match the name set in onClick.
				if("§5§lExtras".equals(e.getCurrentItem().getItemMeta().getDisplayName())) {
					ItemStack blocks = new ItemStack(Material.SANDSTONE);
					ItemMeta blocksmeta = blocks.getItemMeta();
					blocksmeta.setDisplayName("§6§lBlöcke §7(§c1KBCoinö7)");
					blocks.setItemMeta(blocksmeta);
					
					ItemStack pholder = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 7);
					ItemMeta pholdermeta = pholder.getItemMeta();
					pholdermeta.setDisplayName(" ");
					pholder.setItemMeta(pholdermeta);
					
					extras.setItem(0, pholder);
					extras.setItem(1, pholder);
					extras.setItem(2, pholder);
					// Only slot 3 holds an entry; slots 4 and 5 stay empty between the panes.
					extras.setItem(3, blocks);
					extras.setItem(6, pholder);
					extras.setItem(7, pholder);
					extras.setItem(8, pholder);
					
					
					p.openInventory(extras);
					p.playSound(p.getLocation(), Sound.PISTON_EXTEND, 1, 1);
				}
			}
		}	
	}
	/**
	 * Sells one sandstone block per click for 1 coin.
	 */
	@EventHandler
	public void onBlockClick(InventoryClickEvent e) {
		Player p = (Player) e.getWhoClicked();	
		if(e.getCurrentItem() != null && e.getCurrentItem().getType() != Material.AIR && p.getInventory() != null && p.getInventory().getName() != null){
			if(e.getCurrentItem().getType().equals(Material.SANDSTONE)) {
				// This must match the name set in onGadetClick character for character, including
				// its colour codes.
				if("§6§lBlöcke §7(§c1KBCoinö7)".equals(e.getCurrentItem().getItemMeta().getDisplayName())) {
					if(StatsManager.getCoins(p) >= 1) {
						// The block given out carries a shorter name than the shop entry, so
						// clicking it later in the player's own inventory does not match the key
						// above and buys nothing.
						ItemStack blocks = new ItemStack(Material.SANDSTONE);
						ItemMeta blocksmeta = blocks.getItemMeta();
						blocksmeta.setDisplayName("§6§lBlöcke");
						blocks.setItemMeta(blocksmeta);
						p.getInventory().addItem(blocks);
						p.sendMessage(Data.pf + "§7Du hast dir erfolgreich ein §6§lBlock §7gekauft.");
						p.playSound(p.getLocation(), Sound.LEVEL_UP, 1, 1);
						StatsManager.removeCoins(p, 1);
						ScoreboardManager.setScoreboard(p);
					}else {
						p.sendMessage(Data.pf + "§cDu benötigst Mindestens §l1 §cCoin.");
						p.playSound(p.getLocation(), Sound.DONKEY_ANGRY, 1, 1);
					}
				}
			}
		}
	}

}
