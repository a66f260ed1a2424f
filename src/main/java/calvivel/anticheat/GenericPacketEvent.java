package calvivel.anticheat;

import com.comphenix.protocol.events.PacketEvent;

/**
 * Wraps a packet that needs nothing beyond what the base event keeps.
 */
public class GenericPacketEvent extends AntiCheatEvent {
    public GenericPacketEvent(PacketEvent event) {
        super(event);
    }
}
