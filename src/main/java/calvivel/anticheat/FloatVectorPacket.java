/*
 * Event wrapper whose getters read the packet's first three float fields as x, y and z. They read
 * them only on v1_8_R3 servers; every other version gets 0.
 */
package calvivel.anticheat;

import com.comphenix.protocol.events.PacketEvent;

public class FloatVectorPacket extends AntiCheatEvent {
    public float getX() {
        // The assert runs only when the JVM has assertions turned on.
        assert getPacketEvent() != null;
        // Stays 0 unless the version is v1_8_R3. That case falls through into the break under
        // default, which only ends the switch.
        float toReturn = 0;
        switch(PlayerManager.getVersion()) {
            case v1_8_R3:
                toReturn = getPacketEvent().getPacket().getFloat().read(0);
            default:
                break;
        }
        return toReturn;
    }
    public float getY() {
        assert getPacketEvent() != null;
        float toReturn = 0;
        switch(PlayerManager.getVersion()) {
            case v1_8_R3:
                toReturn = getPacketEvent().getPacket().getFloat().read(1);
            default:
                break;
        }
        return toReturn;
    }
    public float getZ() {
        assert getPacketEvent() != null;
        float toReturn = 0;
        switch(PlayerManager.getVersion()) {
            case v1_8_R3:
                toReturn = getPacketEvent().getPacket().getFloat().read(2);
            default:
                break;
        }
        return toReturn;
    }
    public FloatVectorPacket(final PacketEvent packetEvent) {
        super(packetEvent);
    }
}
