// Stand-in for the Bukkit API (not the real host): a world of blocks and entities.
package org.bukkit;

import java.util.List;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;

public interface World {
    String getName();

    Block getBlockAt(int x, int y, int z);

    Block getBlockAt(Location location);

    List<Entity> getEntities();

    boolean isChunkLoaded(int chunkX, int chunkZ);

    Chunk getChunkAt(int chunkX, int chunkZ);
}
