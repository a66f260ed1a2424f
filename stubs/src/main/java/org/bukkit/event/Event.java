// Stand-in for the Bukkit API (not the real host): an event that plugins listen to.
package org.bukkit.event;

public abstract class Event {
    public abstract HandlerList getHandlers();
}
