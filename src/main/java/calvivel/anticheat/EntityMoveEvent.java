/*
 * Reads a server entity movement or look packet. The entity is resolved from the packet's first
 * integer. Position deltas are read only from relative-move packets. Yaw and pitch come from the
 * look bytes on look packets, and otherwise from the entity's current location. Values that cannot
 * be read keep their zero defaults.
 */
package calvivel.anticheat;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.events.PacketEvent;

import org.bukkit.entity.Entity;

public class EntityMoveEvent extends AntiCheatEvent {
   public byte deltaY;
   public float pitch;
   public final Entity entity;
   public byte deltaZ;
   public byte deltaX;
   public final PacketType packetType;
   public float yaw;

   public Entity getEntity() {
      return this.entity;
   }

   public EntityMoveEvent(PacketEvent event) {
      super(event);
      this.yaw = 0.0F;
      this.pitch = 0.0F;
      this.deltaX = 0;
      this.deltaY = 0;
      this.deltaZ = 0;
      this.packetType = event.getPacketType();
      // WorldUtil may return null here, and then yaw and pitch stay 0 for packets without look
      // bytes.
      this.entity = WorldUtil.findEntity(event.getPlayer().getWorld(), event.getPacket().getIntegers().read(0));

      // Any read failure is swallowed, so fields not yet set before the failure keep their zero
      // values.
      try {
         if (event.getPacketType().equals(PacketType.Play.Server.REL_ENTITY_MOVE_LOOK) || event.getPacketType().equals(PacketType.Play.Server.REL_ENTITY_MOVE)) {
            this.deltaX = this.getPacket().getBytes().read(0);
            this.deltaY = this.getPacket().getBytes().read(1);
            this.deltaZ = this.getPacket().getBytes().read(2);
         }

         // Relative-move-only packets and any other packet types take their angles from the
         // resolved entity, not from the packet.
         if (!event.getPacketType().equals(PacketType.Play.Server.REL_ENTITY_MOVE_LOOK) && !event.getPacketType().equals(PacketType.Play.Server.ENTITY_LOOK)) {
            if (this.entity != null) {
               this.yaw = this.entity.getLocation().getYaw();
               this.pitch = this.entity.getLocation().getPitch();
            }
         } else {
            // An angle byte is 1/256 of a turn, so 64 gives 90 degrees. Bytes of 128 and up read
            // as negative. Yaw then pitch follow the position bytes, if any.
            int look = event.getPacketType().equals(PacketType.Play.Server.REL_ENTITY_MOVE_LOOK) ? 3 : 0;
            this.yaw = event.getPacket().getBytes().read(look) * 360.0F / 256.0F;
            this.pitch = event.getPacket().getBytes().read(look + 1) * 360.0F / 256.0F;
         }
      } catch (Exception e) {
      }

   }

   public double getDeltaZ() {
      // Deltas are raw signed bytes in units of 1/32 block: a byte of 16 gives 0.5, and the range
      // -128 to 127 spans -4 to 3.96875.
      return this.deltaZ / 32.0D;
   }

   public float getYaw() {
      return this.yaw;
   }

   public double getDeltaY() {
      return this.deltaY / 32.0D;
   }

   public float getPitch() {
      return this.pitch;
   }

   public double getDeltaX() {
      return this.deltaX / 32.0D;
   }
}
