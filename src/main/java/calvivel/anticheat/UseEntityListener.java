/*
 * Passes every received packet of the types it was registered for, wrapped as a UseEntityPacket,
 * to the manager's static kickIfTemporary method; it does no other processing and sends nothing
 * back.
 */
package calvivel.anticheat;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.events.ListenerPriority;
import com.comphenix.protocol.events.PacketAdapter;
import com.comphenix.protocol.events.PacketEvent;

import org.bukkit.plugin.Plugin;

public class UseEntityListener extends PacketAdapter {

    public final AntiCheatManager registry;

    public UseEntityListener(AntiCheatManager registry, Plugin plugin, ListenerPriority listenerPriority, PacketType... packets) {
        super(plugin, listenerPriority, packets);
        this.registry = registry;
    }

    @Override
    public void onPacketReceiving(PacketEvent event) {
        AntiCheatManager.kickIfTemporary(new UseEntityPacket(event));
    }
}
