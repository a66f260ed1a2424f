package calvivel.anticheat;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.events.ListenerPriority;
import com.comphenix.protocol.events.PacketAdapter;
import com.comphenix.protocol.events.PacketEvent;

import org.bukkit.plugin.Plugin;

public class UseItemListener extends PacketAdapter {
    public final AntiCheatManager manager;

    public UseItemListener(AntiCheatManager manager, Plugin plugin, ListenerPriority listenerPriority, PacketType... types) {
        super(plugin, listenerPriority, types);
        this.manager = manager;
    }

    @Override
    public void onPacketReceiving(PacketEvent evt) {
        // Every received packet of the registered types is wrapped as a UseItemPacket and handed
        // to the manager.
        AntiCheatManager.kickIfTemporary(new UseItemPacket(evt));
    }
}
