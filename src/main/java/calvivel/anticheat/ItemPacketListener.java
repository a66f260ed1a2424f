/*
 * Listens for incoming packets of the registered types. Each packet is wrapped in an ItemPacket
 * and passed to the static AntiCheatManager.kickIfTemporary.
 */
package calvivel.anticheat;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.events.ListenerPriority;
import com.comphenix.protocol.events.PacketAdapter;
import com.comphenix.protocol.events.PacketEvent;

import org.bukkit.plugin.Plugin;

public class ItemPacketListener extends PacketAdapter {

    public final AntiCheatManager handler;

    public ItemPacketListener(AntiCheatManager handler, Plugin plugin, ListenerPriority listenerPriority, PacketType... types) {
        super(plugin, listenerPriority, types);
        this.handler = handler;
    }

    @Override
    public void onPacketReceiving(PacketEvent event) {
        // An exception thrown while the ItemPacket constructor reads the item stack escapes before
        // kickIfTemporary is reached.
        AntiCheatManager.kickIfTemporary(new ItemPacket(event));
    }

}
