// Stand-in for ProtocolLib (not the real library): a packet on its way, with its player.
package com.comphenix.protocol.events;

import com.comphenix.protocol.PacketType;
import org.bukkit.entity.Player;

public class PacketEvent {
    private final PacketContainer packet;
    private final Player player;
    private final boolean temporary;

    public PacketEvent(PacketContainer packet, Player player, boolean temporary) {
        this.packet = packet;
        this.player = player;
        this.temporary = temporary;
    }

    public PacketContainer getPacket() { return packet; }

    public PacketType getPacketType() { return packet.getType(); }

    public Player getPlayer() { return player; }

    /** True while the player's login has not finished. */
    public boolean isPlayerTemporary() { return temporary; }
}
