package calvivel.anticheat;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.events.ListenerPriority;
import com.comphenix.protocol.events.PacketAdapter;
import com.comphenix.protocol.events.PacketEvent;

import org.bukkit.plugin.Plugin;

public class SettingsListener extends PacketAdapter {
    public final AntiCheatManager checkManager;

    @Override
    public void onPacketReceiving(PacketEvent event) {
        // Each received packet of the registered types is wrapped as an SettingsPacket and
        // passed to the static manager method.
        AntiCheatManager.kickIfTemporary(new SettingsPacket(event));
    }

    public SettingsListener(AntiCheatManager manager, Plugin plugin, ListenerPriority priority, PacketType... types) {
        super(plugin, priority, types);
        this.checkManager = manager;
    }
}
