package calvivel.anticheat;

import com.comphenix.protocol.wrappers.EnumWrappers.PlayerAction;

import java.io.IOException;
import java.nio.file.Path;

import org.bukkit.craftbukkit.entity.CraftPlayer;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** The packet guards, and what the plugin offers other plugins: check thresholds and debug lines. */
class GuardsTest {
    @TempDir static Path dir;

    @BeforeAll static void start() throws IOException { Host.start(dir); }

    @AfterAll static void stop() { Host.server.stop(); }

    @Test void unreadableOrEarlyPacketsKick() {
        CraftPlayer fine = Host.server.join("Fine", false);
        fine.attack(Host.staff.getEntityId());
        fine.action(PlayerAction.START_SPRINTING);
        CraftPlayer negative = Host.server.join("Negative", false);
        negative.attack(-5);
        CraftPlayer garbled = Host.server.join("Garbled", false);
        garbled.action(null);
        CraftPlayer early = Host.server.connect("Early");
        early.swing();
        for (CraftPlayer p : new CraftPlayer[] {negative, garbled, early}) {
            Host.await(p.getName() + " kicked", () -> Host.server.log().contains(p.getName() + " was kicked: null"));
            assertFalse(Host.server.isConnected(p));
        }
        // Kicks run on the main thread in order: one for Fine's packets would have come first.
        assertTrue(Host.server.isConnected(fine));
    }

    @Test void checkResultIsThePlayersThreshold() {
        CraftPlayer p = Host.server.join("Counted", false);
        CheckInfo staffs = new CheckInfo(PlayerManager.getUser(Host.staff.getUniqueId()).getCheck("Scaffold-A"));
        // The info is Staff's check: the result must be looked up for the player given.
        p.place(0, 62, 0, 1, 1.5f, -0.5f, 0.5f);
        Host.await("two flags", () -> ViolationUtil.getCheckResult(p, staffs).getValue() == 2f);
    }

    @Test void aCheckInDebugTellsThoseWithThePermission() {
        CraftPlayer hitter = Host.server.join("Hitter", false);
        CraftPlayer unpermitted = Host.server.join("Unpermitted", false);
        CraftPlayer watcher = Host.server.join("Watcher", false);
        watcher.grant("uwuac.debug");
        PlayerManager.getUser(hitter.getUniqueId()).getCheck("Reach-A").setDebug(true);
        hitter.attack(unpermitted.getEntityId());
        Host.await("debug line", () -> Host.received(watcher, "Debug: Range: "));
        // Debug lines go out in join order: Unpermitted's turn came before Watcher's.
        assertTrue(unpermitted.messages.isEmpty());
    }
}
