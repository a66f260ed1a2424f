/*
 * Base wrapper for game events. Each one holds the player and, when built from an intercepted
 * packet, the packet event it came from, so subclasses can read packet fields through getPacket.
 */
package calvivel.anticheat;

import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.events.PacketEvent;

import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class AntiCheatEvent {
   public final PacketEvent packetEvent;
   public final Player player;

   @NotNull
   public Player getPlayer() {
      return this.player;
   }

   public AntiCheatEvent(PacketEvent packetEvent) {
      this.packetEvent = packetEvent;
      // The player comes from the same packet event, so both fields describe one sender or
      // receiver.
      this.player = packetEvent.getPlayer();
   }

   /**
    * Events built this way have no packet: getPacketEvent returns null and getPacket throws.
    */
   public AntiCheatEvent(Player player) {
      this.packetEvent = null;
      this.player = player;
   }

   public PacketContainer getPacket() {
      return this.packetEvent.getPacket();
   }

   @Nullable
   public PacketEvent getPacketEvent() {
      return this.packetEvent;
   }
}
