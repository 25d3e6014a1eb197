/*
 * Declares a listener with no handlers, so registering it reacts to no events.
 */
package de.milavik.events;

import org.bukkit.event.Listener;

public class Event_Mapchange implements Listener{
	
}
