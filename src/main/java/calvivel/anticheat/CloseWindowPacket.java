/*
 * Wraps a packet event unchanged; only its type sets it apart.
 */
package calvivel.anticheat;

import com.comphenix.protocol.events.PacketEvent;

public class CloseWindowPacket extends AntiCheatEvent {
   public CloseWindowPacket(PacketEvent event) {
      super(event);
   }
}
