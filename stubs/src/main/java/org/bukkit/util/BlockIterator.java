// Stand-in for the Bukkit API (not the real host): the blocks along an entity's line of sight, from the eye block outwards.
package org.bukkit.util;

import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.NoSuchElementException;
import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.entity.LivingEntity;

public class BlockIterator implements Iterator<Block> {
    private final ArrayDeque<Block> blocks = new ArrayDeque<>();

    /** Walks voxel by voxel (every block the ray enters) until the ray has gone maxDistance blocks. */
    public BlockIterator(LivingEntity entity, int maxDistance) {
        Location eye = entity.getEyeLocation();
        Vector d = eye.getDirection();
        double[] pos = {eye.getX(), eye.getY(), eye.getZ()}, dir = {d.getX(), d.getY(), d.getZ()};
        int[] b = {eye.getBlockX(), eye.getBlockY(), eye.getBlockZ()}, step = new int[3];
        double[] next = new double[3], delta = new double[3];
        for (int i = 0; i < 3; i++) {
            step[i] = dir[i] > 0 ? 1 : -1;
            delta[i] = dir[i] == 0 ? Double.POSITIVE_INFINITY : Math.abs(1 / dir[i]);
            next[i] = dir[i] == 0 ? Double.POSITIVE_INFINITY : ((dir[i] > 0 ? b[i] + 1 : b[i]) - pos[i]) / dir[i];
        }
        blocks.add(eye.getWorld().getBlockAt(b[0], b[1], b[2]));
        while (true) {
            int i = next[0] < next[1] ? (next[0] < next[2] ? 0 : 2) : (next[1] < next[2] ? 1 : 2);
            if (next[i] > maxDistance) break;
            b[i] += step[i];
            next[i] += delta[i];
            blocks.add(eye.getWorld().getBlockAt(b[0], b[1], b[2]));
        }
    }

    @Override
    public boolean hasNext() { return !blocks.isEmpty(); }

    @Override
    public Block next() {
        if (blocks.isEmpty()) throw new NoSuchElementException();
        return blocks.poll();
    }
}
