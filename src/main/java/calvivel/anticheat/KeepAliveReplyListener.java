package calvivel.anticheat;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.events.ListenerPriority;
import com.comphenix.protocol.events.PacketAdapter;
import com.comphenix.protocol.events.PacketEvent;

import org.bukkit.plugin.Plugin;

/**
 * Each received packet of the registered types is wrapped in a KeepAliveReplyPacket and passed
 * to AntiCheatManager.kickIfTemporary.
 */
public class KeepAliveReplyListener extends PacketAdapter {

    public final AntiCheatManager handler;

    public KeepAliveReplyListener(AntiCheatManager handler, Plugin plugin, ListenerPriority listenerPriority, PacketType... types) {
        super(plugin, listenerPriority, types);
        this.handler = handler;
    }

    @Override
    public void onPacketReceiving(PacketEvent event) {
        AntiCheatManager.kickIfTemporary(new KeepAliveReplyPacket(event));
    }

}
