/*
 * Predicts how far a player may move horizontally this tick from last tick's distance and the
 * friction of the block below them. It adds violations when the distance beyond that prediction
 * exceeds an allowance scaled by friction and potions. Friction and the predicted velocity persist
 * in fields between calls, so each move is judged against the one before it.
 */
package calvivel.anticheat;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffectType;

public class SpeedFrictionCheck extends Check {

    /**
     * Both start at defaults in the constructor and are replaced at the end of every movement
     * event.
     */
    private double predictedVelocity;
    private double friction;

    @Override
    public void handlePacket(AntiCheatEvent event) {
        if (event instanceof MovePacketEvent) {
            MovePacketEvent move = (MovePacketEvent) event;
            if (move.getFrom() == null || move.getTo() == null || move.getTo().toLocation() == null || move.getFrom().toLocation() == null) {
                return;
            }
            Player p = this.getContext().getPlayer();
            double deltaY = move.getDeltaY();
            double drag = this.friction;
            double multiplier = 1.0;
            boolean onGround = move.isOnGroundStored();

            // An exempt move still updates the carried state and still reduces violations; it only
            // cannot add them.
            boolean exempt = PlayerUtil.isTickCountLow(getContext()) || getContext().ticksSinceTeleport < 4
                    ||getContext().velocityActive
                    ||getContext().ticksSinceIce < 5
                    ||getContext().ticksSinceSlime < 5
                    ||getContext().blockAbove
                    ||PlayerUtil.isWithinGracePeriod(this.getContext())
                    ||PlayerUtil.isSkippable(getContext())
                    ||p.getAllowFlight()
                    || p.getVehicle() != null
                    ||PlayerUtil.isOnClimbable(p)
                    ||PlayerUtil.isInLiquid(p)
                    || !PlayerUtil.isChunkLoaded(this.getContext());


            // The multiplier compounds: a Speed amplifier of 2 gives 1 + 2 × 0.2 = 1.4, and a
            // Slowness amplifier of 1 then gives 1.4 × 0.85 = 1.19.
            multiplier += PlayerUtil.getPotionAmplifier(p, PotionEffectType.SPEED) * 0.2f * multiplier;
            multiplier += PlayerUtil.getPotionAmplifier(p, PotionEffectType.SLOW) * -0.15f * multiplier;

            // Here drag is block friction times 0.91, and the allowance grows by 0.16277136 /
            // drag³ as the surface gets less slippery. It gets 0.2 more when deltaY is
            // positive.
            if (onGround) {
                drag *= 0.9100000262260437;
                multiplier *= 1.3;
                // With friction 0.6, drag is 0.546 and 0.546³ ≈ 0.16277, so this factor is about
                // 1.0 and the ground allowance is about 1.3.
                multiplier *= 0.16277136 / Math.pow(drag, 3.0);
                if (deltaY > 0.0) {
                    multiplier += 0.2;
                }
            } else {
                // In the air the allowance is replaced outright, which drops the potion scaling,
                // and drag uses the fixed air value.
                multiplier = 0.026000000536441803;
                drag = 0.9100000262260437;
            }

            double distance = move.getHorizontalDistance();
            // The ratio exceeds 1 when distance beats the prediction by more than the allowance:
            // with a prediction of 0.3 and the air allowance of 0.026, any distance above 0.326
            // counts.
            double ratio = (distance - this.predictedVelocity) / multiplier;

            if (ratio > 1.0 && !exempt) {
                this.addViolations(2.5);
                // Starting from zero with 2.5 added per excess, the third excess without a clean
                // move in between is the first to push the level past 5.
                if (this.violationLevel > 5) {
                    this.getContext().setActionType(ActionType.MOVE);
                    this.flagOnce();
                }
            } else {
                this.reduceViolations(0.5);
            }

            double x = p.getLocation().getX();
            double y = p.getLocation().getY();
            double z = p.getLocation().getZ();

            // Friction for the next move comes from the block one below the floor of the player's
            // current server-side Y.
            Location belowLocation = new Location(this.getContext().getPlayer().getWorld(), x, Math.floor(y) - 1.0 ,z);

            this.friction = PlayerUtil.getSafeSlipperiness(belowLocation);
            // The next move's prediction is this move's distance scaled by this move's drag.
            this.predictedVelocity = distance * drag;
        }
    }

    public SpeedFrictionCheck(PlayerState data) {
        super(data, Category.Movement, "Speed (C)", "Speed-C", "Detect for a invalid friction.", CheckStage.FINAL);
        this.friction = 0.91;
        this.predictedVelocity = 0.0;
    }
}
