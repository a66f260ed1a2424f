/*
 * Estimates ticks per second when run once per tick: runs within one wall-clock second are
 * counted, and the first run of a new second averages that count into tickCounter.elapsed, e.g. 20
 * and 18 give 19.
 */
package calvivel.anticheat;

public class TickTask implements Runnable {
    public long currentSecond;
    public int ticksThisSecond;
    public final TickCounter tickCounter;
    public long lastSecond;

    @Override
    public void run() {
        currentSecond = System.currentTimeMillis() / 1000L;
        if (currentSecond == lastSecond) {
            ticksThisSecond++;
        } else {
            this.lastSecond = currentSecond;
            this.tickCounter.elapsed = this.tickCounter.elapsed == 0 ? ticksThisSecond : (this.tickCounter.elapsed + ticksThisSecond) / 2.0;
            ticksThisSecond = 1;
        }
    }

    public TickTask(TickCounter tickCounter) {
        this.tickCounter = tickCounter;
    }
}
