/*
 * Adapts a raw packet event into the anticheat event type and adds no data of its own.
 */
package calvivel.anticheat;

import com.comphenix.protocol.events.PacketEvent;

public class ArmAnimationPacket extends AntiCheatEvent {
    public ArmAnimationPacket(PacketEvent event) {
        super(event);
    }
}
