package calvivel.anticheat;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.events.ListenerPriority;
import com.comphenix.protocol.events.PacketAdapter;
import com.comphenix.protocol.events.PacketEvent;

import org.bukkit.plugin.Plugin;

public class PacketRelayTwo extends PacketAdapter {
    public final AntiCheatManager checkManager;

    @Override
    public void onPacketReceiving(PacketEvent event) {
        // Each received packet of the registered types is wrapped as an PacketGenericB and
        // passed to the static manager method.
        AntiCheatManager.kickIfTemporary(new PacketGenericB(event));
    }

    public PacketRelayTwo(AntiCheatManager manager, Plugin plugin, ListenerPriority priority, PacketType... types) {
        super(plugin, priority, types);
        this.checkManager = manager;
    }
}
