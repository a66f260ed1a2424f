package calvivel.anticheat;

import com.comphenix.protocol.events.PacketEvent;

/**
 * Packet event type with no fields beyond the wrapped packet.
 */
public class PacketGenericA extends AntiCheatEvent {
    public PacketGenericA(PacketEvent event) {
        super(event);
    }
}
