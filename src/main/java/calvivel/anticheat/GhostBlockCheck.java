/*
 * On movement events, calls flagOnce when the context's ghostBlock flag is set and its
 * ghost-ground tick count exceeds an allowance based on the player's latency.
 */
package calvivel.anticheat;

public class GhostBlockCheck extends Check {

    public GhostBlockCheck(PlayerState data) {
        super(data, Category.World, "GhostBlock (A)", "GhostBlock-A", "Detect for if player step on ghost block.", CheckStage.FINAL);
    }

    @Override
    public void handlePacket(AntiCheatEvent event) {
        if (event instanceof MovePacketEvent) {
            int maxAllowed = 1;
            int ping = getContext().toTicks(PlayerUtil.getPing(getContext().getPlayer()));

            // The allowance is ping in ticks plus one, capped at 8: with 3 ticks of ping the limit
            // is 4, so a ghostGroundTicks of 5 triggers.
            maxAllowed = Math.min(ping + 1, Math.round(8.0F));
            if (getContext().ghostGroundTicks > maxAllowed && getContext().ghostBlock) {
                flagOnce();
            }
        }
    }
}
