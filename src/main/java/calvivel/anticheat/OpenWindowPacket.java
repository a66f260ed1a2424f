/*
 * Wraps a packet event unchanged; only its type sets it apart.
 */
package calvivel.anticheat;

import com.comphenix.protocol.events.PacketEvent;

public class OpenWindowPacket extends AntiCheatEvent {
   public OpenWindowPacket(PacketEvent event) {
      super(event);
   }
}
