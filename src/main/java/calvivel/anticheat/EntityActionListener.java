/*
 * Takes incoming packets of the registered types, wraps each one in a PlayerActionPacketEvent and
 * passes it to AntiCheatManager.kickIfTemporary.
 */
package calvivel.anticheat;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.events.ListenerPriority;
import com.comphenix.protocol.events.PacketAdapter;
import com.comphenix.protocol.events.PacketEvent;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public class EntityActionListener extends PacketAdapter {
    public final AntiCheatManager packetHandler;

    public void onPacketReceiving(PacketEvent event) {
        try {
            // This is a static call, so packetHandler is not used.
            AntiCheatManager.kickIfTemporary(new PlayerActionPacketEvent(event));
        }
        catch(Exception e) {
            // Any exception from wrapping or handling the packet kicks the sender. The kick is
            // scheduled as a task on the server main thread, where Bukkit player calls belong.
            Bukkit.getScheduler().runTask(AntiCheat.plugin, () -> { event.getPlayer().kickPlayer("null");});
        }
    }
    public EntityActionListener(AntiCheatManager packetHandler, Plugin plugin, ListenerPriority priority, PacketType... types) {
        super(plugin, priority, types);
        this.packetHandler = packetHandler;
    }
}
