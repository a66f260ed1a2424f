/*
 * Compares the player's vertical velocity with the server's fall distance on position packets,
 * outside a list of exempt states. A match adds one violation, and other packets remove 0.25.
 */
package calvivel.anticheat;

import org.bukkit.GameMode;

public class NoFallSpoofCheck extends Check {

    public NoFallSpoofCheck(PlayerState context) {
        super(context, Category.World, "Nofall (B)", "Nofall-B", "Detect for spoof fall distance.", CheckStage.FINAL);
    }

    @Override
    public void handlePacket(AntiCheatEvent packetEvent) {
        if (packetEvent instanceof MovePacketEvent) {
            MovePacketEvent moveEvent = (MovePacketEvent) packetEvent;
            if (moveEvent.hasPosition()) {
                boolean airStack = getContext().airTicks > 5;
                boolean sprinting = getContext().sprinting;

                double fallVelocity = getContext().velocityY;
                double fallDistance = moveEvent.getPlayer().getFallDistance();

                boolean exempt = PlayerUtil.isSkippable(getContext())
                        || moveEvent.getPlayer().getGameMode() == GameMode.CREATIVE
                        || PlayerUtil.isInWeb(getContext())
                        || PlayerUtil.isOnClimbable(moveEvent.getPlayer())
                        || PlayerUtil.isInLiquid(moveEvent.getPlayer())
                        || PlayerUtil.isNearVehicle(moveEvent.getPlayer())
                        || moveEvent.getPlayer().getLocation().getY() < 4.0d
                        || moveEvent.getPlayer().getVehicle() != null
                        || !PlayerUtil.isChunkLoaded(getContext())
                        || getContext().exempt;

                // For example, velocityY -1.2 and fall distance 0 give 1.2 ≥ 1 and count if
                // airTicks > 5. Velocity -0.8 and fall distance 2 give 2.8 - 2 = 0.8, which does
                // not count.
                boolean vl = (Math.abs(fallVelocity - fallDistance) - fallDistance >= 1.0D && airStack);
                if (vl && !exempt) {
                    // incrementViolations returns the new level, so flagging starts once the level
                    // exceeds 4.
                    if (incrementViolations() > 4.0d)
                        flagOnce();
                } else {
                    // Exempt packets with a mismatch also take this branch and lower the level.
                    reduceViolations(0.25d);

                }
            }
        }
    }
}
