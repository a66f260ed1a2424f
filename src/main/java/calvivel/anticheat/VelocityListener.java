/*
 * Passes on only the sent packets whose first integer equals the receiving player's entity id.
 * Those are wrapped as VelocityPacket and handed to the manager, so VelocityCheck sees only
 * velocity aimed at the player.
 */
package calvivel.anticheat;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.events.ListenerPriority;
import com.comphenix.protocol.events.PacketAdapter;
import com.comphenix.protocol.events.PacketEvent;

import org.bukkit.plugin.Plugin;

public class VelocityListener extends PacketAdapter {
   public final AntiCheatManager manager;

   public void onPacketSending(PacketEvent event) {
      if (event.getPlayer().getEntityId() == (Integer)event.getPacket().getIntegers().read(0)) {
         AntiCheatManager.kickIfTemporary(new VelocityPacket(event));
      }

   }

   public VelocityListener(AntiCheatManager manager, Plugin plugin, ListenerPriority listenerPriority, PacketType... types) {
      super(plugin, listenerPriority, types);
      this.manager = manager;
   }
}
