/*
 * Wraps a dig packet and reads its first block position and dig type once, at construction.
 */
package calvivel.anticheat;

import com.comphenix.protocol.events.PacketEvent;
import com.comphenix.protocol.wrappers.BlockPosition;
import com.comphenix.protocol.wrappers.EnumWrappers;

public class PlayerDigPacket extends AntiCheatEvent {
    public EnumWrappers.PlayerDigType digType;
    public BlockPosition blockPosition;

    public PlayerDigPacket(PacketEvent evt) {
        super(evt);
        blockPosition = evt.getPacket().getBlockPositionModifier().read(0);
        digType = evt.getPacket().getPlayerDigTypes().read(0);
    }

    public BlockPosition getBlockPosition() {
        return blockPosition;
    }
    public EnumWrappers.PlayerDigType getDigType() {
        return digType;
    }
}
