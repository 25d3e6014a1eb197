/*
 * Cancels every weather change event, so the world keeps whatever weather it currently has.
 */
package de.milavik.events;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.weather.WeatherChangeEvent;

public class Event_Weatherchange implements Listener{

	@EventHandler
	public void onWeatherChange(WeatherChangeEvent e) {
		e.setCancelled(true);
	}
	
}
