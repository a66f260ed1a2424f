package calvivel.anticheat;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Location;
import org.bukkit.craftbukkit.StandInServer;
import org.bukkit.craftbukkit.entity.CraftPlayer;

import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Test helper: the stand-in server with the plugin loaded from target/classes through plugin.yml,
 * as a server loads it, an op "Staff" who gets the alerts, and clients that move as the game does.
 */
final class Host {
    static StandInServer server;
    static CraftPlayer staff;

    /**
     * Starts a v1_8_R3 server in dir. With edits (pairs of text and replacement), config.yml is
     * written to the data folder first with them applied; without, the plugin writes its own.
     */
    static void start(Path dir, String... edits) throws IOException {
        if (edits.length > 0) {
            String config = new String(Files.readAllBytes(Paths.get("target/classes/config.yml")));
            for (int i = 0; i < edits.length; i += 2) {
                config = config.replace(edits[i], edits[i + 1]);
            }
            Files.createDirectories(dir.resolve("plugins/UwUAC"));
            Files.write(dir.resolve("plugins/UwUAC/config.yml"), config.getBytes());
        }
        server = StandInServer.start(dir.toFile(), "v1_8_R3");
        server.loadPlugin(new File("target/classes"));
        staff = server.join("Staff", true);
    }

    static void await(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue(System.currentTimeMillis() < end, "timed out waiting for " + what);
            sleep(20);
        }
    }

    static boolean received(CraftPlayer p, String text) {
        return p.messages.stream().anyMatch(m -> ChatColor.stripColor(m).contains(text));
    }

    /** The alert line that the plugin sends staff for a flag. */
    static boolean flagged(String player, String check) {
        return received(staff, player + " failed " + check);
    }

    static void awaitFlag(String player, String check) {
        await(player + " flagged for " + check, () -> flagged(player, check));
    }

    static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** One position packet, relative to where the server has the player, then a pause. */
    static void step(CraftPlayer p, double dx, double dy, double dz, boolean onGround, long pace) {
        Location l = p.getLocation();
        p.move(l.getX() + dx, l.getY() + dy, l.getZ() + dz, onGround);
        sleep(pace);
    }

    /** Standing moves on the ground. The plugin's warm-ups count moves: 100 pass them all. */
    static void stand(CraftPlayer p, int moves, long pace) {
        for (int i = 0; i < moves; i++) {
            step(p, 0, 0, 0, true, pace);
        }
    }

    /** A cursor offset outside the block: one Scaffold (A) flag. The grass above is taken: nothing is placed. */
    static void badPlace(CraftPlayer p) {
        p.place(0, 62, 0, 1, 1.5f, 0.5f, 0.5f);
    }

    static CraftPlayer joinWarm(String name) {
        CraftPlayer p = server.join(name, false);
        stand(p, 100, 2);
        return p;
    }
}
