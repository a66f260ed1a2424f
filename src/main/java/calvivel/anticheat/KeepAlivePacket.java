/*
 * Wraps a keep-alive packet and reads its id, choosing the field type by server version.
 */
package calvivel.anticheat;

import com.comphenix.protocol.events.PacketEvent;

public class KeepAlivePacket extends AntiCheatEvent {

    public long keepAliveId;

    public long getKeepAliveId() {
        return keepAliveId;
    }

    public KeepAlivePacket(PacketEvent event) {
        super(event);

        // On v1_8_R3 the id sits in an integer field and widens to long; every other version reads
        // a long field.
        if (PlayerManager.getVersion().equals(ServerVersion.v1_8_R3)) {
            keepAliveId = event.getPacket().getIntegers().read(0);
        } else {
            keepAliveId = event.getPacket().getLongs().read(0);
        }
    }

}
