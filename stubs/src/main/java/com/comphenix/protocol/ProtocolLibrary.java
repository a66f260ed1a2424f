// Stand-in for ProtocolLib (not the real library): access to the running server's packet manager.
package com.comphenix.protocol;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.StandInServer;

public final class ProtocolLibrary {
    private ProtocolLibrary() {}

    /** Null while no stand-in server runs. */
    public static ProtocolManager getProtocolManager() {
        return Bukkit.getServer() instanceof StandInServer ? ((StandInServer) Bukkit.getServer()).protocol : null;
    }
}
