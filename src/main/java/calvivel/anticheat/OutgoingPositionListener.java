/*
 * Handles outgoing server packets of the registered types; it is registered for Server.POSITION.
 * Each packet is wrapped in a PositionPacketEvent and passed to kickIfTemporary; the stored
 * manager is not read here.
 */
package calvivel.anticheat;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.events.ListenerPriority;
import com.comphenix.protocol.events.PacketAdapter;
import com.comphenix.protocol.events.PacketEvent;

import org.bukkit.plugin.Plugin;

public class OutgoingPositionListener extends PacketAdapter {
    public final AntiCheatManager manager;
    public OutgoingPositionListener(AntiCheatManager manager, Plugin plugin, ListenerPriority listenerPriority, PacketType... packetTypes) {
        super(plugin, listenerPriority, packetTypes);
        this.manager = manager;
    }

    @Override
    public void onPacketSending(PacketEvent event) {
        AntiCheatManager.kickIfTemporary(new PositionPacketEvent(event));
    }
}
