package calvivel.anticheat;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.events.ListenerPriority;
import com.comphenix.protocol.events.PacketAdapter;
import com.comphenix.protocol.events.PacketEvent;

import org.bukkit.plugin.Plugin;

/**
 * Each outgoing packet of the registered types is wrapped in a OpenWindowPacket and passed to
 * AntiCheatManager.kickIfTemporary.
 */
public class OpenWindowListener extends PacketAdapter {

    public final AntiCheatManager handler;

    public OpenWindowListener(AntiCheatManager handler, Plugin plugin, ListenerPriority listenerPriority, PacketType... types) {
        super(plugin, listenerPriority, types);
        this.handler = handler;
    }

    @Override
    public void onPacketSending(PacketEvent event) {
        AntiCheatManager.kickIfTemporary(new OpenWindowPacket(event));
    }

}
