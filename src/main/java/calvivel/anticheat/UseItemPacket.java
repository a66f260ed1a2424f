/*
 * Event wrapper that reads the packet's first block position and first direction when it is built.
 * It keeps them in public fields that callers can change.
 */
package calvivel.anticheat;

import com.comphenix.protocol.events.PacketEvent;
import com.comphenix.protocol.wrappers.BlockPosition;
import com.comphenix.protocol.wrappers.EnumWrappers;

public class UseItemPacket extends AntiCheatEvent {
    public EnumWrappers.Direction direction;
    public EnumWrappers.Direction getDirection() {
        return direction;
    }

    public BlockPosition blockPosition;
    public BlockPosition getBlockPosition() {
        return blockPosition;
    }

    public UseItemPacket(PacketEvent p1) {
        super(p1);
        // Both reads expect the packet to carry a block position and a direction. If either is
        // missing, the constructor throws.
        this.blockPosition = super.getPacket().getBlockPositionModifier().read(0);
        this.direction = super.getPacket().getDirections().read(0);
    }
}
