package calvivel.anticheat;

import com.comphenix.protocol.events.PacketEvent;

public class VelocityPacket extends AntiCheatEvent {
    public VelocityVector pos;
    public VelocityVector getPosition() {
        return pos;
    }

    public VelocityPacket(PacketEvent p1) {
        super(p1);
        // Uses integer fields 1 to 3; field 0 is not read.
        pos = new VelocityVector(((Integer)p1.getPacket().getIntegers().read(1)).intValue(), ((Integer)p1.getPacket().getIntegers().read(2)).intValue(), ((Integer)p1.getPacket().getIntegers().read(3)).intValue());
    }
}
