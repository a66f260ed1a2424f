/*
 * Every outgoing packet of the registered types is wrapped as a ShortValuePacket and handed to
 * AntiCheatManager.kickIfTemporary.
 */
package calvivel.anticheat;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.events.ListenerPriority;
import com.comphenix.protocol.events.PacketAdapter;
import com.comphenix.protocol.events.PacketEvent;

import org.bukkit.plugin.Plugin;

public class TransactionSendListener extends PacketAdapter {
    public final AntiCheatManager manager;

    public void onPacketSending(PacketEvent evt) {
        AntiCheatManager.kickIfTemporary(new ShortValuePacket(evt));
    }
    public TransactionSendListener(AntiCheatManager manager, Plugin plugin, ListenerPriority listenerPriority, PacketType... types) {
        super(plugin, listenerPriority, types);
        this.manager = manager;
    }
}
