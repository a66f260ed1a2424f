// Stand-in for the Bukkit API (not the real host): an entity that can be ridden.
package org.bukkit.entity;

public interface Vehicle extends Entity {}
