// Stand-in for CraftBukkit (not the real host): the server, as a 1.12 (v1_12_R1) build names itself.
package org.bukkit.craftbukkit.v1_12_R1;

import java.io.File;
import org.bukkit.craftbukkit.StandInServer;

public class CraftServer extends StandInServer {
    public CraftServer(File dir) { super(dir); }
}
