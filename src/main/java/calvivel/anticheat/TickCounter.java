/*
 * Schedules a TickTask for this counter every server tick, starting at once. Each call to
 * scheduleTimer starts one more timer.
 */
package calvivel.anticheat;

import org.bukkit.Bukkit;

public class TickCounter {

    public double elapsed;

    public void scheduleTimer() {
        // Runs every tick, starting immediately
        Bukkit.getServer().getScheduler().runTaskTimer(AntiCheat.plugin,
                new TickTask(this), 0L, 1L);
    }

    public double getElapsed() {
        return elapsed;
    }

}
