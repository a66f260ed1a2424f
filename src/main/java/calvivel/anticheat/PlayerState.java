/*
 * Holds per-player movement, velocity, combat and timing state, and updates it from incoming
 * packet events for a fixed list of checks to read. onPacket queues each event on the player's
 * executor. There handleEvent first updates counters and flags, and then every enabled check
 * handles the same event, so checks see state that already includes it. Move events do most of the
 * work: tick counters advance, and ground, collision, nearby-block and timing data are refreshed.
 * Velocity, teleport, action, entity-use, keep-alive and item-use packets set or reset specific
 * fields, and helpers derive stop ticks, speed limits and timeouts from that state and the ping.
 */
package calvivel.anticheat;

import com.comphenix.protocol.wrappers.EnumWrappers;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

public class PlayerState {
    /**
     * Counts move events, not server ticks; velocityTick copies it when a velocity packet arrives.
     */
    public int ticksAlive;
    public final Player player;

    /**
     * A single thread per player runs events one at a time in submission order, so handleEvent and
     * the checks never run concurrently for the same player. It is shut down when the player quits.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * True while teleport targets are queued, and for two more moves after the queue empties, per
     * the countdown in handleEvent.
     */
    public boolean velocityActive;
    public int ticksSinceBlockAbove;
    public int expectedTicks;
    public int ticksSinceGround;
    public boolean receivedKeepAlive;
    /**
     * Starts at Short.MIN_VALUE and nextTransactionId pre-increments, so the first id handed out
     * is -32767.
     */
    public short nextTransactionId = Short.MIN_VALUE;
    /**
     * Teleport target positions from position packets, oldest first. An entry leaves once a move
     * reports exactly its coordinates, and the oldest is dropped while more than 150 are queued.
     */
    private final ArrayDeque<Vector> pendingVectors;
    public int ticksSincePiston;
    public int ticksSinceHeadBlock;
    public int ticksSinceVelocity;
    public int velocityTicks;
    public boolean sneaking;
    public boolean clientOnGround;
    public boolean sprinting;
    public boolean collidingNow;
    public int ticksSinceDead;
    public int ticksSinceFly;
    public int ticksNotSprinting;
    public Entity lastEntity;
    public Location lastLocation;

    public int getPing() {
        return this.ping;
    }

    /**
     * Simulates horizontal slowdown from lastVelocity: each tick subtracts 0.02, then multiplies
     * by 0.91, until the speed is at most 0.01. The loop runs at least once, so the result is at
     * least 1. Example: 0.1 goes 0.0728, 0.0480, 0.0255, 0.0050, giving 4.
     */
    public int getStopTicks() {
        float baseMotion = (float) Math.abs(lastVelocity.horizontalLength());

        int ticks = 0;
        do {
            baseMotion -= 0.02;
            baseMotion *= 0.91;
            ++ticks;
        } while(baseMotion > 0.01);
        return ticks;
    }

    public int ticksSinceSlime;
    public int ticksSinceNearSlime;
    public boolean nearSlime;
    public boolean nearPiston;
    public boolean nearStair;
    public boolean nearStairOrSlab;
    public boolean nearTrapdoor;
    public boolean blockAbove;
    public int groundTicks;
    public int airTicks;
    public int ticksSinceLiquid;
    public int ghostGroundTicks;
    /**
     * Runs on the player's executor before any check sees the event. Every event type refreshes
     * ping, bumps moveCount and may extend targetHistory, and the branches below handle moves and
     * specific packets.
     */
    public void handleEvent(AntiCheatEvent event) {
        ping = PlayerUtil.getPing(event.getPlayer());
        moveCount++;
        // targetHistory follows one entity: it is cleared whenever the last used entity differs
        // from the current target, then that entity's location is added with the current
        // moveCount.
        if(lastEntity != null && targetEntity != null) {
            if(lastEntity != targetEntity) {
                this.targetHistory.clear();
            }
            final Location location = lastEntity.getLocation();
            this.targetHistory.add(new Pair(location, this.moveCount));
        }
        if(event instanceof MovePacketEvent) {
            final MovePacketEvent moveEvent = (MovePacketEvent) event;
            final LocationBox to = moveEvent.getTo();
            final boolean hasCollisionBelow = to.hasCollisionBelow();
            // Any queued teleport target restarts a two-move grace period. With an empty queue the
            // countdown runs 1, 0, -1, so velocityActive turns false on the third such move.
            if(pendingVectors.size() > 0) {
                velocityTicks = 2;
                velocityActive = true;
            }
            if(pendingVectors.size() == 0 && --velocityTicks < 0) {
                velocityActive = false;
            }
            // Only one entry is dropped per move, so an oversized queue shrinks back toward 150
            // gradually.
            if(pendingVectors.size() > 150) {
                pendingVectors.pollFirst();
            }
            // We only want to cache velocity for 2 ticks the amount of times we have remaining

            // Drop pending positions that the client has now reached
            try {
                // Matching is exact on all three axes, so a position even slightly off keeps its
                // entry queued. Exceptions during the scan are swallowed so that the rest of the
                // move update still runs.
                for(Iterator<Vector> it = this.pendingVectors.iterator(); it.hasNext();) {
                    Vector vec = it.next();
                    double diffX = Math.abs(moveEvent.getTo().getX() - vec.getX());
                    double diffY = Math.abs(moveEvent.getTo().getY() - vec.getY());
                    double diffZ = Math.abs(moveEvent.getTo().getZ() - vec.getZ());
                    if(diffX == 0.0 && diffY == 0.0 && diffZ == 0.0) {
                        it.remove();
                    }
                }
            } catch (Exception ignored) {

            }


            ticksSinceTarget++;

            ticksSinceGround++;

            ticksSinceHeadBlock++;

            ticksSinceSlime++;

            ticksSinceNearSlime++;

            ticksSinceBlockAbove++;

            ticksSinceVelocity++;

            ticksSinceTeleport++;
            ticksAlive++;
            ticksSinceDead++;
            ticksSinceWalk++;
            ticksSinceFly++;
            if(player.isFlying()) {
                ticksSinceFly = 0;
            }
            // getMaxSpeed reads this counter and drops the sprint multiplier once it is 2 or more
            // while not sprinting.
            if(!sprinting) {
                ticksNotSprinting++;
            }
            // damaged is only cleared here, so it acts as a one-shot flag that zeroes the counter
            // on the next move.
            if(damaged) {
                ticksSinceDamage = 0;
                damaged = false;
            } else {
                ticksSinceDamage++;
            }
            collidingNow = moveEvent.getFrom().hasCollision() || moveEvent.getTo().hasCollision();
            if(collidingNow) {
                ticksSinceGround = 0;
            }
            if(to.hasCollisionAbove() || moveEvent.getFrom().hasCollisionAbove()) {
                ticksSinceHeadBlock = 0;
            }
            groundTicks = hasCollisionBelow ? groundTicks + 1 : 0;
            airTicks = !hasCollisionBelow ? airTicks + 1 : 0;
            headBlockTicks = to.hasCollisionAbove() ? headBlockTicks + 1 : 0;
            if(player.isDead()) {
                ticksSinceDead = 0;
            }
            clientOnGround = moveEvent.isOnGround();
            // wasOnGround must be copied before onGround is recomputed, or both would hold the new
            // value.
            wasOnGround = onGround;
            // Ground guess from the server-side Y: true when Y lies on the 1/64 grid, e.g. 64.0
            // gives true and 64.42 gives false. walking mirrors it.
            onGround = player.getLocation().getY() % (1d / 64) == 0;
            walking = onGround;
            if(PlayerUtil.isOnSlimeBlock(player)) {
                ticksSinceSlime = 0;
            }
            final Material below = player.getLocation().clone().add(0, -0.5, 0).getBlock().getType();
            ticksSinceIce = below == Material.ICE || below == Material.PACKED_ICE ? 0 : ticksSinceIce + 1;
            counterReset = moveEvent.getFrom().toLocation().getWorld() != moveEvent.getTo().toLocation().getWorld();
            if(counterReset) {
                ticksSinceReset = 0;
            } else {
                ticksSinceReset++;
            }

            nearStairOrSlab = PlayerUtil.isNearSlab(moveEvent.getTo().toLocation()) || PlayerUtil.isNearStair(moveEvent.getTo().toLocation());


            this.boundingBox = new Box(getPlayer()).expandSides(0, 0,0.55, 0.6, 0, 0);

            this.nearbyBlocks.clear();


            final double minX = boundingBox.getMinX();
            final double minY = boundingBox.getMinY();
            final double minZ = boundingBox.getMinZ();
            final double maxX = boundingBox.getMaxX();
            final double maxY = boundingBox.getMaxY();
            final double maxZ = boundingBox.getMaxZ();
            // On x and z, only the two edges are sampled, because the step equals the width. On y
            // there are six levels. The 0.01 slack keeps the far edge and the top level despite
            // rounding. That gives 2×6×2 = 24 blocks.
            for(double x = minX; x <= maxX + 0.01;  x += maxX - minX) {
                for(double y = minY; y <= maxY + 0.01; y += (maxY - minY) / 5.) {
                    for(double z = minZ; z <= maxZ + 0.01; z += maxZ - minZ) {
                        Location loc = new Location(getPlayer().getWorld(), x, y, z);
                        Block block = WorldUtil.getLoadedBlock(loc);
                        this.nearbyBlocks.add(block);
                    }
                }
            }
            // Material names are matched by substring, so any type whose name contains PISTON,
            // SLIME or STAIR counts.
            this.nearPiston = this.nearbyBlocks.stream().anyMatch(block -> block.getType().toString().contains("PISTON"));
            this.nearSlime = this.nearbyBlocks.stream().anyMatch(block -> block.getType().toString().contains("SLIME"));
            this.nearStair = this.nearbyBlocks.stream().anyMatch(block -> block.getType().toString().contains("STAIR"));
            this.nearTrapdoor = checkBlocksAbove(1.801, block -> block.toString().toLowerCase().contains("trapdoor"), CheckMode.ANY);
            // A block counts as above when a sampled non-air block sits more than 1.5 above the
            // feet, or when a trapdoor is just over head height.
            this.blockAbove = this.nearbyBlocks.stream()
                    .filter(block -> block.getLocation().getY() - player.getLocation().getY() > 1.5)
                    .anyMatch(block -> block.getType() != Material.AIR) || this.nearTrapdoor;
            if(this.blockAbove) {
                ticksSinceBlockAbove = 0;
            }

            if(this.nearPiston) {
                ticksSincePiston = 0;
            }
            if(this.nearSlime) {
                ticksSinceNearSlime = 0;
            }

            // Milliseconds since the previous move finished, using the lastTickTime set at the end
            // of this branch; only positive gaps are sampled.
            long timer = System.currentTimeMillis() - lastTickTime;

            if(timer > 0) {
                timerSamples.add(timer);
            }
            // irregularTiming keeps its previous value until timerSamples reports full. After
            // that, each move compares the getStdDeviation result with 120.
            if(timerSamples.isFull()) {

                double dev = getStdDeviation(timerSamples);

                if(dev > 120) {
                    irregularTiming = true;
                } else {
                    irregularTiming = false;
                }

            }
            // While airborne and outside liquid, web and vehicles, each negative deltaY adds its
            // size to velocityY, and the balance is 1.5 times that. Otherwise both reset.
            if(!onGround && !PlayerUtil.isInLiquid(player) && !PlayerUtil.isInWeb(this) && !getPlayer().isInsideVehicle()) {
                double deltaY = moveEvent.getDeltaY();
                if(deltaY < 0) {
                    velocityY -= deltaY;
                    velocityBalance = velocityY * 1.5D;
                }
            } else {
                velocityY = 0d;
                velocityBalance = 0d;
            }
            // ghostGround holds when the server reports the player on ground, Y modulo 1/64 is
            // below 0.03, and more than two moves in a row lacked collision below.
            boolean ghostGround = (event.getPlayer().isOnGround() && event.getPlayer().getLocation().getY() % (1d / 64) < 0.03 && airTicks > 2);
            final double deltaY = moveEvent.getDeltaY();
            double lastDelta = moveEvent.getDeltaYStored();
            // Vanilla fall step from the previous vertical delta: subtract 0.08 gravity, then
            // scale by 0.98f. Results under 0.005 in size snap to 0; lastDelta 0.0 gives -0.0784.
            double expectedFall = (lastDelta - 0.08) * 0.98f;
            if(Math.abs(expectedFall) < 0.005) expectedFall = 0;


            // restFall holds when the move equals the first fall step from rest, (0 - 0.08) times
            // 0.98f, while the previous delta predicts a different step, and the head has been
            // clear for more than three moves.
            boolean restFall = ticksSinceHeadBlock > 3 &&
                    Math.abs(deltaY - -0.0784000015258789) < 0.00001 &&
                    Math.abs(deltaY - expectedFall) > 0.00001;
            ghostBlock = ghostGround || restFall;
            if(ghostGround) {
                ghostGroundTicks++;
            } else {
                ghostGroundTicks = 0;
            }


            // Keeps the location, with yaw and pitch, while the client is on ground within 5
            // moves of a move without collision below.
            if (airTicks < 5 && clientOnGround) {
                Location loc = player.getPlayer().getLocation().clone();
                loc.setYaw(player.getPlayer().getLocation().getYaw());
                loc.setPitch(player.getPlayer().getLocation().getPitch());
                lastLocation = loc;
            }

            // Set last, so that the next move's timer measures the whole gap between the two
            // updates.
            lastTickTime = System.currentTimeMillis();
        } else if(event instanceof VelocityPacket) {
            ticksSinceVelocity = 0;
            velocityTick = ticksAlive;
            velocitySamples++;
            lastVelocityTime = System.currentTimeMillis();
            this.lastVelocity = ((VelocityPacket) event).getVelocity();
            this.velocityStopTicks = getStopTicks();
            // The X and Z components are averaged, 2 is added, the sum is scaled by 15 and then
            // truncated. Example: X 0.4 and Z 0.4 give (0.4 + 2) × 15 = 36.
            expectedTicks = (int) ((((lastVelocity.getVelZ() + lastVelocity.getVelX()) / 2.) + 2) * 15);
        } else if(event instanceof PlayerActionPacketEvent) {
            // Each action packet overwrites both flags. Any action other than START_SPRINTING
            // clears sprinting, and any action other than START_SNEAKING clears sneaking.
            sprinting = ((PlayerActionPacketEvent) event).getAction().equals(EnumWrappers.PlayerAction.START_SPRINTING);
            sneaking = ((PlayerActionPacketEvent) event).getAction().equals(EnumWrappers.PlayerAction.START_SNEAKING);
        } else if(event instanceof UseEntityPacket) {
            this.ticksSinceTarget = 0;
            // ticksSinceAction grows only when the used entity differs from the reported target.
            this.lastEntity = ((UseEntityPacket) event).getEntity();
            this.targetEntity = ((UseEntityPacket) event).getTarget();
            if(this.lastEntity != this.targetEntity) {
                this.ticksSinceAction++;
            }
        } else if(event instanceof PositionPacketEvent) {
            lastTeleportTime = System.currentTimeMillis();

            this.ticksSinceTeleport = 0;
            // The teleport destination stays queued until a move reaches it exactly.
            final Vector vector = new Vector(((PositionPacketEvent) event).getX(), ((PositionPacketEvent) event).getY(), ((PositionPacketEvent) event).getZ());
            this.pendingVectors.add(vector);
        } else if(event instanceof KeepAliveReplyPacket) {
            receivedKeepAlive = true;
        } else if(event instanceof FloatVectorPacket) {
            ticksSinceWalk = 0;
            usingItem = true;
        } else if(event instanceof PlayerDigPacket) {
            if(((PlayerDigPacket) event).getDigType() == EnumWrappers.PlayerDigType.RELEASE_USE_ITEM) {
                usingItem = false;
            }
        }
    }

    public Runnable tickTask;

    /**
     * Compares class names, so only a check of exactly that class matches, not a subclass. Returns
     * the first match in checks, or null.
     */
    public Check getCheck(Class type) {
        for(Check check : this.checks) {
            if(check.getClass().getName().equals(type.getName())) {
                return check;
            }
        }
        return null;
    }

    public ActionType getActionType() {
        return actionType;
    }

    /**
     * Inside the task, handleEvent runs first so that checks see updated state. Each check has its
     * own try, so one failing check does not stop later ones, and disabled checks are skipped.
     */
    public void onPacket(AntiCheatEvent event) {
        tickTask = () -> {
            try {
                this.handleEvent(event);
            } catch (Exception ignored) {

            }
            for(Check check : this.checks) {
                try {
                    if(check.isEnabled()) check.handlePacket(event);
                } catch (Exception ignored) {
                }
            }
        };
        this.executor.execute(tickTask);
    }

    /**
     * Samples a 3×3 grid at offsets -0.3, 0 and 0.3, at the given height above the feet. With ALL
     * the result is true only if every sampled material passes the predicate; with ANY, if one
     * does.
     */
    public boolean checkBlocksAbove(double range, Predicate<Material> predicate, CheckMode mode) {
        final List<Material> materialList = new ArrayList<>();

        for(double x = -0.3; x <= 0.3; x += 0.3) {
            for(double z = -0.3; z <= 0.3; z += 0.3) {
                // range is added to the feet Y, so the 1.801 used in handleEvent samples just
                // above a standing player's 1.8-block height.
                final Block block = PlayerUtil.getLoadedBlock(getPlayer().getLocation().clone().add(x, range, z));
                final Material type = block.getType();
                if(type != null) {
                    materialList.add(type);
                }
            }
        }
        return mode == CheckMode.ANY ? materialList.stream().anyMatch(predicate) : materialList.stream().allMatch(predicate);
    }

    /**
     * Square root of what getVariance returns for the same numbers.
     */
    public double getStdDeviation(Collection<? extends Number> numbers) {
        return Math.sqrt(getVariance(numbers));
    }

    /**
     * Converts milliseconds to 50 ms ticks, rounding half up: 75 ms gives 2 and 70 ms gives 1.
     */
    public int toTicks(double ms) {
        return (int) Math.round(ms / 50d);
    }

    /**
     * True once the time since the last velocity packet covers a 175 ms base, the ping, and 50 ms
     * per stop tick. Example: ping 100 and 4 stop ticks need 475 ms.
     */
    public boolean canAct() {
        return 175L + ping + (getStopTicks() * 50L) <= System.currentTimeMillis() - lastVelocityTime;
    }

    /**
     * Incremented for every handled event, not only moves; targetHistory pairs carry it.
     */
    public int moveCount;
    public int ping;
    public VelocityVector lastVelocity;
    public Entity targetEntity;
    public int ticksSinceAction;
    public int ticksSinceTarget;
    public final List<Block> nearbyBlocks;
    public long lastVelocityTime = -1;
    public long lastTeleportTime = -1;
    public final BoundedList targetHistory;
    /**
     * Checks run in this order for each event, and both getCheck overloads return the first match.
     */
    public final Check[] checks = {
            new KillauraSprintCheck(this),

            new VelocityCheck(this),
            new ReachCheck(this),

            new FlyCheck(this),
            new FlyMotionCheck(this),
            new FlyVerticalCheck(this),
            new SpeedPredictionCheck(this),
            new SpeedBCheck(this),

            new SpeedFrictionCheck(this),
            new NofallACheck(this),
            new NoFallSpoofCheck(this),

            new ScaffoldCheck(this),
            new TimerCheck(this),
            new TimerBCheck(this),
            new TimerBalanceCheck(this),
            new GhostBlockCheck(this),
            new InvalidActionCheck(this),
    };

    public boolean irregularTiming;
    /**
     * Created with a bound of 50; it holds positive millisecond gaps between moves.
     */
    private final BoundedList timerSamples;
    public boolean onGround;
    /**
     * Returns the sum of squared differences from the mean. Example: 1, 2 and 3 have mean 2 and
     * give 1 + 0 + 1 = 2. With no numbers the mean is NaN, but no term is added, so the result is
     * 0.
     */
    public double getVariance(Collection<? extends Number> numbers) {
        int count = 0;
        double sum = 0.0;
        double variance = 0;
        for(Number num : numbers) {
            sum += num.doubleValue();
            ++count;
        }
        double averageValue = sum/count;
        for(Number num : numbers) {
            variance += Math.pow(num.doubleValue() - averageValue, 2);
        }
        return variance;
    }


    /**
     * Stays NONE unless setActionType is called while lagback is enabled.
     */
    private ActionType actionType = ActionType.NONE;
    /**
     * Starts from walk speed divided by 0.91. It scales by 1.3 unless the player has not sprinted
     * for at least 2 moves, and by 0.3 when sneaking. It then adds 20% per Speed level and removes
     * 15% per Slowness level. Example: walk speed 0.2 while sprinting gives about 0.2857, and
     * Speed II raises that to 0.4.
     */
    public double getMaxSpeed() {
        double baseSpeed = getPlayer().getWalkSpeed() / 0.91D;
        baseSpeed *= (ticksNotSprinting >= 2 && !sprinting ? 1D : 1.3D);
        baseSpeed *= (sneaking ? 0.3D : 1D);
        baseSpeed *= getPlayer().hasPotionEffect(PotionEffectType.SPEED) ? 1D + 0.2D * getPotionLevel("SPEED") : 1D;
        baseSpeed -= getPlayer().hasPotionEffect(PotionEffectType.SLOW) ? baseSpeed * 0.15D * getPotionLevel("SLOW") : 0D;
        return baseSpeed;
    }
    /**
     * Ids run from -32767 to 32766. After 32766 is handed out, the counter resets to
     * Short.MIN_VALUE and the next id is -32767 again, so -32768 and 32767 are never returned.
     */
    public short nextTransactionId() {
        if(this.nextTransactionId >= 32766) {
            this.nextTransactionId = Short.MIN_VALUE;
        }
        return ++this.nextTransactionId;
    }
    public int velocityStopTicks;

    public boolean ghostBlock;
    public Box boundingBox;
    public int ticksSinceTeleport;



    /**
     * Matches active effects by type name and returns amplifier + 1, so level II gives 2; the
     * result is 0 when the effect is absent.
     */
    public int getPotionLevel(String name) {
        for(PotionEffect effect : getPlayer().getActivePotionEffects()) {
            if(effect.getType().getName().equals(name)) {
                return effect.getAmplifier() + 1;
            }
        }
        return 0;
    }


    public Player getPlayer() {
        return player;
    }

    public long lastTickTime;
    /**
     * The Lagback config value is compared case-insensitively; when it is "none" the call is
     * ignored and actionType keeps its value.
     */
    public void setActionType(ActionType type) {
        if(!ConfigCache.getValue("Lagback").toString().toLowerCase(Locale.ROOT).equalsIgnoreCase("none")) {
            this.actionType = type;
        }
    }


    public int headBlockTicks;

    public void setPing(int ping) {
        this.ping = ping;
    }

    /**
     * lastTeleportTime starts at -1, so this is true until a position packet arrives.
     */
    public boolean isTimeoutOver() {
        // Example: with ping 80 this is true from 255 ms after the last position packet.
        return 175L + ping <= System.currentTimeMillis() - lastTeleportTime;
    }

    public boolean counterReset;
    public int ticksSinceReset;
    /**
     * Before any keep-alive reply the result is 21. After one, ping 120 gives 1 + ceil(2.4) = 4.
     */
    public int getMaxTicks() {
        return 1 + (receivedKeepAlive ? (int) Math.ceil(this.getPing() / 50d) : 20);
    }

    public int ticksSinceWalk;
    public boolean walking;

    public Check getCheck(String shortName) {
        for(Check check : this.checks) {
            if(check.getShortName().equalsIgnoreCase(shortName)) {
                return check;
            }
        }
        return null;
    }

    public double velocityBalance;

    public boolean enabled = true;

    public boolean exempt, wasOnGround, usingItem, damaged, fallbackDisabled, gliding;

    public int ticksSinceIce, ticksSinceDamage, velocitySamples, lagbackTicks;

    public double velocityY;

    public int velocityTick;

    /**
     * Exemption is read from the exempt config by player name only once, here, so later config
     * changes do not affect this state.
     */
    public PlayerState(Player player) {
        this.nearbyBlocks = new ArrayList<>();
        this.targetHistory = new BoundedList(40);
        this.pendingVectors = new ArrayDeque<>();
        this.timerSamples = new BoundedList(50);
        this.player = player;
        this.exempt = AntiCheat.getExemptConfig().getStringList("exempt").contains(player.getName());
    }
}
