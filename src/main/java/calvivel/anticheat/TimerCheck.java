/*
 * Estimates client game speed from the wall-clock gaps between movement packets. It keeps the last
 * 50 gaps in a bounded list and compares their average with 50 ms. Position events push a fixed
 * 135 ms sample into the same window, which raises the average and lowers the computed speed.
 */
package calvivel.anticheat;

import java.util.Collection;

public class TimerCheck extends Check {

    private long lastTime;

    private final BoundedList samples = new BoundedList(50);

    public TimerCheck(PlayerState data) {
        super(data, Category.World, "Timer (A)", "Timer-A", "Detect for faster game speed than normal.", CheckStage.FINAL);
    }

    @Override
    public void handlePacket(AntiCheatEvent event) {
        if (event instanceof MovePacketEvent) {
            MovePacketEvent move = (MovePacketEvent) event;
            // Skips moves until the player has been alive 100 ticks and at least twice their ping;
            // lastTime is not updated during the skip.
            if (move.getFrom() == null || move.getTo() == null || getContext().ticksAlive < 100 || getContext().ticksAlive < getContext().getPing() * 2L) {
                return;
            }

            long now = getTimeMillis();
            long delta = now - lastTime;

            // Gaps of 0 or 1 ms are left out of the samples.
            if (delta > 1L) {
                this.samples.add(delta);
            }

            if (this.samples.isFull()) {
                final double average = this.averageInterval(this.samples);
                // An average of 45 ms gives 50 / 45 ≈ 1.11, above the 1.05 threshold; each such
                // packet raises the level by one, flags only once it passes 30, and is capped at
                // 50.
                final double speed = 50.0 / average;
                if (speed >= 1.05 && !move.getData().irregularTiming) {
                    if ((this.violationLevel += 1.0) > 30.0) {
                        this.violationLevel = Math.min(this.violationLevel, 50.0);
                        this.getContext().setActionType(ActionType.ALL);
                        this.flagWithReason("Speed: " + speed);
                    }
                } else {
                    this.violationLevel = Math.max(0.0, this.violationLevel - 1.0);
                }
            }

            this.lastTime = now;
        }
        if (event instanceof PositionPacketEvent) {
            this.samples.add(135L);
        }
    }
    public double averageInterval(Collection<? extends Number> values) {
        return values.stream().mapToDouble(Number::doubleValue).average().orElse(0.0);
    }


}
