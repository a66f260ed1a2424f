/*
 * Snapshot of a position packet. It reads x, y, z, yaw and pitch from the packet and marks the
 * time as the player's lastTeleportTime.
 */
package calvivel.anticheat;

import com.comphenix.protocol.events.PacketEvent;

public class PositionPacketEvent extends AntiCheatEvent {
   private final float pitch;
   private final float yaw;
   private final double z;
   private final double y;
   private final double x;

   public double getX() {
      return this.x;
   }

   public PositionPacketEvent(PacketEvent packetEvent) {
      super(packetEvent);
      // Stamps lastTeleportTime first, so every construction counts as a teleport even if a read
      // below throws.
      PlayerManager.getUser(this.getPlayer().getUniqueId()).lastTeleportTime = System.currentTimeMillis();
      // Doubles 0 to 2 hold x, y and z, and floats 0 and 1 hold yaw and pitch. This is the layout
      // PlayerManager.sendPosition writes.
      this.x = this.getPacket().getDoubles().read(0);
      this.y = this.getPacket().getDoubles().read(1);
      this.z = this.getPacket().getDoubles().read(2);
      this.yaw = this.getPacket().getFloat().read(0);
      this.pitch = this.getPacket().getFloat().read(1);
   }

   public float getYaw() {
      return this.yaw;
   }

   public double getY() {
      return this.y;
   }

   public float getPitch() {
      return this.pitch;
   }

   public double getZ() {
      return this.z;
   }
}
