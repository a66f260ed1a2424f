// Stand-in for the Bukkit API (not the real host): the server console.
package org.bukkit.command;

public interface ConsoleCommandSender extends CommandSender {}
