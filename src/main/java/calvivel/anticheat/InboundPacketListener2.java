package calvivel.anticheat;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.events.ListenerPriority;
import com.comphenix.protocol.events.PacketAdapter;
import com.comphenix.protocol.events.PacketEvent;

import org.bukkit.plugin.Plugin;

public class InboundPacketListener2 extends PacketAdapter {
    public final AntiCheatManager manager;

    public InboundPacketListener2(AntiCheatManager manager, Plugin plugin, ListenerPriority listenerPriority, PacketType... types) {
        super(plugin, listenerPriority, types);
        this.manager = manager;
    }

    @Override
    public void onPacketReceiving(PacketEvent evt) {
        // Every received packet of the registered types is wrapped as a BlockDigPacket and handed
        // to the manager.
        AntiCheatManager.kickIfTemporary(new BlockDigPacket(evt));
    }
}
