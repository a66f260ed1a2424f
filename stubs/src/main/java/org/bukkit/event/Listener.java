// Stand-in for the Bukkit API (not the real host): marks a class holding event handlers.
package org.bukkit.event;

public interface Listener {}
