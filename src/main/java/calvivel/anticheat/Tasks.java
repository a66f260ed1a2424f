/*
 * Static helpers over the Bukkit scheduler that always register tasks under AntiCheat.plugin, so
 * that field must be set first. Delays and periods are in server ticks. The sync variants run on
 * the main server thread. The async variants run off it and must not touch most Bukkit world or
 * player state.
 */
package calvivel.anticheat;

import org.bukkit.Bukkit;
import org.bukkit.scheduler.BukkitTask;

public final class Tasks {
    public static BukkitTask runTimer(Runnable runnable, long delay, long period) {
        return Bukkit.getScheduler().runTaskTimer(AntiCheat.plugin, runnable, delay, period);
    }
    private Tasks() {
        // Private constructor to prevent instantiation
    }

    public static BukkitTask runLater(Runnable runnable, long delay) {
        return Bukkit.getScheduler().runTaskLater(AntiCheat.plugin, runnable, delay);
    }

    public static BukkitTask runAsync(Runnable runnable) {
        return Bukkit.getScheduler().runTaskAsynchronously(AntiCheat.plugin, runnable);
    }

    public static BukkitTask runTimerAsync(Runnable runnable, long delay, long period) {
        return Bukkit.getScheduler().runTaskTimerAsynchronously(AntiCheat.plugin, runnable, delay, period);
    }

    public static BukkitTask runSync(Runnable run) {
        return Bukkit.getScheduler().runTask(AntiCheat.plugin, run);
    }

    public static BukkitTask runLaterAsync(Runnable run, long delay) {
        return Bukkit.getScheduler().runTaskLaterAsynchronously(AntiCheat.plugin, run, delay);
    }
}
