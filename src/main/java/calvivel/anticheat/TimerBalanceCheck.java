/*
 * Times move packets against a budget of 50 ms each, building a balance that grows when packets
 * arrive early; each position packet removes 50 from it. Nothing is measured until the player has
 * lived 100 ticks and the shared tick counter reports at least 18.
 */
package calvivel.anticheat;

public class TimerBalanceCheck extends Check {
    private long balance = 0;
    private long lastTime = 0;

    @Override
    public void handlePacket(AntiCheatEvent a) {
        if (a instanceof MovePacketEvent) {
            MovePacketEvent move = (MovePacketEvent) a;
            long now = getTimeMillis();
            if (getContext().ticksAlive < 100 || AntiCheat.tickCounter.getElapsed() < 18) {
                return;
            }

            // A lastTime of 0 marks the first measured packet, which only sets the baseline.
            if (lastTime == 0) {
                lastTime = now;
                return;
            }

            // Move packets are expected about every 50 ms; a growing balance means they come too fast.
            long delta = now - lastTime;
            // Two packets 40 ms apart add 10, which passes 5, so one violation is added and the
            // balance restarts at 0.
            balance += 50 - delta;
            if (balance > 5) {
                if (incrementViolations() > 5D) {
                    flagWithReason("balance: " + balance);
                }
                balance = 0;
            } else {
                reduceViolations(0.001D);
            }

            lastTime = now;
        } else if (a instanceof PositionPacketEvent) {
            if (getContext().ticksAlive < 100 || AntiCheat.tickCounter.getElapsed() < 18) {
                return;
            }

            if (lastTime == 0) {
                return;
            }

            balance -= 50;
        }
    }

    public TimerBalanceCheck(PlayerState data) {
        super(data, Category.World, "Timer (C)", "Timer-C", "Detect for balance timer.", CheckStage.FINAL);
    }
}
