// Stand-in for CraftBukkit (not the real host): a player, and the client at the other end of its connection.
package org.bukkit.craftbukkit.entity;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.wrappers.BlockPosition;
import com.comphenix.protocol.wrappers.EnumWrappers.Direction;
import com.comphenix.protocol.wrappers.EnumWrappers.EntityUseAction;
import com.comphenix.protocol.wrappers.EnumWrappers.PlayerAction;
import com.comphenix.protocol.wrappers.EnumWrappers.PlayerDigType;
import java.lang.reflect.InvocationTargetException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.craftbukkit.StandInServer;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

public class CraftPlayer implements Player {
    private static final AtomicInteger IDS = new AtomicInteger();
    /** Block faces by protocol number: down, up, north, south, west, east. */
    private static final BlockFace[] FACES = {BlockFace.DOWN, BlockFace.UP, BlockFace.NORTH, BlockFace.SOUTH, BlockFace.WEST, BlockFace.EAST};
    /** True for a connection whose login has not finished: its packets are temporary. */
    public final boolean temporary;
    /** Chat messages it was sent (components as legacy text). */
    public final List<String> messages = new CopyOnWriteArrayList<>();
    /** Server packets delivered to its client. */
    public final List<PacketContainer> packets = new CopyOnWriteArrayList<>();
    private final StandInServer server;
    private final String name;
    private final UUID uuid;
    private final int id = IDS.incrementAndGet();
    private final Object handle;
    private final Set<String> permissions = ConcurrentHashMap.newKeySet();
    private final Map<PotionEffectType, long[]> effects = new ConcurrentHashMap<>();
    private volatile Location location;
    private volatile boolean op, onGround = true, sprinting, sneaking, allowFlight, flying;
    private volatile float fallDistance;
    private volatile GameMode gameMode = GameMode.SURVIVAL;

    public CraftPlayer(StandInServer server, String name, boolean temporary) {
        this.server = server;
        this.name = name;
        this.temporary = temporary;
        uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        location = new Location(server.world, 0.5, 64, 0.5);
        try {
            handle = Class.forName("net.minecraft.server." + server.version + ".EntityPlayer").getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The internal player (net.minecraft.server.<version>.EntityPlayer, with its ping field). */
    public Object getHandle() { return handle; }

    // ---- stand-in setters

    public void setPing(int ms) {
        try {
            handle.getClass().getField("ping").setInt(handle, ms);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public void grant(String permission) { permissions.add(permission); }

    public void setOp(boolean op) { this.op = op; }

    // ---- the client: each call sends one packet, as the game client would

    public void flying(boolean onGround) {
        PacketContainer p = new PacketContainer(PacketType.Play.Client.FLYING);
        p.getBooleans().write(0, onGround);
        send(p, () -> moved(location.clone(), onGround));
    }

    public void move(double x, double y, double z, boolean onGround) {
        PacketContainer p = new PacketContainer(PacketType.Play.Client.POSITION);
        p.getDoubles().write(0, x).write(1, y).write(2, z);
        p.getBooleans().write(0, onGround);
        send(p, () -> moved(new Location(location.getWorld(), x, y, z, location.getYaw(), location.getPitch()), onGround));
    }

    public void look(float yaw, float pitch, boolean onGround) {
        PacketContainer p = new PacketContainer(PacketType.Play.Client.LOOK);
        p.getFloat().write(0, yaw).write(1, pitch);
        p.getBooleans().write(0, onGround);
        send(p, () -> {
            Location to = location.clone();
            to.setYaw(yaw);
            to.setPitch(pitch);
            moved(to, onGround);
        });
    }

    public void moveLook(double x, double y, double z, float yaw, float pitch, boolean onGround) {
        PacketContainer p = new PacketContainer(PacketType.Play.Client.POSITION_LOOK);
        p.getDoubles().write(0, x).write(1, y).write(2, z);
        p.getFloat().write(0, yaw).write(1, pitch);
        p.getBooleans().write(0, onGround);
        send(p, () -> moved(new Location(location.getWorld(), x, y, z, yaw, pitch), onGround));
    }

    public void attack(int entityId) { use(entityId, EntityUseAction.ATTACK); }

    public void interact(int entityId) { use(entityId, EntityUseAction.INTERACT); }

    public void swing() { send(new PacketContainer(PacketType.Play.Client.ARM_ANIMATION), () -> {}); }

    /** A null action leaves the action field out, so the packet cannot be read. */
    public void action(PlayerAction action) {
        PacketContainer p = new PacketContainer(PacketType.Play.Client.ENTITY_ACTION);
        p.getIntegers().write(0, id);
        if (action != null) p.getPlayerActions().write(0, action);
        send(p, () -> {
            if (action == PlayerAction.START_SPRINTING || action == PlayerAction.STOP_SPRINTING) {
                sprinting = action == PlayerAction.START_SPRINTING;
            }
            if (action == PlayerAction.START_SNEAKING || action == PlayerAction.STOP_SNEAKING) {
                sneaking = action == PlayerAction.START_SNEAKING;
            }
        });
    }

    /** Right-click on face 0..5 (down, up, north, south, west, east) of block x,y,z with stone in hand. */
    public void place(int x, int y, int z, int face, float cursorX, float cursorY, float cursorZ) {
        PacketContainer p = new PacketContainer(PacketType.Play.Client.BLOCK_PLACE);
        p.getBlockPositionModifier().write(0, new BlockPosition(x, y, z));
        p.getIntegers().write(0, face);
        p.getFloat().write(0, cursorX).write(1, cursorY).write(2, cursorZ);
        p.getItemModifier().write(0, new ItemStack(Material.STONE));
        send(p, () -> {
            String what = name + " right-clicked " + x + "," + y + "," + z + " face " + face + ": ";
            PlayerInteractEvent interact = call(new PlayerInteractEvent(this));
            Block b = face < 0 || face > 5 ? null : location.getWorld().getBlockAt(x, y, z).getRelative(FACES[face]);
            if (interact.isCancelled() || b == null || b.getType() != Material.AIR) {
                server.print(what + (interact.isCancelled() ? "interact cancelled" : "nothing placed"));
                return;
            }
            b.setType(Material.STONE);
            BlockPlaceEvent place = call(new BlockPlaceEvent(b, this));
            if (place.isCancelled()) b.setType(Material.AIR);
            server.print(what + (place.isCancelled() ? "place cancelled" : "placed STONE at " + b.getX() + "," + b.getY() + "," + b.getZ()));
        });
    }

    public void dig(PlayerDigType type, int x, int y, int z, int face) {
        PacketContainer p = new PacketContainer(PacketType.Play.Client.BLOCK_DIG);
        p.getBlockPositionModifier().write(0, new BlockPosition(x, y, z));
        p.getDirections().write(0, Direction.values()[face]);
        p.getPlayerDigTypes().write(0, type);
        send(p, () -> {});
    }

    /** The id is an int field on v1_8_R3, a long on v1_12_R1. */
    public void keepAlive(long keepAliveId) {
        PacketContainer p = new PacketContainer(PacketType.Play.Client.KEEP_ALIVE);
        if (server.version.equals("v1_8_R3")) p.getIntegers().write(0, (int) keepAliveId);
        else p.getLongs().write(0, keepAliveId);
        send(p, () -> {});
    }

    /** Accepts transaction actionId of window 0. */
    public void transaction(short actionId) {
        PacketContainer p = new PacketContainer(PacketType.Play.Client.TRANSACTION);
        p.getIntegers().write(0, 0);
        p.getShorts().write(0, actionId);
        p.getBooleans().write(0, true);
        send(p, () -> {});
    }

    private void use(int target, EntityUseAction action) {
        PacketContainer p = new PacketContainer(PacketType.Play.Client.USE_ENTITY);
        p.getIntegers().write(0, target);
        p.getEntityUseActions().write(0, action);
        send(p, () -> {
            if (action != EntityUseAction.ATTACK) return;
            for (Entity e : location.getWorld().getEntities()) {
                if (e.getEntityId() != target) continue;
                boolean cancelled = call(new EntityDamageByEntityEvent(this, e)).isCancelled();
                server.print(name + " attacked " + (e instanceof Player ? ((Player) e).getName() : "") + "#" + target
                        + (cancelled ? ": cancelled" : ""));
                return;
            }
            server.print(name + " attacked #" + target + ": no such entity");
        });
    }

    /** The receiving listeners run on the calling thread, then the server handles the packet under its lock. */
    private void send(PacketContainer packet, Runnable handling) {
        if (!server.isConnected(this)) {
            server.print(name + " is not connected; dropped " + packet);
            return;
        }
        server.protocol.receive(this, packet);
        if (temporary) return;
        synchronized (server.lock) {
            if (server.isConnected(this)) handling.run();
        }
    }

    private void moved(Location to, boolean ground) {
        Location from = location.clone();
        onGround = ground;
        fallDistance = ground ? 0 : fallDistance + (float) Math.max(0, from.getY() - to.getY());
        String asSent = to.toString();
        // Here the event fires for every movement packet, even a FLYING packet with no change,
        // while CraftBukkit calls PlayerMoveEvent only when the squared distance moved exceeds
        // 1/256 or the yaw and pitch changed by more than 10 degrees in total.
        PlayerMoveEvent e = call(new PlayerMoveEvent(this, from, to));
        if (e.isCancelled()) teleport(from);
        else if (e.getTo() != to || !asSent.equals(to.toString())) teleport(e.getTo());
        else location = to;
    }

    private <E extends Event> E call(E event) {
        server.getPluginManager().callEvent(event);
        return event;
    }

    /** Stand-in: a server packet reaches the client. */
    public void deliver(PacketContainer packet) {
        packets.add(packet);
        server.print("[packet to " + name + "] " + packet);
    }

    private void sendServer(PacketContainer packet) {
        try {
            server.protocol.sendServerPacket(this, packet);
        } catch (InvocationTargetException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- Player

    @Override
    public Location getLocation() { return location.clone(); }

    /**
     * The eye height here is always 1.62, even while sneaking, whereas the real player's eye sits
     * lower when it sneaks.
     */
    @Override
    public Location getEyeLocation() { return getLocation().add(0, 1.62, 0); }

    @Override
    public World getWorld() { return location.getWorld(); }

    /** Moves the player and sends its client a position packet. */
    @Override
    public boolean teleport(Location to) {
        // No PlayerTeleportEvent is fired here and the result is always true, unlike CraftBukkit,
        // where a cancelled teleport event stops the move and makes teleport return false.
        location = to.clone();
        server.print("Teleported " + name + " to " + to.getX() + "," + to.getY() + "," + to.getZ());
        PacketContainer p = new PacketContainer(PacketType.Play.Server.POSITION);
        p.getModifier().writeDefaults();
        p.getDoubles().write(0, to.getX()).write(1, to.getY()).write(2, to.getZ());
        p.getFloat().write(0, to.getYaw()).write(1, to.getPitch());
        sendServer(p);
        return true;
    }

    /** Sends the client an entity velocity packet (blocks per tick x 8000). */
    @Override
    public void setVelocity(Vector v) {
        PacketContainer p = new PacketContainer(PacketType.Play.Server.ENTITY_VELOCITY);
        p.getModifier().writeDefaults();
        // Nothing is clamped here, so a velocity of 5 gives 40000, while the server's own velocity
        // packet caps each axis at 3.9 blocks per tick (31200) before scaling; the server-side
        // motion is not set either.
        p.getIntegers().write(0, id).write(1, (int) (v.getX() * 8000)).write(2, (int) (v.getY() * 8000)).write(3, (int) (v.getZ() * 8000));
        sendServer(p);
    }

    @Override
    public void kickPlayer(String reason) { server.disconnect(this, name + " was kicked: " + reason); }

    @Override
    public void sendMessage(String message) {
        messages.add(message);
        server.print("[to " + name + "] " + message);
    }

    @Override
    public Spigot spigot() { return c -> sendMessage(c.toLegacyText()); }

    /**
     * Here an op passes every check and anyone else passes only granted nodes, whereas in Bukkit a
     * permission's default also decides, so an op can lack a default-false node and anyone holds a
     * default-true one.
     */
    @Override
    public boolean hasPermission(String permission) { return op || permissions.contains(permission); }

    @Override
    public boolean isOp() { return op; }

    @Override
    public String getName() { return name; }

    @Override
    public Player getPlayer() { return this; }

    @Override
    public UUID getUniqueId() { return uuid; }

    @Override
    public int getEntityId() { return id; }

    /**
     * This is always 0.2, the default, while the real player returns whatever walk speed it
     * currently has.
     */
    @Override
    public float getWalkSpeed() { return 0.2f; }

    /** There are no vehicles here. */
    @Override
    public Entity getVehicle() { return null; }

    @Override
    public boolean isInsideVehicle() { return false; }

    @Override
    public boolean isOnGround() { return onGround; }

    /** Nothing deals damage here. */
    @Override
    public boolean isDead() { return false; }

    /** No elytra here. */
    @Override
    public boolean isGliding() { return false; }

    @Override
    public float getFallDistance() { return fallDistance; }

    @Override
    public void setFallDistance(float distance) { fallDistance = distance; }

    @Override
    public boolean getAllowFlight() { return allowFlight; }

    @Override
    public void setAllowFlight(boolean allow) {
        allowFlight = allow;
        flying &= allow;
    }

    @Override
    public boolean isFlying() { return flying; }

    @Override
    public boolean isSprinting() { return sprinting; }

    @Override
    public boolean isSneaking() { return sneaking; }

    @Override
    public GameMode getGameMode() { return gameMode; }

    /** Creative and spectator may fly; spectators always do. */
    @Override
    public void setGameMode(GameMode mode) {
        // No PlayerGameModeChangeEvent fires here, so listeners cannot cancel the change as they
        // can in CraftBukkit.
        gameMode = mode;
        allowFlight = mode == GameMode.CREATIVE || mode == GameMode.SPECTATOR;
        flying = mode == GameMode.SPECTATOR;
    }

    /** Replaces any effect of the same type; it runs out after its duration in server ticks. */
    @Override
    public boolean addPotionEffect(PotionEffect e) {
        // This always replaces and returns true, whereas CraftBukkit's addPotionEffect without
        // force keeps an active effect of that type and returns false.
        effects.put(e.getType(), new long[] {e.getAmplifier(), server.getScheduler().currentTick() + e.getDuration()});
        return true;
    }

    /** The effects not yet run out, with their remaining duration. */
    @Override
    public Collection<PotionEffect> getActivePotionEffects() {
        long now = server.getScheduler().currentTick();
        List<PotionEffect> r = new ArrayList<>();
        effects.forEach((type, e) -> {
            if (e[1] <= now) effects.remove(type, e);
            else r.add(new PotionEffect(type, (int) (e[1] - now), (int) e[0]));
        });
        return r;
    }

    @Override
    public boolean hasPotionEffect(PotionEffectType type) {
        for (PotionEffect e : getActivePotionEffects()) {
            if (e.getType() == type) return true;
        }
        return false;
    }

    @Override
    public String toString() { return "CraftPlayer{name=" + name + "}"; }
}
