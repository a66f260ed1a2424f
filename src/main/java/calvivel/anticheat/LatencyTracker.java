/*
 * Estimates a player's latency in milliseconds from the time between update calls, minus 50 ms,
 * and keeps a peak value that rises at once and decays slowly. getLatency can only raise the peak;
 * update also resets the timer.
 */
package calvivel.anticheat;

public class LatencyTracker {
    public long peak = 0;
    public long lastNanos = 0;
    public long lastHighMillis = 0;
    public int streak = 0;

    public int getLatency() {
        // For example, 120 ms since the last update gives 70.
        long latency = (System.nanoTime() - lastNanos - 50000000L) / 1000000L;
        if (latency > peak) {
            peak = latency;
            if (latency > 75L) {
                lastHighMillis = System.currentTimeMillis();
            }
        }
        return (int)peak;
    }

    public void update() {
        long latency = (System.nanoTime() - lastNanos - 50000000L) / 1000000L;
        if (latency < 0L) {
            latency = 0L;
        }
        if (lastNanos == 0L) {
            latency = 0L;
        }
        if (latency > 75L && latency >= peak) {
            // The streak counts consecutive updates above 75 ms that reach the peak and resets on
            // any other update.
            if (streak++ > 0) {
            }
            lastHighMillis = System.currentTimeMillis();
        }
        else
            streak = 0;
        if (latency > peak) {
            peak = latency;
            if (latency > 75L) {
                lastHighMillis = System.currentTimeMillis();
            }
        } else {
            // decay the peak slowly once no high latency was seen for a second
            if (System.currentTimeMillis() - lastHighMillis > 1000L) {
                // For example, peak 60 and latency 0 give (300 + 0) / 6 = 50.
                peak = (peak * 5L + latency) / 6L;
            }
        }
        // Set last, so the next call measures from the end of this one.
        lastNanos = System.nanoTime();
    }
}
