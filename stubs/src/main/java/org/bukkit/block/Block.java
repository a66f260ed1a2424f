// Stand-in for the Bukkit API (not the real host): one block of a world.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public interface Block {
    Material getType();

    void setType(Material type);

    Block getRelative(BlockFace face);

    boolean isLiquid();

    Location getLocation();

    int getX();

    int getY();

    int getZ();

    World getWorld();
}
