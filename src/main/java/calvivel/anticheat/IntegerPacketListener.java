/*
 * Screens incoming packets of the registered types by their first integer, read as an entity id. A
 * negative id gets the sender kicked. Any other id is wrapped in a UseEntityPacket and passed to
 * AntiCheatManager.kickIfTemporary.
 */
package calvivel.anticheat;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.events.ListenerPriority;
import com.comphenix.protocol.events.PacketAdapter;
import com.comphenix.protocol.events.PacketEvent;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public class IntegerPacketListener extends PacketAdapter {
    public final AntiCheatManager packetHandler;
    @Override
    public void onPacketReceiving(final PacketEvent event) {
        final int entityId = event.getPacket().getIntegers().read(0);
        // Example: id -1 schedules the kick on the main thread and returns, so no UseEntityPacket
        // is built. Id 0 passes.
        if(entityId < 0) {
            Bukkit.getScheduler().runTask(AntiCheat.plugin, () -> { event.getPlayer().kickPlayer("null");});
            return;
        }
        AntiCheatManager.kickIfTemporary(new UseEntityPacket(event));
    }

    public IntegerPacketListener(AntiCheatManager packetHandler, Plugin plugin, ListenerPriority priority, PacketType... types) {
        super(plugin, priority, types);
        this.packetHandler = packetHandler;
    }
}
