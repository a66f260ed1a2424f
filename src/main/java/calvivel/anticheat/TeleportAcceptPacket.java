/*
 * A packet event that adds nothing to AntiCheatEvent; handlers tell it apart only by its type.
 */
package calvivel.anticheat;

import com.comphenix.protocol.events.PacketEvent;

public class TeleportAcceptPacket extends AntiCheatEvent {
    public TeleportAcceptPacket(PacketEvent event) {
        super(event);
    }
}
