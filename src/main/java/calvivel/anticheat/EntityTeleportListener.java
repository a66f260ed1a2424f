package calvivel.anticheat;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.events.ListenerPriority;
import com.comphenix.protocol.events.PacketAdapter;
import com.comphenix.protocol.events.PacketEvent;

import org.bukkit.plugin.Plugin;

public class EntityTeleportListener extends PacketAdapter {
    public final AntiCheatManager manager;

    public EntityTeleportListener(AntiCheatManager manager, Plugin plugin, ListenerPriority listenerPriority, PacketType... types) {
        super(plugin, listenerPriority, types);
        this.manager = manager;
    }


    /**
     * Wraps each outgoing packet of the registered types as an EntityTeleportPacket and hands it to
     * the manager.
     */
    public void onPacketSending(PacketEvent evt) {
        AntiCheatManager.kickIfTemporary(new EntityTeleportPacket(evt));
    }
}
