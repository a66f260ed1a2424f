/*
 * Static helpers for finding blocks and entities. Block lookups return null when the chunk is not
 * loaded instead of reading the block.
 */
package calvivel.anticheat;

import java.util.Objects;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.util.BlockIterator;

public final class WorldUtil {
    public static Block getTargetBlock(Player player, Integer hitDistance) {
        BlockIterator itr = new BlockIterator(player, hitDistance);
        // The first block is taken before the loop, so if the iterator yields only one block it is
        // returned even if it is air. If no solid block lies within range, the last block is
        // returned.
        Block block = itr.next();
        while (itr.hasNext()) {
            block = itr.next();
            if (block.getType() != Material.AIR) break;
        }

        return block;
    }

    public static Block getLoadedBlock(Location loc) throws NullPointerException{
        if (loc == null)
            throw new NullPointerException("Location can't be null");
        World world = Objects.requireNonNull(loc.getWorld());
        // The shift turns block coordinates into chunk coordinates and rounds toward negative
        // infinity, e.g. x 17 gives chunk 1 and x -1 gives chunk -1.
        int cx = loc.getBlockX() >> 4;
        int cz = loc.getBlockZ() >> 4;
        if (world.isChunkLoaded(cx,cz)) {
            return loc.getBlock();
        }
        return null;
    }

    public static Block getLoadedBlockOf(LocationBox box) throws NullPointerException{
        if (box == null)
            throw new NullPointerException("LocationUtil can't be null");
        return getLoadedBlock(box.toLocation());
    }


    public static Entity findEntity(World world, int entityId) {
        // A linear scan over all entities in the world, which returns null if none has the id.
        for (Entity entity : world.getEntities())
            if (entity.getEntityId() == entityId)
                return entity;

        return null;
    }
}
