// Stand-in for the Bukkit API (not the real host): an event type's handler list (the stand-in's plugin manager keeps the handlers itself).
package org.bukkit.event;

public class HandlerList {}
