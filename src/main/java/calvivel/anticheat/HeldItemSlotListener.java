/*
 * A ProtocolLib listener for the packet types given at construction; each received packet is
 * wrapped as an IntPacket and passed to the static AntiCheatManager.kickIfTemporary.
 */
package calvivel.anticheat;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.events.ListenerPriority;
import com.comphenix.protocol.events.PacketAdapter;
import com.comphenix.protocol.events.PacketEvent;

import org.bukkit.plugin.Plugin;

public class HeldItemSlotListener extends PacketAdapter {
    public final AntiCheatManager dispatcher;

    public HeldItemSlotListener(AntiCheatManager dispatcher, Plugin plugin, ListenerPriority sync, PacketType... packetTypes) {
        super(plugin, sync, packetTypes);

        this.dispatcher = dispatcher;
    }

    public void onPacketReceiving(PacketEvent event) {
        AntiCheatManager.kickIfTemporary(new IntPacket(event));
    }
}
