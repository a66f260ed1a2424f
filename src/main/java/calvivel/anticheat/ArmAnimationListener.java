/*
 * Adapter for incoming packets: ProtocolLib calls it for each received packet of the chosen types,
 * and the packet reaches the static kickIfTemporary call as an ArmAnimationPacket.
 */
package calvivel.anticheat;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.events.ListenerPriority;
import com.comphenix.protocol.events.PacketAdapter;
import com.comphenix.protocol.events.PacketEvent;

import org.bukkit.plugin.Plugin;

/**
 * Wraps each received packet and passes it on; unlike EntityActionListener, exceptions here are
 * not caught.
 */
public class ArmAnimationListener extends PacketAdapter {
    public final AntiCheatManager packetHandler;

    /**
     * The three values pass unchanged to PacketAdapter, which uses them to pick the packets that
     * reach onPacketReceiving.
     */
    public ArmAnimationListener(AntiCheatManager packetHandler, Plugin plugin, ListenerPriority priority, PacketType... types) {
        super(plugin, priority, types);
        this.packetHandler = packetHandler;
    }

    @Override
    public void onPacketReceiving(PacketEvent event) {
        AntiCheatManager.kickIfTemporary(new ArmAnimationPacket(event));
    }
}
