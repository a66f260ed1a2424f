// Stand-in for the Bukkit API (not the real host): the server.
package org.bukkit;

import java.util.Collection;
import java.util.UUID;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * Declares seven methods; Bukkit's real Server interface declares many more.
 */
public interface Server {
    PluginManager getPluginManager();

    BukkitScheduler getScheduler();

    ConsoleCommandSender getConsoleSender();

    PluginCommand getPluginCommand(String name);

    Collection<? extends Player> getOnlinePlayers();

    Player getPlayer(UUID id);

    boolean dispatchCommand(CommandSender sender, String line);
}
