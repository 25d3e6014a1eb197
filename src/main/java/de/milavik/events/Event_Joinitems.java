/*
 * Gives each joining player two hotbar items: a named stick with Knockback 1 in the first slot and
 * a named chest in the last, replacing whatever those slots held.
 */
package de.milavik.events;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Event_Joinitems implements Listener{
	
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		
		Player p = e.getPlayer();
		
		ItemStack stick = new ItemStack(Material.STICK);
		ItemMeta stickmeta = stick.getItemMeta();
		stickmeta.setDisplayName("§8« §9§lKnockbackStick §7| LVL 1 §8»");
		stick.setItemMeta(stickmeta);
		// addUnsafeEnchantment skips the check that Knockback suits the item type, which a stick
		// would fail. It comes after setItemMeta so that replacing the meta does not drop the
		// enchantment.
		stick.addUnsafeEnchantment(Enchantment.KNOCKBACK, 1);
		ItemStack kits = new ItemStack(Material.CHEST);
		ItemMeta kitsmeta = kits.getItemMeta();
		kitsmeta.setDisplayName("§8« §e§lExtras §8»");
		kits.setItemMeta(kitsmeta);
		p.getInventory().setItem(0, stick);
		p.getInventory().setItem(8, kits);
	}
}
