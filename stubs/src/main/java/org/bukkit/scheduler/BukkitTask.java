// Stand-in for the Bukkit API (not the real host): a scheduled task.
package org.bukkit.scheduler;

public class BukkitTask {
    final int id;
    final Runnable task;
    final long period;
    final boolean async;
    volatile long next;
    volatile boolean cancelled;

    BukkitTask(int id, Runnable task, long next, long period, boolean async) {
        this.id = id;
        this.task = task;
        this.next = next;
        this.period = period;
        this.async = async;
    }

    public int getTaskId() { return id; }

    public void cancel() { cancelled = true; }
}
