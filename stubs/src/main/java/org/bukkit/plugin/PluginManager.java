//stand-in for Bukkit's plugin manager: registered event handlers
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {
	final List<Listener> listeners = new ArrayList<>();
	final List<Method> handlers = new ArrayList<>();

	/**
	 * Ignores plugin and handler priority, unlike Bukkit.
	 */
	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method m : listener.getClass().getDeclaredMethods()) {
			if (m.isAnnotationPresent(EventHandler.class) && m.getParameterCount() == 1) {
				m.setAccessible(true);
				listeners.add(listener);
				handlers.add(m);
			}
		}
	}

	//calls each handler whose parameter the event fits
	public void callEvent(Object event) {
		for (int i = 0; i < handlers.size(); i++) {
			if (handlers.get(i).getParameterTypes()[0].isInstance(event)) {
				try {
					handlers.get(i).invoke(listeners.get(i), event);
				} catch (IllegalAccessException | InvocationTargetException e) {
					// Bukkit logs handler exceptions; here they propagate, skipping later
					// handlers.
					throw new RuntimeException(e.getCause());
				}
			}
		}
	}
}
