// Stand-in for ProtocolLib (not the real library): packet listeners, run by priority for the packets of their types.
package com.comphenix.protocol;

import com.comphenix.protocol.events.PacketAdapter;
import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.events.PacketEvent;
import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.bukkit.craftbukkit.StandInServer;
import org.bukkit.craftbukkit.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class ProtocolManager {
    private final StandInServer server;
    private final List<PacketAdapter> listeners = new CopyOnWriteArrayList<>();

    public ProtocolManager(StandInServer server) { this.server = server; }

    /** Kept in priority order, LOWEST first; equal priorities in registration order. */
    public synchronized void addPacketListener(PacketAdapter listener) {
        int i = 0;
        while (i < listeners.size() && listeners.get(i).priority.compareTo(listener.priority) <= 0) i++;
        listeners.add(i, listener);
    }

    /** Runs the sending listeners on the calling thread, then delivers the packet to the player's client. */
    public void sendServerPacket(Player player, PacketContainer packet) throws InvocationTargetException {
        fire(player, packet);
        ((CraftPlayer) player).deliver(packet);
    }

    /** Stand-in: runs the receiving listeners for a packet from the player's client. */
    public void receive(Player player, PacketContainer packet) { fire(player, packet); }

    private void fire(Player player, PacketContainer packet) {
        PacketEvent e = new PacketEvent(packet, player, ((CraftPlayer) player).temporary);
        for (PacketAdapter l : listeners) {
            if (!l.types.contains(packet.getType())) continue;
            try {
                if (packet.getType().server) l.onPacketSending(e);
                else l.onPacketReceiving(e);
            } catch (Throwable t) {
                server.error("[ProtocolLib] " + l.plugin.getName() + "'s " + l.getClass().getName() + " failed on " + packet.getType(), t);
            }
        }
    }
}
