// Stand-in for the Bukkit API (not the real host): an entity in a world.
package org.bukkit.entity;

import java.util.UUID;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.util.Vector;

public interface Entity {
    Location getLocation();

    World getWorld();

    int getEntityId();

    UUID getUniqueId();

    Entity getVehicle();

    boolean isInsideVehicle();

    boolean isOnGround();

    boolean isDead();

    float getFallDistance();

    void setFallDistance(float distance);

    void setVelocity(Vector velocity);

    boolean teleport(Location location);
}
