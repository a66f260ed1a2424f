/*
 * Flags airborne vertical motion that speeds upward or holds steady, using the change in Y between
 * the move packet's from and to positions. Each packet compares its delta with the one kept from
 * the previous checked packet, adding to violationLevel on a hit and decaying it otherwise.
 */
package calvivel.anticheat;

public class FlyMotionCheck extends Check {

    private float lastAccel;
    private float lastDelta;

    public FlyMotionCheck(PlayerState data) {
        super(data, Category.Movement, "Fly (B)", "Fly-B", "Detect for weird motion on air.", CheckStage.FINAL);
    }

    @Override
    public void handlePacket(AntiCheatEvent a) {
        if (a instanceof MovePacketEvent) {
            MovePacketEvent move = (MovePacketEvent) a;
            // Once a flag has set the action to MOVE, the exemption test below returns early, so
            // each such packet only decays the level by 0.5.
            if (getContext().getActionType() == ActionType.MOVE && violationLevel > 0) {
                violationLevel -= 0.5;
            }

            if (move.getPlayer().getAllowFlight() || move.getPlayer().getVehicle() != null || PlayerUtil.isInLiquid(move.getPlayer()) || PlayerUtil.isOnClimbable(move.getPlayer()) || PlayerUtil.isWithinGracePeriod(getContext()) || getContext().getActionType() != ActionType.NONE || PlayerUtil.isInWeb(getContext()) || PlayerUtil.isRecentlyDamaged(getContext())) {
                return;
            }

            float delta = (float) (move.getTo().getY() - move.getFrom().getY());
            if (move.getData().airTicks > 2 && !PlayerUtil.isAtHalfBlock(move.getPlayer()) && !move.getData().onGround && delta > lastDelta) {
                // The post-increment compares the old value, so with no decay in between the flag
                // fires on the fourth hit in a row.
                if (violationLevel++ > 2D) {
                    getContext().setActionType(ActionType.MOVE);
                    flagWithReason("To: " + delta + " From: " + lastDelta);
                }
            }
            else {
                violationLevel -= violationLevel > 0 ? 0.1f : 0;
            }

            float accel = delta - lastDelta;

            // A near-zero change, such as deltas of 0.10 and then 0.105, counts as a hover.
            if (move.getData().airTicks > 1 && Math.abs(accel) < 0.01) {
                if (violationLevel++ > 3D) {
                    getContext().setActionType(ActionType.MOVE);
                    flagWithReason("accel: " + accel);
                }
            }
            else {
                violationLevel -= violationLevel > 0 ? 0.25f : 0;
            }

            lastAccel = accel;
            lastDelta = delta;
        }
    }
}
