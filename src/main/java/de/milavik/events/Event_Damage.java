package de.milavik.events;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;

public class Event_Damage implements Listener {

	/**
	 * Players are knocked about, not hurt: the damage is set to 0 rather than cancelled, so a hit
	 * still knocks back. Only the void kills.
	 */
	@EventHandler
	public void onDamage(EntityDamageEvent e) {
		if (e.getEntity() instanceof Player && e.getCause() != DamageCause.VOID)
			e.setDamage(0);
	}
}
