package calvivel.anticheat;

import com.comphenix.protocol.events.PacketEvent;

public class ShortPacket extends AntiCheatEvent {
    private final short shortValue;
    public short getShortValue() {
        return shortValue;
    }
    public ShortPacket(PacketEvent p1) {
        super(p1);
        // Reads the first short field once at construction; the getter returns this cached value.
        this.shortValue = super.packetEvent.getPacket().getShorts().read(0);
    }
}
