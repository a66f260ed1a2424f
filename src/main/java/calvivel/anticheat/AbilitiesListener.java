/*
 * Receives each packet of the types given at construction, wraps it as a BooleanFlagsPacketEvent
 * and hands it to the static AntiCheatManager.kickIfTemporary, so the stored manager field is not
 * consulted when a packet arrives.
 */
package calvivel.anticheat;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.events.ListenerPriority;
import com.comphenix.protocol.events.PacketAdapter;
import com.comphenix.protocol.events.PacketEvent;

import org.bukkit.plugin.Plugin;

public class AbilitiesListener extends PacketAdapter {
    public final AntiCheatManager checkManager;

    @Override
    public void onPacketReceiving(PacketEvent event) {
        AntiCheatManager.kickIfTemporary(new BooleanFlagsPacketEvent(event));
    }

    public AbilitiesListener(AntiCheatManager manager, Plugin plugin, ListenerPriority priority, PacketType... types) {
        super(plugin, priority, types);
        this.checkManager = manager;
    }
}
