/*
 * Holds a mutable world position with yaw and pitch, and tests for block collisions near it by
 * calling the server's internal world through reflection. Each collision check builds an
 * AxisAlignedBB of a set size around the point and asks the world for colliding boxes. On v1_8_R3
 * it calls the world method "a"; on other versions it calls getCubes with a null entity. A
 * non-empty result, or any exception, counts as a collision. translate changes the box in place
 * and returns it, so calls can be chained.
 */
package calvivel.anticheat;

import org.jetbrains.annotations.NotNull;

import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Objects;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Block;

public class LocationBox {

    private float yaw;
    /**
     * Set only on versions other than v1_8_R3, and only by the six-argument constructor.
     */
    private Method cubesMethod;
    private World world;
    private double z;
    /**
     * Set only on v1_8_R3, and only by the six-argument constructor.
     */
    private Method collideMethod;
    private float pitch;
    private double x;
    private double y;
    /**
     * Resolved again for each new instance through ReflectUtil.
     */
    public Class aabbClass = ReflectUtil.getNmsClass("AxisAlignedBB");

    public void setYaw(float yaw) {
        this.yaw = yaw;
    }


    public void setY(double y) {
        this.y = y;
    }

    /**
     * Adds the offsets to the current coordinates, so translate(1, 0, 0) on x=5 gives x=6. It
     * returns this, not a copy.
     */
    @NotNull
    public LocationBox translate(double x, double y, double z) {
        this.x = this.x + x;
        this.y = this.y + y;
        this.z = this.z + z;
        return this;
    }

    public void setX(double x) {
        this.x = x;
    }

    /**
     * Copies the location's fields and does not look up the reflective collision methods.
     */
    public LocationBox(Location location) {
        this.world = location.getWorld();
        this.x = location.getX();
        this.y = location.getY();
        this.z = location.getZ();
        this.yaw = location.getYaw();
        this.pitch = location.getPitch();
    }

    public float getPitch() {
        return pitch;
    }

    public double getZ() {
        return z;
    }

    /**
     * Checks a box 0.66 wide and 2 tall, starting at the feet. For x=10 the box spans x 9.67 to
     * 10.33.
     */
    public boolean hasCollision() {
        try {
            Method handle = world.getClass().getMethod("getHandle");
            Object c = handle.invoke(world);
            Object a = aabbClass.getConstructor(double.class, double.class, double.class, double.class,
                    double.class, double.class).newInstance(getX() - 0.33d, getY(), getZ() - 0.33d, getX() + 0.33d, getY() + 2, getZ() + 0.33d);
            if (!PlayerManager.getVersion().equals(ServerVersion.v1_8_R3)) {
                // getCubes takes an entity first; null is passed so that no entity is excluded
                // from the search.
                return ((Collection) ReflectUtil.invokeMethod(cubesMethod, c, null, a)).size() != 0;
            }
            return ((Collection) ReflectUtil.invokeMethod(collideMethod, c, a)).size() != 0;
        } catch (Exception e) {
            // A failure of any kind returns true, so callers read an error as a collision.
            return true;
        }
    }

    @Override
    public String toString() {
        return "LocationUtil{" +
                "x=" + x +
                ", y=" + y +
                ", z=" + z +
                ", pitch=" + pitch +
                ", yaw=" + yaw +
                ", world=" + world +
                '}';
    }

    public double getY() {
        return y;
    }


    /**
     * Checks a 0.6-wide slab just under the feet. For y=64 it spans y 63.4999 to 64.
     */
    public boolean hasCollisionBelow() {
        try {
            Method handle = world.getClass().getMethod("getHandle");
            Object c = handle.invoke(world);
            Object a = aabbClass.getConstructor(double.class, double.class, double.class, double.class,
                    double.class, double.class).newInstance(getX() - 0.3d, getY() - 0.5001d, getZ() - 0.3d, getX() + 0.3d, getY(), getZ() + 0.3d);
            if (!PlayerManager.getVersion().equals(ServerVersion.v1_8_R3)) {
                return ((Collection) ReflectUtil.invokeMethod(cubesMethod, c, null, a)).size() > 0;
            }
            return ((Collection) ReflectUtil.invokeMethod(collideMethod, c, a)).size() > 0;
        } catch (Exception e) {
            return true;
        }
    }

    public void setPitch(float pitch) {
        this.pitch = pitch;
    }

    /**
     * Widens a 0.6 by 1.8 box on each horizontal side by dist. With dist=0.1 the half-width is
     * 0.4, so the box is 0.8 across.
     */
    public boolean hasCollisionWithMargin(double dist) {
        try {
            Method handle = world.getClass().getMethod("getHandle");
            Object c = handle.invoke(world);
            Object a = aabbClass.getConstructor(double.class, double.class, double.class, double.class,
                    double.class, double.class).newInstance(getX() - 0.3d - dist, getY(), getZ() - 0.3d - dist, getX() + 0.3d +
                    dist, getY() + 1.8d, getZ() + 0.3d + dist);
            if (!PlayerManager.getVersion().equals(ServerVersion.v1_8_R3)) {
                return ((Collection) ReflectUtil.invokeMethod(cubesMethod, c, null, a)).size() > 0;
            }
            return ((Collection) ReflectUtil.invokeMethod(collideMethod, c, a)).size() > 0;
        } catch (Exception e) {
            return true;
        }
    }


    public double getX() {
        return x;
    }

    public void setZ(double z) {
        this.z = z;
    }

    /**
     * Delegates the block lookup to WorldUtil, passing this box.
     */
    public Block getBlock() {
        return WorldUtil.getLoadedBlockOf(this);
    }

    public float getYaw() {
        return yaw;
    }

    public void setWorld(World world) {
        this.world = world;
    }

    /**
     * Checks a 0.6 by 1.8 by 0.6 box standing on the feet.
     */
    public boolean hasCollisionInBody() {
        try {
            Method handle = world.getClass().getMethod("getHandle");
            Object c = handle.invoke(world);
            Object a = aabbClass.getConstructor(double.class, double.class, double.class, double.class,
                    double.class, double.class).newInstance(getX() - 0.3d, getY(), getZ() - 0.3d, getX() + 0.3d, getY() + 1.8d, getZ() + 0.3d);
            if (!PlayerManager.getVersion().equals(ServerVersion.v1_8_R3)) {
                return ((Collection) ReflectUtil.invokeMethod(cubesMethod, c, null, a)).size() > 0;
            }
            return ((Collection) ReflectUtil.invokeMethod(collideMethod, c, a)).size() > 0;
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * If ReflectUtil cannot resolve the World class, requireNonNull throws a NullPointerException,
     * which the catch does not handle, so the constructor fails. A missing method leaves the field
     * null.
     */
    public LocationBox(World world, double x, double y, double z, float yaw, float pitch) {

        try {
            if (PlayerManager.getVersion().equals(ServerVersion.v1_8_R3)) {
                collideMethod = Objects.requireNonNull(ReflectUtil.getNmsClass("World")).getMethod("a", aabbClass);
            } else {
                cubesMethod = Objects.requireNonNull(ReflectUtil.getNmsClass("World")).getMethod("getCubes", ReflectUtil.getNmsClass("Entity"), aabbClass);
            }
        } catch (NoSuchMethodException ignored) {
        }

        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
        this.yaw = yaw;
        this.pitch = pitch;
    }

    /**
     * Sets yaw and pitch to zero and skips the reflective method lookup.
     */
    public LocationBox(World world, double x, double y, double z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
        this.yaw = 0f;
        this.pitch = 0f;
    }

    public Location toLocation() {
        return new Location(this.world, this.x, this.y, this.z, this.yaw, this.pitch);
    }


    /**
     * Checks from the feet up to 2.3001 above them.
     */
    public boolean hasCollisionAbove() {
        try {
            Method handle = world.getClass().getMethod("getHandle");
            Object c = handle.invoke(world);
            Object a = aabbClass.getConstructor(double.class, double.class, double.class, double.class,
                    double.class, double.class).newInstance(getX() - 0.3d, getY(), getZ() - 0.3d, getX() + 0.3d, getY() + 2.3001d, getZ() + 0.3d);
            if (!PlayerManager.getVersion().equals(ServerVersion.v1_8_R3)) {
                return ((Collection) ReflectUtil.invokeMethod(cubesMethod, c, null, a)).size() > 0;
            }
            return ((Collection) ReflectUtil.invokeMethod(collideMethod, c, a)).size() > 0;
        } catch (Exception e) {
            return true;
        }
    }
}
