/*
 * For each received packet of the registered types that has a player, builds a MovePacketEvent
 * with the LocationBox stored for that player's UUID. It then stores a new box from the packet's
 * destination and passes the event to AntiCheatManager.kickIfTemporary.
 */
package calvivel.anticheat;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.events.ListenerPriority;
import com.comphenix.protocol.events.PacketAdapter;
import com.comphenix.protocol.events.PacketEvent;

import java.util.UUID;

import org.bukkit.plugin.Plugin;

public class MovementPacketListener extends PacketAdapter {
    public final AntiCheatManager manager;

    @Override
    public void onPacketReceiving(PacketEvent evt) {
        if (evt.getPlayer() == null)
            return;

        UUID uuid = evt.getPlayer().getUniqueId();
        // The map is read before it is overwritten, so the event gets the previous position, or
        // whatever get returns when no box has yet been stored for this UUID.
        MovePacketEvent packet = new MovePacketEvent(evt, manager.pendingTransactions.get(uuid));
        manager.pendingTransactions.put(uuid,
                        new LocationBox(evt.getPlayer().getWorld(), packet.getTo().getX(), packet.getTo().getY(), packet.getTo().getZ(), packet.getTo().getYaw(), packet.getTo().getPitch())
        );

        AntiCheatManager.kickIfTemporary(packet);
    }


    public MovementPacketListener(AntiCheatManager manager, Plugin plugin, ListenerPriority listenerPriority, PacketType... types) {
        super(plugin, listenerPriority, types);
        this.manager = manager;
    }
}
