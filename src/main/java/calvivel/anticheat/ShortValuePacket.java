/*
 * Wraps a packet and reads its first short field once, at construction, exposing it through a
 * getter.
 */
package calvivel.anticheat;

import com.comphenix.protocol.events.PacketEvent;

public class ShortValuePacket extends AntiCheatEvent {

    private final short shortValue;

    public ShortValuePacket(PacketEvent event) {
        super(event);

        this.shortValue = this.packetEvent.getPacket().getShorts().read(0);
    }

    public short getShortValue() {
        return shortValue;
    }
}
