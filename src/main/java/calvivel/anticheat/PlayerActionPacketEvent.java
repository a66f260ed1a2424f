/*
 * Reads the first player-action enum from the packet at construction and exposes it through a
 * getter.
 */
package calvivel.anticheat;

import com.comphenix.protocol.events.PacketEvent;
import com.comphenix.protocol.wrappers.EnumWrappers;

public class PlayerActionPacketEvent extends AntiCheatEvent {

    private final EnumWrappers.PlayerAction action;

    public EnumWrappers.PlayerAction getAction() {
        return action;
    }

    public PlayerActionPacketEvent(PacketEvent event) {
        super(event);
        this.action = event.getPacket().getPlayerActions().read(0);
    }
}
