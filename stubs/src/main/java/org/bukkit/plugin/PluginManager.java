// Stand-in for the Bukkit API (not the real host): plugins by name and event dispatch to @EventHandler methods.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {
    /** Stand-in: the server puts each loaded plugin here under its name. */
    public final Map<String, Plugin> plugins = new ConcurrentHashMap<>();
    private final List<Object[]> handlers = new CopyOnWriteArrayList<>();
    private final Consumer<String> out;

    public PluginManager(Consumer<String> out) { this.out = out; }

    public Plugin getPlugin(String name) { return plugins.get(name); }

    /** Registers every @EventHandler method of the listener (and its superclasses) taking one Event. */
    public void registerEvents(Listener listener, Plugin plugin) {
        for (Class<?> c = listener.getClass(); c != null; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.isAnnotationPresent(EventHandler.class) && m.getParameterCount() == 1
                        && Event.class.isAssignableFrom(m.getParameterTypes()[0])) {
                    m.setAccessible(true);
                    handlers.add(new Object[] {listener, m});
                }
            }
        }
    }

    /** Calls each handler whose parameter accepts the event; a handler's exception is printed. */
    public void callEvent(Event event) {
        for (Object[] h : handlers) {
            Method m = (Method) h[1];
            if (!m.getParameterTypes()[0].isInstance(event)) continue;
            try {
                m.invoke(h[0], event);
            } catch (Exception e) {
                Throwable t = e instanceof InvocationTargetException ? e.getCause() : e;
                out.accept("Could not pass " + event.getClass().getSimpleName() + " to " + m + ": " + t);
                t.printStackTrace();
            }
        }
    }
}
