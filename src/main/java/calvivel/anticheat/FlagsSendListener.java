/*
 * Wraps each outgoing packet of the registered types in a BooleanFlagsPacket, which reads four
 * booleans when built, and passes it to AntiCheatManager.kickIfTemporary.
 */
package calvivel.anticheat;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.events.ListenerPriority;
import com.comphenix.protocol.events.PacketAdapter;
import com.comphenix.protocol.events.PacketEvent;

import org.bukkit.plugin.Plugin;

public class FlagsSendListener extends PacketAdapter {
    public final AntiCheatManager packetHandler;
    public FlagsSendListener(AntiCheatManager packetHandler, Plugin plugin, ListenerPriority priority, PacketType... types) {
        super(plugin, priority, types);
        this.packetHandler = packetHandler;
    }

    public void onPacketSending(PacketEvent event) {
        // A packet with fewer than four boolean fields throws here, before kickIfTemporary runs.
        AntiCheatManager.kickIfTemporary(new BooleanFlagsPacket(event));
    }
}
