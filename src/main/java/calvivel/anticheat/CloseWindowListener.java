package calvivel.anticheat;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.events.ListenerPriority;
import com.comphenix.protocol.events.PacketAdapter;
import com.comphenix.protocol.events.PacketEvent;

import org.bukkit.plugin.Plugin;

/**
 * Every received packet of the registered types is wrapped in a CloseWindowPacket and routed
 * through kickIfTemporary.
 */
public class CloseWindowListener extends PacketAdapter {
    public final AntiCheatManager manager;
    public CloseWindowListener(AntiCheatManager manager, Plugin plugin, ListenerPriority listenerPriority, PacketType... packetTypes) {
        super(plugin, listenerPriority, packetTypes);
        this.manager = manager;
    }

    @Override
    public void onPacketReceiving(PacketEvent event) {
        AntiCheatManager.kickIfTemporary(new CloseWindowPacket(event));
    }
}
