/*
 * Flags horizontal speed above a limit built on each move packet from ground state, potions,
 * sprinting and ice, then scaled by the player's walk speed. Violations rise by 2 for each excess
 * and drop by 1 for each normal move, and reset to 0 after a flag.
 */
package calvivel.anticheat;

import org.bukkit.Material;
import org.bukkit.potion.PotionEffectType;

public class SpeedPredictionCheck extends Check {

    private double speed;
    private double friction = 0.91D;

    public SpeedPredictionCheck(PlayerState data) {
        super(data, Category.Movement, "Speed (A)", "Speed-A", "Detect for a not normal player XZ Prediction.", CheckStage.FINAL);
        speed = 0.0D;
    }

    @Override
    public void handlePacket(AntiCheatEvent a) {
        if (a instanceof MovePacketEvent) {
            MovePacketEvent move = (MovePacketEvent) a;
            if (move.getFrom() == null || move.getTo() == null) {
                return;
            }
            if (a.getPlayer().getAllowFlight() || a.getPlayer().isInsideVehicle() || PlayerUtil.isWithinGracePeriod(getContext()) || PlayerUtil.isRecentlyDamaged(getContext()) || getContext().ticksSinceVelocity < 10 || getContext().ticksSinceTeleport < 10) {
                return;
            }
            float limit = this.getContext().onGround ? 0.31f : 0.341f;
            float horizontal = (float) Math.sqrt(Math.pow((move.getTo().getX() - move.getFrom().getX()), 2) + Math.pow(move.getTo().getZ() - move.getFrom().getZ(), 2));
            float yawDelta = (float) (move.getTo().getYaw() - move.getFrom().getYaw());
            final float speedAmplifier = (float) PlayerUtil.getPotionAmplifier(a.getPlayer(), PotionEffectType.SPEED);
            limit += PlayerUtil.isTickCountLow(this.getContext()) ? 0.07f : 0.0f;
            // Speed adds 0.06 per amplifier step within 5 ticks of ground and 0.04 after that.
            limit += this.getContext().ticksSinceGround < 5 ? speedAmplifier * 0.06f : speedAmplifier * 0.04f;
            limit *= this.getContext().sprinting ? 1.8f : 1.0;
            // Ice or packed ice half a block below the destination gives ×1.7, but only within 5
            // ticks of ground, because the condition reads (not ice and not packed ice) or
            // ticksSinceGround ≥ 5.
            limit *= move.getTo().toLocation().clone().add(0.0, -0.5, 0.0).getBlock().getType() != Material.ICE && move.getTo().toLocation().clone().add(0.0, -0.5, 0.0).getBlock().getType() != Material.PACKED_ICE || this.getContext().ticksSinceGround >= 5 ? 1.0 : 1.7f;
            // With the default walk speed of 0.2 the factor is 1, so a sprinting player on the
            // ground with no potions may move 0.31 × 1.8 = 0.558 per packet.
            if (horizontal > limit * a.getPlayer().getWalkSpeed() * 5.0f) {
                // Thirteen excessive moves in a row reach 26 and flag.
                if ((violationLevel += (double) 2f) > 25) {
                    getContext().setActionType(ActionType.MOVE);
                    flagWithReason("XZ: " + horizontal + " Prediction: " + limit);
                    violationLevel = 0;
                }
            } else {
                violationLevel = Math.max(0, violationLevel - 1);
            }
        }
    }
}
