/*
 * Wraps a teleport packet, reading the target entity, ground flag, rotation and position when the
 * wrapper is built.
 */
package calvivel.anticheat;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.events.PacketEvent;

import org.bukkit.entity.Entity;

public class EntityTeleportPacket extends AntiCheatEvent {

    public final PacketType packetType;
    public Entity entity;
    public boolean onGround;
    public float yaw;
    public float pitch;

    public int posY;
    public int posZ;
    public int posX;

    /**
     * Positions are stored as fixed-point integers in 1/32 block units and converted on read. For
     * example, a stored value of 320 gives 10.0.
     */
    public double getPosY() {
        return posY / 32D;
    }

    public float getYaw() {
        return yaw;
    }

    public float getPitch() {
        return pitch;
    }

    public double getPosZ() {
        return posZ / 32D;
    }

    public boolean isOnGround() {
        return onGround;
    }

    public Entity getEntity() {
        return entity;
    }

    public double getPosX() {
        return posX / 32D;
    }


    /**
     * Every field read sits inside one try block with an empty catch, so a failed read leaves that
     * field and all later fields at their Java defaults: null entity, false, 0.
     */
    public EntityTeleportPacket(PacketEvent packetEvent) {
        super(packetEvent);
        this.packetType = packetEvent.getPacketType();
        try {
            // The entity is looked up by the packet's first integer field within the receiving
            // player's world.
            this.entity = WorldUtil.findEntity(packetEvent.getPlayer().getWorld(), packetEvent.getPacket().getIntegers().read(0));
            this.onGround = getPacket().getBooleans().read(0);
            // Rotation arrives as a signed byte in 1/256 turns. A byte of 64 becomes 90 degrees,
            // and -64 becomes -90 degrees.
            this.yaw = packetEvent.getPacket().getBytes().read(0) * 360F / 256F;
            this.pitch = packetEvent.getPacket().getBytes().read(1) * 360F / 256F;
            this.posX = getPacket().getIntegers().read(0);
            this.posY = getPacket().getIntegers().read(1);
            this.posZ = getPacket().getIntegers().read(2);
        } catch (Exception ex) {
        }
    }
}
