// Stand-in for CraftBukkit (not the real host): the server, as a 1.8 (v1_8_R3) build names itself.
package org.bukkit.craftbukkit.v1_8_R3;

import java.io.File;
import org.bukkit.craftbukkit.StandInServer;

public class CraftServer extends StandInServer {
    public CraftServer(File dir) { super(dir); }
}
