/*
 * Wraps each outgoing packet of the registered types in an EntityMoveEvent and passes it to
 * AntiCheatManager.kickIfTemporary.
 */
package calvivel.anticheat;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.events.ListenerPriority;
import com.comphenix.protocol.events.PacketAdapter;
import com.comphenix.protocol.events.PacketEvent;

import org.bukkit.plugin.Plugin;

public class EntityMoveListener extends PacketAdapter {
    public final AntiCheatManager packetHandler;
    public EntityMoveListener(AntiCheatManager packetHandler, Plugin plugin, ListenerPriority priority, PacketType... types) {
        super(plugin, priority, types);
        this.packetHandler = packetHandler;
    }

    public void onPacketSending(PacketEvent event) {
        // There is no try/catch here, unlike EntityActionListener, so exceptions go up to
        // ProtocolLib, which called this method.
        AntiCheatManager.kickIfTemporary(new EntityMoveEvent(event));
    }
}
