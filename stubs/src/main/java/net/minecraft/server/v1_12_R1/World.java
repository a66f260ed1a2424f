// Stand-in for the server internals (not the real host): the internal world, answering collision queries from the Bukkit world's blocks.
package net.minecraft.server.v1_12_R1;

import java.util.ArrayList;
import java.util.List;
import org.bukkit.craftbukkit.CraftWorld;

public class World {
    private final CraftWorld world;

    public World(CraftWorld world) { this.world = world; }

    /** The boxes of the solid blocks that overlap bb; the entity (may be null) is not used. */
    public List<AxisAlignedBB> getCubes(Entity entity, AxisAlignedBB bb) {
        List<AxisAlignedBB> r = new ArrayList<>();
        for (int[] c : world.solidCubes(bb.minX, bb.minY, bb.minZ, bb.maxX, bb.maxY, bb.maxZ)) {
            r.add(new AxisAlignedBB(c[0], c[1], c[2], c[0] + 1, c[1] + 1, c[2] + 1));
        }
        return r;
    }
}
