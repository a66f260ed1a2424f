/*
 * On move packets that carry a position, compares the player's on-ground state with whether their
 * Y sits on the 1/64 grid. A mismatch that no exemption covers raises violations and flags once
 * they pass 4. Any other position packet lowers violations by 0.25.
 */
package calvivel.anticheat;

public class NofallACheck extends Check {
    @Override
    public void handlePacket(final AntiCheatEvent event) {
        if(event instanceof MovePacketEvent &&((MovePacketEvent)event).hasPosition()){
            final boolean serverGround = event.getPlayer().isOnGround();
            // a Y value on the 1/64 grid is expected to coincide with the on-ground state
            final boolean onGrid = event.getPlayer().getLocation().getY() % (1F / 64F) == 0;
            // Any single condition exempts the packet. These include vehicles, liquid, climbables,
            // stairs or slabs, active velocity, the exempt flag, and unloaded chunks. So do fewer
            // than 100 ticks since reset, since death or alive.
            final boolean exempt = PlayerUtil.isNearVehicle(event.getPlayer()) || PlayerUtil.isInLiquid(event.getPlayer()) || PlayerUtil.isOnClimbable(event.getPlayer()) || event.getPlayer().getVehicle() != null || getContext().exempt || getContext().ticksSinceReset < 100 || !PlayerUtil.isChunkLoaded(getContext())
                    || PlayerUtil.isTickCountLow(getContext()) || PlayerUtil.isSkippable(getContext()) || getContext().velocityActive || getContext().nearStairOrSlab || getContext().ticksSinceDead < 100 || getContext().ticksAlive < 100;
            final boolean mismatch = onGrid != serverGround;

            if(mismatch && !exempt){
                // Exempt packets take the same reduce branch as matching ones.
                if(incrementViolations() > 4){
                    getContext().setActionType(ActionType.MOVE);
                    flagOnce();
                }
            } else {
                reduceViolations(0.25);
            }
        }
    }

    public NofallACheck(PlayerState playerData) {
        super(playerData, Category.World, "Nofall (A)", "Nofall-A", "Detect for spoof ground.", CheckStage.FINAL);
    }
}
