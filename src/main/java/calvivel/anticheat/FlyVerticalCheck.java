/*
 * Flags a player who is still moving upward after more air ticks than a jump allows. Exemption is
 * checked on every packet, and the exemption state is also sampled while on the ground and kept
 * through the airborne phase that follows.
 */
package calvivel.anticheat;

import org.bukkit.potion.PotionEffectType;

public class FlyVerticalCheck extends Check {
    private boolean wasExempt;

    public FlyVerticalCheck(PlayerState data) {
        super(data, Category.Movement, "Fly (C)", "Fly-C", "Detect for vertical acceleration.", CheckStage.FINAL);
    }

    @Override
    public void handlePacket(AntiCheatEvent a) {
        if (a instanceof MovePacketEvent) {
            MovePacketEvent move = (MovePacketEvent) a;
            if (getContext().onGround) {
                // Latching this only on the ground means an exemption in force at take-off still
                // covers the whole airborne phase.
                wasExempt = getContext().exempt;
            }
            final double delta = move.getDeltaY();
            final int jumpAmplifier = PlayerUtil.getPotionAmplifier(this.getContext().getPlayer(), PotionEffectType.JUMP);
            // Each amplifier step adds one tick, so an amplifier of 1 allows 9 air ticks.
            final int maxTicks = 8 + jumpAmplifier;
            final int airTicks = this.getContext().airTicks;
            final boolean exempt = PlayerUtil.isWithinGracePeriod(this.getContext()) || this.getContext().velocityActive || move.getPlayer().getVehicle() != null || this.getContext().usingItem || PlayerUtil.isInLiquid(move.getPlayer()) || PlayerUtil.isNearVehicle(move.getPlayer()) || PlayerUtil.isSkippable(this.getContext()) || PlayerUtil.isInWeb(this.getContext()) || PlayerUtil.isTickCountLow(this.getContext()) || PlayerUtil.isOnClimbable(move.getPlayer()) || this.getContext().ticksSinceFly < 5;
            final boolean suspicious = airTicks > maxTicks && delta > 0 && !wasExempt;

            if (suspicious && !exempt) {
                if (incrementViolations() > 2D) {
                    getContext().setActionType(ActionType.MOVE);
                    flagOnce();
                }
            } else {
                // Each clean packet decays the level by only 0.01, so violations build quickly but
                // fade slowly.
                reduceViolations(1/100D);
            }
        }
    }
}
