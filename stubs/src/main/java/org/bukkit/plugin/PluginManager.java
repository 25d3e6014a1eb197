// Stand-in for the game server: calls each registered @EventHandler method whose parameter takes
// the event, in registration order. A handler that throws is reported and the others still run.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {
  private final List<Map.Entry<Listener, Method>> handlers = new ArrayList<>();

  public void registerEvents(Listener listener, Plugin plugin) {
    for (Method m : listener.getClass().getMethods())
      if (m.isAnnotationPresent(EventHandler.class) && m.getParameterCount() == 1)
        handlers.add(new SimpleEntry<>(listener, m));
  }

  public void callEvent(Event event) {
    for (Map.Entry<Listener, Method> h : handlers) {
      if (!h.getValue().getParameterTypes()[0].isInstance(event))
        continue;
      try {
        h.getValue().invoke(h.getKey(), event);
      } catch (InvocationTargetException | IllegalAccessException e) {
        System.err.println("Could not pass event " + event.getClass().getSimpleName() + " to "
            + h.getKey().getClass().getName() + "." + h.getValue().getName());
        (e.getCause() != null ? e.getCause() : e).printStackTrace();
      }
    }
  }
}
