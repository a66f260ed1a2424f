/*
 * Reads the id from the packet at construction, choosing which field type to read by the server
 * version.
 */
package calvivel.anticheat;

import com.comphenix.protocol.events.PacketEvent;

public class KeepAliveReplyPacket extends AntiCheatEvent {

    public long keepAliveId;

    public KeepAliveReplyPacket(PacketEvent event) {
        super(event);
        // On v1_8_R3 the id is read from an int field and widened to long; other versions read it
        // from a long field.
        if (PlayerManager.getVersion().equals(ServerVersion.v1_8_R3)) {
            this.keepAliveId = event.getPacket().getIntegers().read(0);
        } else {
            this.keepAliveId = event.getPacket().getLongs().read(0);
        }
    }

    public long getKeepAliveId() {
        return keepAliveId;
    }
}
