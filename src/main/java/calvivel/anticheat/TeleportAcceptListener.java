package calvivel.anticheat;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.events.ListenerPriority;
import com.comphenix.protocol.events.PacketAdapter;
import com.comphenix.protocol.events.PacketEvent;

import org.bukkit.plugin.Plugin;

public class TeleportAcceptListener extends PacketAdapter {
   public final AntiCheatManager manager;

   public TeleportAcceptListener(AntiCheatManager manager, Plugin plugin, ListenerPriority priority, PacketType... types) {
      super(plugin, priority, types);
      this.manager = manager;
   }

   /**
    * Each received packet of the types given at construction is wrapped as TeleportAcceptPacket and
    * passed to the manager.
    */
   public void onPacketReceiving(PacketEvent event) {
      AntiCheatManager.kickIfTemporary(new TeleportAcceptPacket(event));
   }
}
