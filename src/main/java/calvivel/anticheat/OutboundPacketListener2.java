package calvivel.anticheat;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.events.ListenerPriority;
import com.comphenix.protocol.events.PacketAdapter;
import com.comphenix.protocol.events.PacketEvent;

import org.bukkit.plugin.Plugin;

public class OutboundPacketListener2 extends PacketAdapter {
    public final AntiCheatManager manager;

    public OutboundPacketListener2(AntiCheatManager manager, Plugin plugin, ListenerPriority listenerPriority, PacketType... types) {
        super(plugin, listenerPriority, types);
        this.manager = manager;
    }


    /**
     * Wraps each outgoing packet of the registered types as an EntityMovePacket and hands it to
     * the manager.
     */
    public void onPacketSending(PacketEvent evt) {
        AntiCheatManager.kickIfTemporary(new EntityMovePacket(evt));
    }
}
