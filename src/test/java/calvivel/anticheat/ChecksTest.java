/*
 * Runs one test server for the whole class in a temporary directory. Each test joins its own
 * uniquely named player, sends moves or actions as a client would, then waits for a named check's
 * flag or asserts its absence. The server and world are shared, so names must never repeat.
 */
package calvivel.anticheat;

import com.comphenix.protocol.wrappers.EnumWrappers.PlayerAction;

import java.io.IOException;
import java.nio.file.Path;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.craftbukkit.entity.CraftPlayer;
import org.bukkit.util.Vector;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static calvivel.anticheat.Host.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Each check flags its own cheat, sent as a client would, and a client that moves as the game
 * does flags none. No setbacks or kicks here, so a cheat goes on as sent.
 */
class ChecksTest {
    @TempDir
    static Path dir;

    @BeforeAll
    static void start() throws IOException {
        // The strings are read in pairs, a setting line and its value for this run: setbacks are
        // turned off and the ban level is raised to 10000, so cheating players stay online.
        Host.start(dir, "Lagback: uwuac-light", "Lagback: none", "banVL: 20", "banVL: 10000");
    }

    @AfterAll
    static void stop() {
        // Stopped once, after the last test, since every test uses this server.
        server.stop();
    }

    @Test
    void killauraFlagsKeepingSprintSpeedWhileHitting() {
        CraftPlayer victim = server.join("KaVictim", false);
        CraftPlayer p = server.join("Ka", false);
        // Sprinting is started once and never stopped, so each of the six hits lands while the
        // player keeps sprint speed.
        p.action(PlayerAction.START_SPRINTING);
        for (int i = 0; i < 6; i++) {
            p.attack(victim.getEntityId());
            step(p, 0.3, 0, 0, true, 50);
        }
        awaitFlag("Ka", "Killaura (A)");
    }

    @Test
    void velocityFlagsIgnoredKnockback() {
        CraftPlayer p = server.join("Velo", false);
        p.keepAlive(1);
        for (int i = 0; i < 5; i++) {
            p.setVelocity(new Vector(0, 0.42, 0));
        }
        // This single move stays in place, ignoring the five upward pushes of 0.42.
        step(p, 0, 0, 0, true, 0);
        awaitFlag("Velo", "Velocity (A)");
    }

    @Test
    void reachFlagsHitsFromFiveBlocks() {
        CraftPlayer victim = server.join("ReachVictim", false);
        // The victim stands 5 blocks away along x, beyond the reach the check allows.
        victim.teleport(new Location(server.world, 5.5, 64, 0.5));
        CraftPlayer p = server.join("Reach", false);
        for (int i = 0; i < 15; i++) {
            p.attack(victim.getEntityId());
            sleep(30);
        }
        awaitFlag("Reach", "Reach (A)");
    }

    @Test
    void reachMeasuresAHitAgainstItsOwnTarget() {
        CraftPlayer far = server.join("SwitchFar", false);
        far.teleport(new Location(server.world, 5.5, 64, 0.5));
        CraftPlayer near = server.join("SwitchNear", false);
        CraftPlayer p = server.join("Switcher", false);
        // With a ping of 1000 ms the positions kept about a second ago count: the far target's.
        p.setPing(1000);
        p.attack(far.getEntityId());
        sleep(870);
        // Each of these hits names the near player, so reach flags here only if a hit were
        // measured against the earlier far target.
        for (int i = 0; i < 8; i++) {
            p.attack(near.getEntityId());
            sleep(10);
        }
        sleep(200);
        assertFalse(flagged("Switcher", "Reach (A)"));
    }

    @Test
    void flyAFlagsHoveringAgainstGravity() {
        CraftPlayer p = joinWarm("FlyA");
        for (int i = 0; i < 20; i++) {
            // The player repeats the same airborne height every 50 ms, so it never falls as
            // gravity would make it.
            p.move(0.5, 70.3, 0.5, false);
            sleep(50);
        }
        awaitFlag("FlyA", "Fly (A)");
    }

    @Test
    void flyBFlagsGlidingAtAConstantSpeed() {
        CraftPlayer p = joinWarm("FlyB");
        p.move(0.5, 72.3, 0.5, false);
        for (int i = 0; i < 10; i++) {
            // Each move sinks a constant 0.05, where gravity would speed the fall up.
            step(p, 0, -0.05, 0, false, 50);
        }
        awaitFlag("FlyB", "Fly (B)");
    }

    @Test
    void flyCFlagsRisingPastTheJumpTime() {
        CraftPlayer p = joinWarm("FlyC");
        for (int i = 0; i < 25; i++) {
            // Rising 0.1 per move for 25 moves climbs 2.5 blocks over 1.25 s, far longer than a
            // jump rises.
            step(p, 0, 0.1, 0, false, 50);
        }
        awaitFlag("FlyC", "Fly (C)");
    }

    @Test
    void speedAFlagsRunningTooFast() {
        CraftPlayer sprinter = joinWarm("Sprinter");
        sprinter.action(PlayerAction.START_SPRINTING);
        CraftPlayer p = joinWarm("SpeedA");
        for (int i = 0; i < 16; i++) {
            // The sprinter's steps wait 0 ms, so both players are paced by p's 50 ms. The
            // sprinter's 0.5 must pass, while p's unsprinted 0.6 flags.
            step(sprinter, 0.5, 0, 0, true, 0);
            step(p, 0.6, 0, 0, true, 50);
        }
        awaitFlag("SpeedA", "Speed (A)");
        sleep(100);
        assertFalse(flagged("Sprinter", "Speed (A)"), "sprinting allows more");
    }

    @Test
    void speedBFlagsABlink() {
        CraftPlayer p = joinWarm("SpeedB");
        step(p, 2, 0, 0, true, 50);
        awaitFlag("SpeedB", "Speed (B)");
    }

    @Test
    void speedCFlagsSpeedKeptInTheAir() {
        CraftPlayer p = joinWarm("SpeedC");
        for (int i = 0; i < 4; i++) {
            // In the air, speed should keep only 0.91 of itself each move, not stay at 0.5.
            step(p, 0.5, 0, 0, false, 50);
        }
        awaitFlag("SpeedC", "Speed (C)");
    }

    @Test
    void nofallAFlagsGroundClaimedInTheAir() {
        CraftPlayer p = joinWarm("NofallA");
        for (int i = 0; i < 8; i++) {
            // The player claims ground at 66.3, 2.3 above the 64 floor, with nothing beneath it.
            p.move(0.5, 66.3, 0.5, true);
            sleep(50);
        }
        awaitFlag("NofallA", "Nofall (A)");
    }

    @Test
    void nofallBFlagsAFallWithNoFallDistance() {
        CraftPlayer p = joinWarm("NofallB");
        p.move(0.5, 80, 0.5, false);
        for (double v = 0; p.getLocation().getY() > 65; ) {
            // Gravity is applied as the game does it: v is about -0.0784, then -0.155, and grows
            // from there. Every step still claims ground, so no fall distance builds.
            v = (v - 0.08) * 0.98f;
            step(p, 0, v, 0, true, 50);
        }
        awaitFlag("NofallB", "Nofall (B)");
    }

    @Test
    void blocksAboveAnyTakesOneBlockAndAllNeedsEvery() {
        CraftPlayer p = server.join("Under", false);
        p.teleport(new Location(server.world, 0, 64, 5.5));
        server.world.getBlockAt(-1, 65, 5).setType(Material.STONE);
        PlayerState data = PlayerManager.getUser(p.getUniqueId());
        // At x 0 the player's 0.6 width spans blocks x = -1 and x = 0. Only the first is stone at
        // height 65.801, so ANY holds and ALL fails.
        assertTrue(data.checkBlocksAbove(1.801, m -> m == Material.STONE, CheckMode.ANY));
        assertFalse(data.checkBlocksAbove(1.801, m -> m == Material.STONE, CheckMode.ALL));
        // The block is restored because the world is shared with the other tests.
        server.world.getBlockAt(-1, 65, 5).setType(Material.AIR);
    }

    @Test
    void scaffoldFlagsACursorOffTheBlock() {
        CraftPlayer p = server.join("Scaffold", false);
        badPlace(p);
        awaitFlag("Scaffold", "Scaffold (A)");
    }

    @Test
    void timerAFlagsMovesFasterThanTicks() {
        CraftPlayer p = joinWarm("TimerA");
        // Moves 40 ms apart make 25 per second against 20 ticks. The loop stops once flagged,
        // after at most 120 moves.
        for (int i = 0; i < 120 && !flagged("TimerA", "Timer (A)"); i++) {
            step(p, 0, 0, 0, true, 40);
        }
        awaitFlag("TimerA", "Timer (A)");
    }

    @Test
    void timerBFlagsMovesSlowerThanTicks() {
        CraftPlayer p = joinWarm("TimerB");
        // Moves 60 ms apart make about 16.7 per second, fewer than the ticks.
        for (int i = 0; i < 130 && !flagged("TimerB", "Timer (B)"); i++) {
            step(p, 0, 0, 0, true, 60);
        }
        awaitFlag("TimerB", "Timer (B)");
    }

    @Test
    void timerCFlagsABalanceOfExtraMoves() {
        // Waits, as the label says, until the tick counter reports at least 18, before any balance
        // is built.
        await("ticks per second measured", () -> AntiCheat.tickCounter.getElapsed() >= 18);
        CraftPlayer p = joinWarm("TimerC");
        for (int i = 0; i < 10; i++) {
            // Ten moves 30 ms apart, about 33 per second, build a surplus of moves.
            step(p, 0, 0, 0, true, 30);
        }
        awaitFlag("TimerC", "Timer (C)");
    }

    @Test
    void ghostBlockFlagsStandingOnNothing() {
        CraftPlayer p = joinWarm("Ghost");
        for (int i = 0; i < 8; i++) {
            p.move(0.5, 67, 0.5, true);
            sleep(50);
        }
        awaitFlag("Ghost", "GhostBlock (A)");
    }

    @Test
    void invalidActionFlagsSwingsSentAfterTheMove() {
        CraftPlayer p = joinWarm("Post");
        for (int i = 0; i < 6; i++) {
            // The swing follows the move with no wait between them.
            step(p, 0, 0, 0, true, 0);
            p.swing();
            sleep(50);
        }
        awaitFlag("Post", "InvalidAction (A)");
    }

    /**
     * Stands, walks with jumps and falls into a pit as the game's client does: horizontal speed
     * keeps 0.546 of itself on the ground and 0.91 in the air, a jump starts at 0.42 and each tick
     * takes 0.08 off and keeps 0.98 of the rest. One move every 50 ms.
     */
    @Test
    void aPlayerMovingAsTheGameDoesFlagsNone() {
        // Digs a pit over x 12 to 15, z -2 to 2 and y 61 to 63, so the floor there drops to y 61.
        for (int x = 12; x < 16; x++) {
            for (int z = -2; z < 3; z++) {
                for (int y = 61; y < 64; y++) {
                    server.world.getBlockAt(x, y, z).setType(Material.AIR);
                }
            }
        }
        CraftPlayer p = server.join("Legit", false);
        stand(p, 40, 50);
        double x = 0.5, y = 64, vx = 0, vy = 0, floor = 64;
        boolean ground = true;
        for (int i = 0; i < 140; i++) {
            // Speed settles where the two sides are equal: 0.098 / 0.454 is about 0.216 on the
            // ground, and 0.0196 / 0.09 is about 0.218 in the air.
            vx = ground ? vx * 0.546 + 0.098 : vx * 0.91 + 0.0196;
            // A jump starts on every 25th move, but only if the player is on the ground then.
            if (ground && i % 25 == 24) {
                vy = 0.42;
            }
            // The cap at 14.5 stops the player inside the pit.
            x = Math.min(x + vx, 14.5);
            // The floor drops to 61 only once x passes 12.3, so the player's whole width is over
            // the pit.
            floor = x - 0.3 > 12 ? 61 : 64;
            y += vy;
            ground = y <= floor;
            // Landing snaps y to the floor and clears vertical speed.
            if (ground) {
                y = floor;
                vy = 0;
            }
            // Gravity is applied even on the ground, making vy -0.0784, and the next landing
            // clears it again.
            vy = (vy - 0.08) * 0.98f;
            p.move(x, y, 0.5, ground);
            sleep(50);
        }
        sleep(500);
        // After the fall, the server's position is the pit floor.
        assertEquals(61, p.getLocation().getY());
        assertFalse(received(staff, "Legit failed"), "a legit player was flagged");
    }
}
