/*
 * Wraps a packet event that VelocityListener forwards only for the player's own entity. The
 * velocity is read once, at construction, into a public vector.
 */
package calvivel.anticheat;

import com.comphenix.protocol.events.PacketEvent;

public class VelocityPacket extends AntiCheatEvent {
    public VelocityVector velocity;
    public VelocityVector getVelocity() {
        return velocity;
    }

    public VelocityPacket(PacketEvent p1) {
        super(p1);
        // Uses integer fields 1 to 3; field 0 is not read.
        velocity = new VelocityVector(p1.getPacket().getIntegers().read(1), p1.getPacket().getIntegers().read(2), p1.getPacket().getIntegers().read(3));
    }
}
