/*
 * Captures four flags from the packet's boolean fields at construction, read by index 0 to 3. It
 * exposes them through getters, and since the fields are final, later changes to the packet are
 * not reflected.
 */
package calvivel.anticheat;

import com.comphenix.protocol.events.PacketEvent;

public class BooleanFlagsPacketEvent extends AntiCheatEvent {

    private final boolean sprinting, sneaking, flying, swimming;

    public boolean isSneaking() {
        return sneaking;
    }

    public boolean isSprinting() {
        return sprinting;
    }

    /**
     * The read index alone decides which flag is which, so reordering these reads swaps the
     * meanings.
     */
    public BooleanFlagsPacketEvent(PacketEvent event) {
        super(event);
        this.sprinting = event.getPacket().getBooleans().read(0);
        this.sneaking = event.getPacket().getBooleans().read(1);
        this.flying = event.getPacket().getBooleans().read(2);
        this.swimming = event.getPacket().getBooleans().read(3);
    }

    public boolean isSwimming() {
        return swimming;
    }

    public boolean isFlying() {
        return flying;
    }
}
