/*
 * Measures the wall-clock gaps between move packets to spot a game running slower than normal.
 * Each gap goes into intervals. Once that list is full, the mean gap gives a speed ratio against
 * 50 ms, and getDeviation gives the spread. Steady, slow packets raise violationLevel until it
 * passes 35 and flags. Any other full window halves it.
 */
package calvivel.anticheat;

import java.util.Collection;

public class TimerBCheck extends Check {
    private final BoundedList intervals = new BoundedList(50);
    private long lastTime;
    public double getDeviation(Collection collection) {
        return Math.sqrt(getVariance(collection));
    }
    public TimerBCheck(PlayerState playerData) {
        super(playerData, Category.World, "Timer (B)", "Timer-B", "Detect for slower game speed than normal.", CheckStage.FINAL);
    }
    /**
     * Returns the sum of squared differences from the mean, without dividing by the count, and
     * getDeviation takes its square root. Example: 40 and 60 give a mean of 50 and a sum of 200,
     * so the deviation is about 14.1. An empty collection returns 0.
     */
    public double getVariance(Collection collection) {
        int count = 0;
        double sum = 0.0D;

        for(Object value : collection) {
            sum += ((Number)value).doubleValue();
            ++count;
        }

        double mean = sum / (double)count;
        double sqrsum = 0.0D;

        for(Object value : collection) {
            sqrsum += Math.pow(((Number)value).doubleValue() - mean, 2.0D);
        }

        return sqrsum;
    }
    @Override
    public void handlePacket(AntiCheatEvent event) {
        if (event instanceof MovePacketEvent) {
            final MovePacketEvent moveEvent = (MovePacketEvent) event;
            if (moveEvent.getFrom() == null || moveEvent.getTo() == null) {
                return;
            }
            // Skips players alive under 100 ticks, or under twice their ping. These returns also
            // skip the lastTime update.
            if(getContext().ticksAlive < 100 || getContext().ticksAlive < (getContext().getPing()*2)) {
                return;
            }
            final long currentTime = getTimeMillis();
            final long delta = currentTime - lastTime;

            intervals.add(delta);

            if (intervals.isFull()) {
                final double average = intervals.stream()
                        .mapToDouble(l -> (long) l)
                        .average()
                        .orElse(1.0D);

                // Example: an average gap of 60 ms gives 50 / 60 ≈ 0.83. That is at or under 0.89,
                // so it counts if the deviation is also under 50.
                final double speedRatio = 50.0D / average;
                final double deviation = getDeviation(intervals);

                if(speedRatio != 0.05D && speedRatio <= 0.89D && deviation < 50D && !moveEvent.getData().irregularTiming){
                    violationLevel++;
                    if(violationLevel > 35D) {
                        getContext().setActionType(ActionType.ALL);
                        flagWithReason(String.format("Speed: %.2f Deviation: %.2f", speedRatio, deviation));
                    }
                }
                else {
                    // Example: a level of 36 halves to 18, so a few normal windows clear most of
                    // the level.
                    violationLevel = violationLevel/2D;
                }
            }

                // Every packet that gets past the early returns updates lastTime, whether or not
                // the window is full.
                lastTime = currentTime;
        }
    }

}
