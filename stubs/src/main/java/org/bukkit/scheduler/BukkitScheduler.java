// Stand-in for the Bukkit API (not the real host): tasks run by server ticks (50 ms); sync ones on the main thread, async ones on a pool.
package org.bukkit.scheduler;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;
import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
    private final List<BukkitTask> tasks = new CopyOnWriteArrayList<>();
    private final AtomicInteger ids = new AtomicInteger();
    private final Executor async;
    private final Consumer<String> out;
    private volatile long tick;

    public BukkitScheduler(Executor async, Consumer<String> out) {
        this.async = async;
        this.out = out;
    }

    public BukkitTask runTask(Plugin p, Runnable r) { return add(r, 0, 0, false); }

    public BukkitTask runTaskLater(Plugin p, Runnable r, long delay) { return add(r, delay, 0, false); }

    public BukkitTask runTaskTimer(Plugin p, Runnable r, long delay, long period) { return add(r, delay, period, false); }

    public BukkitTask runTaskAsynchronously(Plugin p, Runnable r) { return add(r, 0, 0, true); }

    public BukkitTask runTaskLaterAsynchronously(Plugin p, Runnable r, long delay) { return add(r, delay, 0, true); }

    public BukkitTask runTaskTimerAsynchronously(Plugin p, Runnable r, long delay, long period) {
        return add(r, delay, period, true);
    }

    /** A task first runs on the next tick at the earliest; a timer's period is at least one tick. */
    private BukkitTask add(Runnable r, long delay, long period, boolean isAsync) {
        BukkitTask t = new BukkitTask(ids.incrementAndGet(), r, tick + Math.max(1, delay), period, isAsync);
        tasks.add(t);
        return t;
    }

    /** Stand-in: ticks run so far. */
    public long currentTick() { return tick; }

    /** Stand-in: one tick, on the main thread: runs the due sync tasks, hands the due async ones to the pool. */
    public void tick() {
        long now = ++tick;
        for (BukkitTask t : tasks) {
            if (t.cancelled) tasks.remove(t);
            if (t.cancelled || t.next > now) continue;
            if (t.period > 0) t.next = now + t.period;
            else tasks.remove(t);
            if (t.async) async.execute(() -> run(t));
            else run(t);
        }
    }

    private void run(BukkitTask t) {
        try {
            t.task.run();
        } catch (Throwable e) {
            out.accept("Task #" + t.id + " threw " + e);
            e.printStackTrace();
        }
    }
}
