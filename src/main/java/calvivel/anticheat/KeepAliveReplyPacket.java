package calvivel.anticheat;

import com.comphenix.protocol.events.PacketEvent;

public class KeepAliveReplyPacket extends AntiCheatEvent {

    public long transactionId;

    public KeepAliveReplyPacket(PacketEvent event) {
        super(event);
        // On v1_8_R3 the id is an int field, elsewhere a long; both are kept as long.
        if (PlayerManager.getVersion().equals(ServerVersion.v1_8_R3)) {
            this.transactionId = event.getPacket().getIntegers().read(0);
        } else {
            this.transactionId = event.getPacket().getLongs().read(0);
        }
    }

    public long getTransactionId() {
        return transactionId;
    }
}
