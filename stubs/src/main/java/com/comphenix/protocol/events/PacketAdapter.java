// Stand-in for ProtocolLib (not the real library): a packet listener for some packet types.
package com.comphenix.protocol.events;

import com.comphenix.protocol.PacketType;
import java.util.Arrays;
import java.util.List;
import org.bukkit.plugin.Plugin;

public abstract class PacketAdapter {
    public final Plugin plugin;
    public final ListenerPriority priority;
    public final List<PacketType> types;

    public PacketAdapter(Plugin plugin, ListenerPriority priority, PacketType... types) {
        this.plugin = plugin;
        this.priority = priority;
        this.types = Arrays.asList(types);
    }

    /** A client packet of one of the types arrived. */
    public void onPacketReceiving(PacketEvent event) {}

    /** A server packet of one of the types is being sent. */
    public void onPacketSending(PacketEvent event) {}
}
