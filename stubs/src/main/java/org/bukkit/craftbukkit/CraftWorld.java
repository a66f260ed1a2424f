// Stand-in for CraftBukkit (not the real host): a superflat world (bedrock at y 0, stone, dirt, grass at 63, air above) with settable blocks.
package org.bukkit.craftbukkit;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Entity;
import org.bukkit.util.NumberConversions;

public class CraftWorld implements World {
    /** Stand-in: the spawned entities (joined players). */
    public final List<Entity> entities = new CopyOnWriteArrayList<>();
    private final Map<Long, Material> changed = new ConcurrentHashMap<>();
    private final String name;
    private final Object handle;

    public CraftWorld(String name, String version) throws ReflectiveOperationException {
        this.name = name;
        handle = Class.forName("net.minecraft.server." + version + ".World").getConstructor(CraftWorld.class).newInstance(this);
    }

    /** The internal world (net.minecraft.server.<version>.World). */
    public Object getHandle() { return handle; }

    @Override
    public String getName() { return name; }

    private static long key(int x, int y, int z) { return ((long) x << 38) ^ ((long) (z & 0x3FFFFFF) << 12) ^ (y & 0xFFF); }

    private Material typeAt(int x, int y, int z) {
        Material m = changed.get(key(x, y, z));
        if (m != null) return m;
        return y < 0 || y > 63 ? Material.AIR : y == 0 ? Material.BEDROCK : y < 60 ? Material.STONE : y < 63 ? Material.DIRT : Material.GRASS;
    }

    @Override
    public Block getBlockAt(int x, int y, int z) { return new CraftBlock(x, y, z); }

    @Override
    public Block getBlockAt(Location l) { return getBlockAt(l.getBlockX(), l.getBlockY(), l.getBlockZ()); }

    @Override
    public List<Entity> getEntities() { return new ArrayList<>(entities); }

    /** Every chunk is loaded. */
    @Override
    public boolean isChunkLoaded(int chunkX, int chunkZ) { return true; }

    @Override
    public Chunk getChunkAt(int chunkX, int chunkZ) {
        return () -> entities.stream().filter(e -> e.getLocation().getBlockX() >> 4 == chunkX
                && e.getLocation().getBlockZ() >> 4 == chunkZ).toArray(Entity[]::new);
    }

    /** Stand-in: the block coordinates of the solid blocks whose unit cube strictly overlaps the box. */
    public List<int[]> solidCubes(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        List<int[]> r = new ArrayList<>();
        for (int x = NumberConversions.floor(minX); x < maxX; x++) {
            for (int y = NumberConversions.floor(minY); y < maxY; y++) {
                for (int z = NumberConversions.floor(minZ); z < maxZ; z++) {
                    if (typeAt(x, y, z).isSolid()) r.add(new int[] {x, y, z});
                }
            }
        }
        return r;
    }

    private final class CraftBlock implements Block {
        private final int x, y, z;

        CraftBlock(int x, int y, int z) {
            this.x = x;
            this.y = y;
            this.z = z;
        }

        @Override
        public Material getType() { return typeAt(x, y, z); }

        /**
         * Only records the type; CraftBukkit's setType also applies physics to the block and its
         * neighbours.
         */
        @Override
        public void setType(Material type) { changed.put(key(x, y, z), type); }

        @Override
        public Block getRelative(BlockFace f) { return new CraftBlock(x + f.getModX(), y + f.getModY(), z + f.getModZ()); }

        @Override
        public boolean isLiquid() { return getType() == Material.WATER || getType() == Material.LAVA; }

        @Override
        public Location getLocation() { return new Location(CraftWorld.this, x, y, z); }

        @Override
        public int getX() { return x; }

        @Override
        public int getY() { return y; }

        @Override
        public int getZ() { return z; }

        @Override
        public World getWorld() { return CraftWorld.this; }

        @Override
        public boolean equals(Object o) {
            return o instanceof CraftBlock && ((CraftBlock) o).getWorld() == getWorld() && ((CraftBlock) o).x == x
                    && ((CraftBlock) o).y == y && ((CraftBlock) o).z == z;
        }

        @Override
        public int hashCode() { return Long.hashCode(key(x, y, z)); }

        @Override
        public String toString() { return "CraftBlock{type=" + getType() + ",x=" + x + ",y=" + y + ",z=" + z + "}"; }
    }
}
