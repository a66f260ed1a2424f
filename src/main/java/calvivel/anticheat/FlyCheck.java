/*
 * Checks vertical movement while airborne by predicting each move's Y delta from the previous one
 * (subtract 0.08 for gravity, then multiply by about 0.98 for drag) and comparing it with the real
 * delta. Moves covered by any exemption, such as allowed flight, vehicles, climbables, liquid,
 * webs, recent damage or grace periods, skip the comparison and only decay the violation level.
 * Mismatches raise the level by one, matches lower it by 0.5, and a flag fires once the level
 * passes 5.
 */
package calvivel.anticheat;

public class FlyCheck extends Check {

    /**
     * Updated only on moves that pass every exemption, so after an exempt stretch it still holds
     * the last airborne delta.
     */
    private double lastDeltaY;


    @Override
    public void handlePacket(AntiCheatEvent event) {
        if (event instanceof MovePacketEvent) {
            MovePacketEvent move = (MovePacketEvent) event;
            if (move.getFrom() == null || move.getTo() == null) return;

            // After this check flags, the action type is MOVE, and each later move packet takes
            // one extra point off the level.
            if (getContext().getActionType() == ActionType.MOVE && violationLevel > 0) {
                violationLevel--;
            }

            if (!move.getPlayer().getAllowFlight()
                    && !move.getPlayer().isInsideVehicle()
                    && !PlayerUtil.isOnClimbable(move.getPlayer())
                    && !PlayerUtil.isInLiquid(move.getPlayer())
                    && !move.getData().onGround
                    && !PlayerUtil.isWithinGracePeriod(getContext())
                    && !PlayerUtil.isInWeb(getContext())
                    && !PlayerUtil.isTickCountLow(move.getData())
                    && !PlayerUtil.isRecentlyDamaged(getContext())
            ) {

                final double deltaY = move.getDeltaY();
                // The previous delta is copied before the field is overwritten, so the prediction
                // below uses last move's value and not this move's.
                final double lastDeltaY = this.lastDeltaY;
                this.lastDeltaY = deltaY;
                final boolean isGoodJump = move.getData().airTicks <= 10;

                // Expected vertical motion: gravity then air drag
                // Example: lastDeltaY 0 gives (0 - 0.08) * 0.98 = -0.0784.
                double value = (lastDeltaY - 0.08) * 0.9800000190734863;
                // A prediction this close to zero is replaced by the free-fall value; for example,
                // a last delta of 0.08 gives (0.08 - 0.08) * 0.98 = 0.
                if (Math.abs(value) < 0.005) {
                    value = -0.0784000015258789;
                }
                final double movementFactor = Math.abs(deltaY - (value));

                // A mismatch counts only above 0.001 and after more than 10 air ticks, so the
                // first ten ticks of a jump are never flagged.
                final boolean invalid = (movementFactor > 0.001 && !isGoodJump && (move.getTo().getY() % 1 != 0 || !move.getData().onGround || lastDeltaY >= 0.0));

                if (invalid) {
                    // Starting from 0 with no matching moves in between, six invalid moves in a
                    // row bring the level to 6, and the sixth one flags.
                    if (++this.violationLevel > 5.0) {
                        this.getContext().setActionType(ActionType.MOVE);
                        flagWithReason("DeltaY: " + deltaY);
                    }
                } else violationLevel = (violationLevel > 0 ? violationLevel - 0.5 : violationLevel);

            } else violationLevel = (violationLevel > 0 ? violationLevel - 0.5 : violationLevel);
        }
    }


    public FlyCheck(PlayerState ctx) {
        super(ctx, Category.Movement, "Fly (A)", "Fly-A", "Detect for a not normal player gravity.", CheckStage.FINAL);
    }
}
