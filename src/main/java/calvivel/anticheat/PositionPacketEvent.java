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
      // Stamps lastPacketTime first, so every construction counts as a move even if a read
      // below throws.
      PlayerManager.getUser(this.getPlayer().getUniqueId()).lastPacketTime = System.currentTimeMillis();
      // Doubles 0 to 2 are x, y and z; floats 0 and 1 are yaw and pitch.
      this.x = (Double)this.getPacket2().getDoubles().read(0);
      this.y = (Double)this.getPacket2().getDoubles().read(1);
      this.z = (Double)this.getPacket2().getDoubles().read(2);
      this.yaw = (Float)this.getPacket2().getFloat().read(0);
      this.pitch = (Float)this.getPacket2().getFloat().read(1);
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
