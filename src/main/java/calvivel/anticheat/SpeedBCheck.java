/*
 * Flags sudden horizontal acceleration between move packets that pass its filters. Each checked
 * packet works out the horizontal distance moved and compares it with the distance stored from the
 * previous checked packet. It flags when the increase is larger than a limit scaled by the
 * player's walk speed.
 */
package calvivel.anticheat;

import org.bukkit.Material;

public class SpeedBCheck extends Check {
    private double deltaXZ;
    private double pastDeltaXZ;
    @Override
    public void handlePacket(AntiCheatEvent event) {
        if (event instanceof MovePacketEvent) {
            final MovePacketEvent move = (MovePacketEvent) event;
            // A missing endpoint ends handling before pastDeltaXZ changes.
            if(move.getFrom() == null || move.getTo() == null || move.getTo().toLocation() == null
                    || move.getFrom().toLocation() == null) {
                return;
            }
            // The packet is skipped for ice or packed ice half a block below, allowed flight, a
            // grace period, or recent velocity, damage, teleport or flight. Skipped packets leave
            // pastDeltaXZ alone, so the next comparison uses an older distance.
            if (move.getTo().toLocation().clone().add(0, -0.5, 0).getBlock().getType() == Material.ICE || move.getTo().toLocation().clone().add(0, -0.5, 0).getBlock().getType() == Material.PACKED_ICE || move.getData().exempt || move.getPlayer().getAllowFlight() || PlayerUtil.isWithinGracePeriod(getContext()) || getContext().velocityActive || getContext().ticksSinceVelocity < 10 || PlayerUtil.isRecentlyDamaged(getContext()) || getContext().ticksSinceTeleport < 10 || getContext().ticksSinceFly < 10) {
                return;
            }
            double deltaX = move.getTo().getX() - move.getFrom().getX();
            double deltaZ = move.getTo().getZ() - move.getFrom().getZ();
            deltaXZ = Math.hypot(deltaX, deltaZ);
            double lastDeltaXZ = pastDeltaXZ;
            pastDeltaXZ = deltaXZ;

            double acceleration = (deltaXZ - lastDeltaXZ);
            // At Bukkit's default walk speed of 0.2 the limit is 0.65 × 0.2 × 5 = 0.65. For
            // example, deltaXZ 0.9 after 0.2 gives an acceleration of 0.7, which flags.
            if (acceleration > (0.65) * move.getPlayer().getWalkSpeed() * 5) {
                getContext().setActionType(ActionType.MOVE);
                flagWithReason(" deltaXZ: " + deltaXZ + " pastDeltaXZ: " + lastDeltaXZ + " acceleration: " + acceleration + " walkspeed: " + ((move.getPlayer().getWalkSpeed()) * 5));
            }
        }
    }

    public SpeedBCheck(PlayerState playerData) {
        super(playerData, Category.Movement, "Speed (B)", "Speed-B", "Detect for a mass amount of move.", CheckStage.FINAL);
    }
}
