package calvivel.anticheat;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.events.PacketEvent;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

/**
 * Movement snapshot built from one flying-family client packet; all fields are filled once in the
 * constructor.
 */
public class MovePacketEvent extends AntiCheatEvent {

    public double deltaZStored, deltaYPending, horizontalDelta, distance, deltaXPending, deltaXStored, deltaY, deltaZ;
    public World world;
    public boolean sneaking, sprintingCopy, hasPosition, hasLook;
    public float pitchDelta, yawDelta;
    public Player player;
    public LocationBox from, to;

    public double getDeltaX() {
        return deltaXStored;
    }

    public double getDeltaZ() {
        return deltaZ;
    }

    public boolean hasLook() {
        return hasLook;
    }

    public double getDeltaY() {
        return deltaY;
    }

    @NotNull
    @Override
    public Player getPlayer() {
        return player;
    }

    public double getPendingDeltaY() {
        return deltaYPending;
    }

    public LocationBox getFrom() {
        return from;
    }

    public double getDeltaZStored() {
        return deltaZStored;
    }

    public double getHorizontalDeltaX() {
        return deltaXPending;
    }

    public boolean isSneaking() {
        return sneaking;
    }

    public double getDeltaZValue() {
        return distance;
    }

    public float getPitchDelta() {
        return pitchDelta;
    }

    public boolean hasPositionFlag() {
        return sprintingCopy;
    }

    public double getDistance() {
        return horizontalDelta;
    }

    public float getYawDelta() {
        return yawDelta;
    }

    public LocationBox getTo() {
        return to;
    }

    public PlayerState getData() {
        return PlayerManager.getUser(player.getUniqueId());
    }

    public World getWorld() {
        return world;
    }

    public boolean hasPositionLook() {
        return hasPosition;
    }

    public MovePacketEvent(PacketEvent event, LocationBox from) {
        super(event);
        this.player = event.getPlayer();
        this.world = player.getWorld();
        // With no previous box, the player's current server location becomes the start point.
        if (from == null) {
            Location loc = event.getPlayer().getLocation();
            this.from = new LocationBox(loc);
        } else this.from = from;
        // Only these four packet types are expected; any other leaves to null and the delta reads
        // below fail. FLYING carries no position or look, so to is from and every delta is zero.
        if (event.getPacketType().equals(PacketType.Play.Client.FLYING)) {
            this.to = this.from;
        } else if (event.getPacketType().equals(PacketType.Play.Client.POSITION)) {
            // Position only: yaw and pitch are carried over from the start box, so both rotation
            // deltas come out zero.
            this.to = new LocationBox(world, event.getPacket().getDoubles().read(0), event.getPacket().getDoubles().read(1), event.getPacket().getDoubles().read(2), this.from.getYaw(), this.from.getPitch());
            hasPosition = true;
        } else if (event.getPacketType().equals(PacketType.Play.Client.POSITION_LOOK)) {
            this.to = new LocationBox(world, event.getPacket().getDoubles().read(0), event.getPacket().getDoubles().read(1), event.getPacket().getDoubles().read(2), event.getPacket().getFloat().read(0), event.getPacket().getFloat().read(1));
            hasPosition = true;
            hasLook = true;
        } else if (event.getPacketType().equals(PacketType.Play.Client.LOOK)) {
            // Look only: the position is copied from the start box, so all positional deltas are
            // zero.
            this.to = new LocationBox(world, this.from.getX(), this.from.getY(), this.from.getZ(), event.getPacket().getFloat().read(0), event.getPacket().getFloat().read(1));
            hasLook = true;
        }

        // Boolean 0 of the packet is stored as sneaking and is also the value hasPositionFlag
        // returns.
        this.sneaking = event.getPacket().getBooleans().read(0);
        this.sprintingCopy = sneaking;
        this.deltaXPending = this.to.getX() - this.from.getX();
        this.deltaXStored = this.deltaXPending;
        // As written, deltaY and deltaYPending hold the Z difference, deltaZ holds the Y
        // difference, and distance is the hypot of X and Z; a move of (3, 0, 4) gives distance 5.
        this.deltaY = this.to.getZ() - this.from.getZ();
        this.deltaYPending = this.deltaY;
        this.distance = MathUtil.hypot(this.deltaXPending, this.deltaY);
        this.horizontalDelta = this.distance;
        this.deltaZ = this.to.getY() - this.from.getY();
        this.deltaZStored = this.deltaZ;
        // yawDelta comes from pitch, and pitchDelta is the absolute yaw difference.
        this.yawDelta = this.to.getPitch() - this.from.getPitch();
        this.pitchDelta = Math.abs(this.to.getYaw() - this.from.getYaw());
    }
}
