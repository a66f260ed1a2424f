/*
 * Turns one client movement packet into a snapshot of the move from a previous position box to a
 * new one, then derives the axis deltas, horizontal distance and rotation changes. The packet type
 * decides which parts of the target come from the packet: a bare flying packet repeats the
 * previous box, a position packet keeps the old rotation, and a look packet keeps the old
 * coordinates. Each delta is also copied into a partner field, so checks see paired values that
 * start out equal.
 */
package calvivel.anticheat;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.events.PacketEvent;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

public class MovePacketEvent extends AntiCheatEvent {

    /**
     * The getters pair these fields unevenly: getDeltaX reads deltaXStored, getHorizontalDeltaX
     * reads deltaXPending, getDistance reads horizontalDelta and getHorizontalDistance reads
     * distance, though each pair holds the same value after construction.
     */
    public double deltaYStored, deltaZPending, horizontalDelta, distance, deltaXPending, deltaXStored, deltaZ, deltaY;
    public World world;
    /**
     * hasPosition and hasLook stay false unless the packet type carries coordinates or rotation.
     */
    public boolean onGround, onGroundStored, hasPosition, hasLook;
    public float yawDelta, pitchDelta;
    public Player player;
    /**
     * from is the previous box supplied by the caller, while to is built from this packet.
     */
    public LocationBox from, to;

    public double getDeltaX() {
        return deltaXStored;
    }

    public double getDeltaY() {
        return deltaY;
    }

    public boolean hasLook() {
        return hasLook;
    }

    public double getDeltaZ() {
        return deltaZ;
    }

    @NotNull
    @Override
    public Player getPlayer() {
        return player;
    }

    public double getPendingDeltaZ() {
        return deltaZPending;
    }

    public LocationBox getFrom() {
        return from;
    }

    public double getDeltaYStored() {
        return deltaYStored;
    }

    public double getHorizontalDeltaX() {
        return deltaXPending;
    }

    public boolean isOnGround() {
        return onGround;
    }

    public double getHorizontalDistance() {
        return distance;
    }

    public float getYawDelta() {
        return yawDelta;
    }

    public boolean isOnGroundStored() {
        return onGroundStored;
    }

    public double getDistance() {
        return horizontalDelta;
    }

    public float getPitchDelta() {
        return pitchDelta;
    }

    public LocationBox getTo() {
        return to;
    }

    /**
     * Looks the state up by the player's UUID on every call rather than caching it.
     */
    public PlayerState getData() {
        return PlayerManager.getUser(player.getUniqueId());
    }

    public World getWorld() {
        return world;
    }

    public boolean hasPosition() {
        return hasPosition;
    }

    public MovePacketEvent(PacketEvent event, LocationBox from) {
        super(event);
        this.player = event.getPlayer();
        this.world = player.getWorld();
        // With no previous box, the player's current server-side location is used, so the first
        // delta is measured from there.
        if (from == null) {
            Location loc = event.getPlayer().getLocation();
            this.from = new LocationBox(loc);
        } else this.from = from;
        if (event.getPacketType().equals(PacketType.Play.Client.FLYING)) {
            // A bare flying packet shares the same instance as from, so every position and
            // rotation delta comes out zero.
            this.to = this.from;
        } else if (event.getPacketType().equals(PacketType.Play.Client.POSITION)) {
            // Position only: yaw and pitch are copied from the previous box, so yawDelta and
            // pitchDelta are zero.
            this.to = new LocationBox(world, event.getPacket().getDoubles().read(0), event.getPacket().getDoubles().read(1), event.getPacket().getDoubles().read(2), this.from.getYaw(), this.from.getPitch());
            hasPosition = true;
        } else if (event.getPacketType().equals(PacketType.Play.Client.POSITION_LOOK)) {
            this.to = new LocationBox(world, event.getPacket().getDoubles().read(0), event.getPacket().getDoubles().read(1), event.getPacket().getDoubles().read(2), event.getPacket().getFloat().read(0), event.getPacket().getFloat().read(1));
            hasPosition = true;
            hasLook = true;
        } else if (event.getPacketType().equals(PacketType.Play.Client.LOOK)) {
            // Look only: the coordinates repeat the previous box, so all movement deltas are zero
            // and only the rotation changes.
            this.to = new LocationBox(world, this.from.getX(), this.from.getY(), this.from.getZ(), event.getPacket().getFloat().read(0), event.getPacket().getFloat().read(1));
            hasLook = true;
        }

        // Boolean 0 of the packet is the client's on-ground flag.
        this.onGround = event.getPacket().getBooleans().read(0);
        this.onGroundStored = onGround;
        this.deltaXPending = this.to.getX() - this.from.getX();
        this.deltaXStored = this.deltaXPending;
        // distance is the hypot of X and Z; a move of (3, 0, 4) gives distance 5.
        this.deltaZ = this.to.getZ() - this.from.getZ();
        this.deltaZPending = this.deltaZ;
        this.distance = MathUtil.hypot(this.deltaXPending, this.deltaZ);
        this.horizontalDelta = this.distance;
        this.deltaY = this.to.getY() - this.from.getY();
        this.deltaYStored = this.deltaY;
        // pitchDelta is signed, and yawDelta is the absolute yaw difference.
        this.pitchDelta = this.to.getPitch() - this.from.getPitch();
        this.yawDelta = Math.abs(this.to.getYaw() - this.from.getYaw());
    }
}
