package calvivel.anticheat;

import com.comphenix.protocol.events.PacketEvent;

public class PacketGenericB extends AntiCheatEvent {

    public PacketGenericB(PacketEvent event) {
        super(event);
    }
}
