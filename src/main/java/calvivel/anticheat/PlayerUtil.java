/*
 * Static helpers for movement checks: block and material tests around a player, slipperiness and
 * speed estimates, potion levels, reflective ping lookup, nearby-entity scans and per-player state
 * predicates. Most helpers read the player's current location and test blocks by type or by the
 * text of Block.toString. Ping lookup caches its reflective method and field in static fields
 * shared across all calls. Many helpers catch every exception and fall back to a default result.
 */
package calvivel.anticheat;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Vehicle;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.NumberConversions;

public class PlayerUtil {

    /**
     * Resolved from the first player passed to getPing and reused for all later players.
     */
    private static Method getHandleMethod;
    private static Field pingField;

    /**
     * Ice and packed ice give 0.98, any type whose name contains SLIME gives 0.8, and everything
     * else gives 0.6. The long decimals are the float values 0.98f, 0.8f and 0.6f widened to
     * double.
     */
    public static double getSlipperiness(final Block block) {
        return block.getType() != Material.PACKED_ICE && block.getType() != Material.ICE ? (block.getType().toString().contains("SLIME") ? 0.800000011920929D : 0.6000000238418579D) : 0.9800000190734863D;
    }

    public static boolean isNearSlab(Location location) {

        // Checks the block at the location plus eight points offset 0.3 along x, z and both
        // diagonals; the || chain stops at the first slab found.
        final double expand = 0.3;

        return isSlab(location.clone().add(0, 0, 0).getBlock())
                ||
                isSlab(location.clone().add(expand, 0, 0).getBlock())
                ||
                isSlab(location.clone().add(-expand, 0, 0).getBlock())
                ||
                isSlab(location.clone().add(0, 0, expand).getBlock())
                ||
                isSlab(location.clone().add(0, 0, -expand).getBlock())
                ||
                isSlab(location.clone().add(expand, 0, expand).getBlock())
                ||
                isSlab(location.clone().add(expand, 0, -expand).getBlock())
                ||
                isSlab(location.clone().add(-expand, 0, expand).getBlock())
                ||
                isSlab(location.clone().add(-expand, 0, -expand).getBlock());
    }

    public static boolean isChunkLoaded(PlayerState data) {
        // Shifting the floored coordinate right by 4 gives the chunk index. For example, x = 33.2
        // floors to 33, giving chunk 2, and x = -1.5 floors to -2, giving chunk -1 through the
        // arithmetic shift.
        return data.getPlayer().getWorld().isChunkLoaded(NumberConversions.floor(data.getPlayer().getLocation().getX()) >> 4, NumberConversions.floor(data.getPlayer().getLocation().getZ()) >> 4);
    }

    /**
     * An instance method, unlike its neighbours. Base 0.362, plus 0.062 per Speed level, plus 1.6
     * times the walk speed above 0.2. Speed II at the default walk speed of 0.2 gives 0.362 +
     * 0.124 = 0.486.
     */
    public double getExpectedSpeed(Player player){
        return 0.362 + getPotionAmplifier(player, PotionEffectType.SPEED) * 0.062F + (player.getWalkSpeed() - 0.2F) * 1.6F;
    }

    public static boolean isInWeb(PlayerState data) {
        Player p = data.getPlayer();
        boolean collision = false;

        if (data.exempt)
            return false;

        Location loc = p.getLocation().clone();
        // i and j are the fractional x and z positions within the block, always in [0, 1) because
        // getBlockX and getBlockZ floor. Negative coordinates are handled too: x = -0.25 lies in
        // block -1, giving i = 0.75.
        double i = loc.getX() - loc.getBlockX();
        double j = loc.getZ() - loc.getBlockZ();

        try {
            if (isWeb(loc.getBlock())) {
                collision = true;
            } else {
                // The edge tests form one else-if chain, and a passing distance test whose
                // neighbour is not a web falls through to the next test. Take i = 0.2 and j = 0.8:
                // if the west block is no web, the chain tries south, then west-south.
                if (i < 0.31 && isWeb((loc.getBlock().getRelative(BlockFace.WEST)))) {
                    collision = true;
                } else if (i > 0.69 && isWeb((loc.getBlock().getRelative(BlockFace.EAST)))) {
                    collision = true;
                } else if (j < 0.31 && isWeb((loc.getBlock().getRelative(BlockFace.NORTH)))) {
                    collision = true;
                } else if (j > 0.69 && isWeb((loc.getBlock().getRelative(BlockFace.SOUTH)))) {
                    collision = true;
                } else if (i > 0.71 && j < 0.3 && isWeb((loc.getBlock().getRelative(BlockFace.EAST).getRelative(BlockFace.NORTH)))) {
                    collision = true;
                } else if (i > 0.71 && j > 0.71 && isWeb((loc.getBlock().getRelative(BlockFace.EAST).getRelative(BlockFace.SOUTH)))) {
                    collision = true;
                } else if (i < 0.31 && j > 0.71 && isWeb((loc.getBlock().getRelative(BlockFace.WEST).getRelative(BlockFace.SOUTH)))) {
                    collision = true;
                } else if (i < 0.31 && j < 0.31 && isWeb((loc.getBlock().getRelative(BlockFace.WEST).getRelative(BlockFace.NORTH)))) {
                    collision = true;
                }
            }

            // The same tests repeat one block higher. An exception from either pass keeps whatever
            // result was found before it.
            loc = p.getLocation().clone().add(0.0, 1.0D, 0.0);
            i = loc.getX() - loc.getBlockX();
            j = loc.getZ() - loc.getBlockZ();
            if (isWeb(loc.getBlock())) {
                collision = true;
            } else {
                if (i < 0.31 && isWeb((loc.getBlock().getRelative(BlockFace.WEST)))) {
                    collision = true;
                } else if (i > 0.69 && isWeb((loc.getBlock().getRelative(BlockFace.EAST)))) {
                    collision = true;
                } else if (j < 0.31 && isWeb((loc.getBlock().getRelative(BlockFace.NORTH)))) {
                    collision = true;
                } else if (j > 0.69 && isWeb((loc.getBlock().getRelative(BlockFace.SOUTH)))) {
                    collision = true;
                } else if (i > 0.71 && j < 0.3 && isWeb((loc.getBlock().getRelative(BlockFace.EAST).getRelative(BlockFace.NORTH)))) {
                    collision = true;
                } else if (i > 0.71 && j > 0.71 && isWeb((loc.getBlock().getRelative(BlockFace.EAST).getRelative(BlockFace.SOUTH)))) {
                    collision = true;
                } else if (i < 0.31 && j > 0.71 && isWeb((loc.getBlock().getRelative(BlockFace.WEST).getRelative(BlockFace.SOUTH)))) {
                    collision = true;
                } else if (i < 0.31 && j < 0.31 && isWeb((loc.getBlock().getRelative(BlockFace.WEST).getRelative(BlockFace.NORTH)))) {
                    collision = true;
                }
            }
        } catch (Exception theException) {
        }

        return collision;
    }

    public static boolean isInLiquid(Player p) {
        boolean inLiquid = false;
        try {
            // Tests the block at the feet, the one below and the one above. Any exception yields
            // false.
            inLiquid = p.getLocation().getBlock().isLiquid() || p.getLocation().clone().add(0.0D, -1.0D, 0.0D).getBlock().isLiquid() || p.getLocation().clone().add(0.0D, 1.0D, 0.0D).getBlock().isLiquid();
        } catch (Exception e) {
        }

        return inLiquid;
    }

    public static boolean isOnClimbable(Player p) {
        // Samples the block 0.1 below the feet, so a ladder or vine directly underfoot counts.
        return p.getLocation().subtract(0.0D, 0.1D, 0.0D).getBlock().getType() == Material.LADDER || p.getLocation().subtract(0.0D, 0.1D, 0.0D).getBlock().getType() == Material.VINE;
    }

    public static boolean isAtHalfBlock(Player p) {
        // Works on the decimal text of Y. 64.5 matches, while 64.25 and 64.75 do not. Flying
        // players never match.
        return !p.isFlying() && (p.getLocation().getY() + "").endsWith(".5");
    }

    public static int getPing(Player player) {
        try {
            // Lookups are cached on first use. Any reflective failure, including an inaccessible
            // ping field, returns -1.
            if (getHandleMethod == null) getHandleMethod = player.getClass().getDeclaredMethod("getHandle");
            final Object entityPlayer = getHandleMethod.invoke(player);
            if (pingField == null) pingField = entityPlayer.getClass().getDeclaredField("ping");
            return pingField.getInt(entityPlayer);
        } catch (Exception e) {
        }
        return -1;
    }

    public static Block getLoadedBlock(Location location) {
        // Returns null for an unloaded chunk instead of loading it. A location without a world
        // throws NullPointerException from requireNonNull.
        final boolean isLoaded = Objects.requireNonNull(location.getWorld()).isChunkLoaded(location.getBlockX() >> 4, location.getBlockZ() >> 4);
        if (!isLoaded) {
            return null;
        }
        return location.getBlock();
    }

    /**
     * Window in ms: 175 + ping + 50 per velocityStopTicks. With velocityStopTicks 2 and ping 0, the
     * window is 275 ms after lastVelocityTime.
     */
    public static boolean isWithinGracePeriod(PlayerState data){
        // Elapsed time is measured from lastVelocityTime, and the result is true while it stays
        // below the window.
        return 175 + data.ping + data.velocityStopTicks * 50L > System.currentTimeMillis() - data.lastVelocityTime;
    }

    public static boolean isNearStair(Location location){
        // Uses the same nine-point footprint as isNearSlab, matching by the text "stair".
        final double expand = 0.3;

        return isStair(location.clone().add(0, 0, 0).getBlock())
                ||
                isStair(location.clone().add(expand, 0, 0).getBlock())
                ||
                isStair(location.clone().add(-expand, 0, 0).getBlock())
                ||
                isStair(location.clone().add(0, 0, expand).getBlock())
                ||
                isStair(location.clone().add(0, 0, -expand).getBlock())
                ||
                isStair(location.clone().add(expand, 0, expand).getBlock())
                ||
                isStair(location.clone().add(expand, 0, -expand).getBlock())
                ||
                isStair(location.clone().add(-expand, 0, expand).getBlock())
                ||
                isStair(location.clone().add(-expand, 0, -expand).getBlock());
    }

    public static double getSafeSlipperiness(Location location) {
        // The default 0.6 stands whenever the block lookup fails or throws. The lookup runs up to
        // three times, once per comparison.
        double slipperiness = 0.6f;
        try {
            if (WorldUtil.getLoadedBlock(location).getType() == Material.PACKED_ICE || WorldUtil.getLoadedBlock(location).getType() == Material.ICE) {
                slipperiness = 0.98f;
            } else if (WorldUtil.getLoadedBlock(location).getType().toString().toLowerCase().contains("slime")) {
                slipperiness = 0.8f;
            }
        } catch (Exception e) {
        }
        return slipperiness;
    }

    private static boolean isWeb(final Block block) {
        // Matches on the lowercased text of the block's toString, not on a Material constant.
        return block.toString().toLowerCase().contains("web");
    }

    public static float getMovementSpeed(Player player, float basewalkSpeed) {
        // Uses the same formula as getExpectedSpeed, with the caller's base in place of 0.362.
        return basewalkSpeed + PlayerUtil.getPotionAmplifier(player, PotionEffectType.SPEED) * 0.062F + (player.getWalkSpeed() - 0.2F) * 1.6F;
    }

    public static List getNearbyEntities(Location location, double distance) {
        try {
            final double chunkSize = 16.0;

            final double minX = location.getX();
            final double minZ = location.getZ();

            List<Entity> entityList = new LinkedList<>();

            // The chunk range covers the square of the given radius. At x = 15 with distance 2,
            // the range is floor(13/16) = 0 through floor(17/16) = 1, so two chunk columns are
            // scanned.
            final int minXChunk = (int) Math.floor((minX - distance) / chunkSize);
            final int maxXChunk = (int) Math.floor((minX + distance) / chunkSize);
            final int minZChunk = (int) Math.floor((minZ - distance) / chunkSize);
            final int maxZChunk = (int) Math.floor((minZ + distance) / chunkSize);

            World world = location.getWorld();
            for (int cx = minXChunk; cx <= maxXChunk; cx++) {
                for (int cz = minZChunk; cz <= maxZChunk; cz++) {

                    // Unloaded chunks are skipped, so entities in them never appear in the result.
                    if (world.isChunkLoaded(cx, cz)) {
                        for (Entity entity : world.getChunkAt(cx, cz).getEntities()) {
                            // A null entry ends the scan of that chunk; the remaining entries in
                            // it are skipped.
                            if (entity == null)
                                break;
                            // Compares squared distances to avoid a square root. Checking a point
                            // in a different world throws, and the outer catch then returns null.
                            if (entity.getLocation().distanceSquared(location) > distance * distance) continue;
                            entityList.add(entity);
                        }
                    }
                }
            }
            return entityList;
        }catch(Throwable t){
            return null;
        }
    }

    public static boolean isNearVehicle(Player player) {
        try {
            // When getNearbyEntities returns null, the for-each throws NullPointerException, which
            // the catch turns into false.
            for (Object entity : getNearbyEntities(player.getLocation(), 2D)) {

                if (entity instanceof Vehicle) {
                    return true;
                }
            }
        } catch (Exception ex) {

        }

        return false;
    }

    public static boolean isTickCountLow(PlayerState data) {
        return data.ticksAlive < 30;
    }

    public static boolean isOnSlimeBlock(Player player) {
        Location location = player.getLocation().clone();
        Material slime = Material.SLIME_BLOCK;

        // Tests the block below the one at the player's feet. A null from WorldUtil.getLoadedBlock
        // would throw here, since nothing catches it.
        return WorldUtil.getLoadedBlock(location).getRelative(BlockFace.DOWN).getType() == slime;
    }

    public static boolean isRecentlyDamaged(PlayerState data) {
        return data.damaged || data.ticksSinceDamage < 10;
    }

    private static boolean isSlab(Block block) {
        return block.toString().toLowerCase().contains("slab");
    }

    public static boolean isInvalidJump(PlayerState data, MovePacketEvent moveEvt){

        // Despite its name, wasInAir holds data.wasOnGround.
        boolean wasInAir = data.wasOnGround;
        boolean onGround = data.onGround;

        double deltaY = moveEvt.getDeltaY();
        double from = moveEvt.getFrom().getY();

        // 0.015625 is 1/64. bothMod is true only when both deltaY and the starting Y are exact
        // multiples of it.
        boolean fromMod = deltaY % 0.015625D == 0.0D;
        boolean toMod = (from % 0.015625D == 0.0D);
        boolean bothMod = fromMod && toMod;

        double potionAmplifier = 0.1F * getPotionAmplifier(data.getPlayer(), PotionEffectType.JUMP);

        double expectedJump = 0.41999998688697815D + potionAmplifier;

        double difference = Math.abs(expectedJump - deltaY);

        // Returns true only when the rise is within 1e-5 of the expected value, data.wasOnGround
        // is false, data.onGround is true and bothMod is false.
        return difference < 0.00001 && !wasInAir && onGround && !bothMod;
    }

    private static boolean isStair(Block block){
        return block.toString().toLowerCase().contains("stair");
    }

    public static double getBound(double deltaY) {
        // A straight line in deltaY. For example, deltaY 1 gives -1.0 and deltaY 3 gives 0.0.
        return 0.5 * deltaY - 1.5;
    }

    public static boolean isSkippable(PlayerState data) {
        // True during the player's first 50 ticks or while flying.
        return data.ticksAlive < 50 || data.getPlayer().isFlying();
    }

    /**
     * Returns the level of the first active effect whose type name matches, ignoring case:
     * amplifier plus 1. Speed II has amplifier 1 and yields 2. No match yields 0.
     */
    public static int getPotionAmplifier(Player p, PotionEffectType type) {
        Iterator iterator = p.getActivePotionEffects().iterator();

        PotionEffect eff;
        do {
            if (!iterator.hasNext()) {
                return 0;
            }

            eff = (PotionEffect) iterator.next();
        } while (!eff.getType().getName().equalsIgnoreCase(type.getName()));

        return eff.getAmplifier() + 1;
    }

}
