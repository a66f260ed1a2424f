/*
 * Prepares the data folder before the plugin loads, with an exempt.yml naming Spared and edits to
 * config.yml. It then registers a FlagEvent listener, owned by the plugin, that records every
 * event and cancels Hidden's. Each test joins players of its own, raises flags, mostly through
 * Host.badPlace, and reads the outcome from Staff's alerts, player messages, sent packets and the
 * server log. Tests that change config.yml do so through config() and restore the earlier text
 * before they end, since the server is shared.
 */
package calvivel.anticheat;

import com.comphenix.protocol.PacketType;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.Location;
import org.bukkit.craftbukkit.entity.CraftPlayer;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * What follows a flag: the FlagEvent, the alerts, the punishment, the lagback and cancelled
 * actions; and the checks a config or exempt.yml switches off. Scaffold (A) bans at 3 here, and
 * Fly (B) is off so that a rising player meets Fly (C).
 */
class FlagFlowTest {
    @TempDir static Path dir;
    /** "player check" of each FlagEvent seen; those of "Hidden" are cancelled. */
    static final List<String> events = new CopyOnWriteArrayList<>();

    @BeforeAll static void start() throws IOException {
        Files.createDirectories(dir.resolve("plugins/UwUAC"));
        // Written before the server starts, so the plugin reads this exempt list instead of
        // writing its default one.
        Files.writeString(dir.resolve("plugins/UwUAC/exempt.yml"), "exempt:\n- Spared\n");
        // Edits come as pairs of text and replacement. A text that does not match config.yml
        // exactly leaves that edit out without any error.
        Host.start(dir, "Scaffold-A:\n    enabled: true\n    banVL: 20", "Scaffold-A:\n    enabled: true\n    banVL: 3",
                "Fly-B:\n    enabled: true", "Fly-B:\n    enabled: false");
        Host.server.getPluginManager().registerEvents(new Listener() {
            @EventHandler void on(FlagEvent e) {
                events.add(e.getPlayer().getName() + " " + e.getCheckAPI().getDisplayName());
                // Every event is recorded first, whether or not it is then cancelled.
                e.setCancelled(e.getPlayer().getName().equals("Hidden"));
            }
        }, Host.server.getPluginManager().getPlugin("UwUAC"));
    }

    @AfterAll static void stop() { Host.server.stop(); }

    /**
     * Scaffold (A) flags and sets the action ALL. The player's check thread is held meanwhile, so
     * the server handles the placement before the check: its action is left for the next one.
     */
    static void flagScaffold(CraftPlayer p) {
        PlayerManager.getUser(p.getUniqueId()).executor.execute(() -> Host.sleep(100));
        Host.badPlace(p);
        Host.awaitFlag(p.getName(), "Scaffold (A)");
        // The action appears some time after the alert, so it is awaited before the next move or
        // placement can meet it.
        Host.await("action ALL", () -> PlayerManager.getUser(p.getUniqueId()).getActionType() == ActionType.ALL);
    }

    /**
     * The log spans all tests, so each test uses player names of its own, which keeps a match from
     * coming from another test.
     */
    static boolean logged(String line) { return Host.server.log().contains(line); }

    static void config(String from, String to) throws IOException {
        Path config = dir.resolve("plugins/UwUAC/config.yml");
        Files.writeString(config, Files.readString(config).replace(from, to));
        // Reloads as the console so that the edited file takes effect at once. If from is not
        // found, the file stays as it was.
        Host.server.dispatchCommand(Host.server.getConsoleSender(), "uwuac reload");
    }

    @Test void alertsGoOnlyToPlayersWithThePermission() {
        CraftPlayer plain = Host.server.join("Plain", false);
        CraftPlayer viewer = Host.server.join("Viewer", false);
        viewer.grant("uwuac.alerts");
        Host.badPlace(Host.server.join("Seen", false));
        Host.awaitFlag("Seen", "Scaffold (A)");
        // Alerts go out in join order: Plain's turn came before Viewer's.
        Host.await("alert to Viewer", () -> Host.received(viewer, "Seen failed Scaffold (A)"));
        assertTrue(plain.messages.isEmpty());
    }

    @Test void aCancelledFlagEventStopsTheAlert() {
        Host.badPlace(Host.server.join("Hidden", false));
        // No alert will come here, so the test waits for the event itself and then 100 ms for an
        // alert that must not show.
        Host.await("FlagEvent", () -> events.contains("Hidden Scaffold (A)"));
        Host.sleep(100);
        assertFalse(Host.flagged("Hidden", "Scaffold (A)"));
    }

    @Test void bypassStopsTheAlertUnlessBypassIgnore() throws IOException {
        CraftPlayer p = Host.server.join("Trusted", false);
        p.grant("uwuac.bypass");
        Host.badPlace(p);
        Host.await("FlagEvent", () -> events.contains("Trusted Scaffold (A)"));
        Host.sleep(100);
        assertFalse(Host.flagged("Trusted", "Scaffold (A)"));

        config("bypassIgnore: false", "bypassIgnore: true");
        Host.badPlace(p);
        Host.awaitFlag("Trusted", "Scaffold (A)");
        config("bypassIgnore: true", "bypassIgnore: false");
    }

    @Test void reachingBanVLRunsThePunishment() {
        CraftPlayer p = Host.server.join("Banned", false);
        // Each placement gives one flag, so the third reaches the banVL of 3 set at start.
        for (int i = 0; i < 3; i++) {
            Host.badPlace(p);
        }
        // The kick comes after the flags, so it is awaited. The log then shows it ran as a console
        // kick command.
        Host.await("kick", () -> !Host.server.isConnected(p));
        assertTrue(logged("CONSOLE issued server command: /kick Banned Unfair advantage (Scaffold (A))"));
        assertTrue(logged("Banned was kicked: Unfair advantage (Scaffold (A))"));
    }

    @Test void lagbackModesActOnTheNextMove() throws IOException {
        CraftPlayer light = Host.server.join("Light", false);
        Host.stand(light, 5, 20);
        flagScaffold(light);
        // The first move after the flag meets action ALL and is sent back to 0.5,64,0.5 with a
        // POSITION packet.
        light.move(2.5, 64, 0.5, true);
        assertTrue(logged("Teleported Light to 0.5,64.0,0.5"));
        assertTrue(light.packets.stream().anyMatch(k -> k.getType() == PacketType.Play.Server.POSITION));

        config("Lagback: uwuac-light", "Lagback: uwuac-aggressive");
        CraftPlayer aggressive = Host.server.join("Aggressive", false);
        flagScaffold(aggressive);
        aggressive.move(2.5, 64, 0.5, true);
        // On the ground nothing below is free, so it pushes the player down.
        assertTrue(aggressive.packets.stream().anyMatch(k -> k.getType() == PacketType.Play.Server.ENTITY_VELOCITY
                && k.getIntegers().read(2) < 0));

        config("Lagback: uwuac-aggressive", "Lagback: none");
        CraftPlayer none = Host.server.join("None", false);
        Host.badPlace(none);
        Host.awaitFlag("None", "Scaffold (A)");
        none.move(2.5, 64, 0.5, true);
        // The moved-to x is kept, which shows that no teleport followed.
        assertEquals(2.5, none.getLocation().getX());
        // With none a flag sets no action at all: the next placement goes through.
        none.place(2, 63, 2, 1, 0.5f, 1f, 0.5f);
        assertTrue(logged("None right-clicked 2,63,2 face 1: placed STONE at 2,64,2"));
        config("Lagback: none", "Lagback: uwuac-light");
    }

    @Test void aFlagCancelsTheNextActionOnce() {
        CraftPlayer placer = Host.server.join("Placer", false);
        flagScaffold(placer);
        // The first placement after the flag is cancelled at the interaction. The same placement
        // again goes through, so one action uses up the flag's action.
        placer.place(4, 63, 4, 1, 0.5f, 1f, 0.5f);
        assertTrue(logged("Placer right-clicked 4,63,4 face 1: interact cancelled"));
        placer.place(4, 63, 4, 1, 0.5f, 1f, 0.5f);
        assertTrue(logged("Placer right-clicked 4,63,4 face 1: placed STONE at 4,64,4"));
        // No check sets PLACEBLOCK; it cancels the placement, after the interaction.
        PlayerManager.getUser(placer.getUniqueId()).setActionType(ActionType.PLACEBLOCK);
        placer.place(6, 63, 6, 1, 0.5f, 1f, 0.5f);
        assertTrue(logged("Placer right-clicked 6,63,6 face 1: place cancelled"));

        CraftPlayer attacker = Host.server.join("Attacker", false);
        CraftPlayer victim = Host.server.join("Victim", false);
        victim.teleport(new Location(Host.server.world, 5.5, 64, 0.5));
        // Attacks up to 30 times, 30 ms apart, and stops at the first Reach (A) alert. If none
        // comes, the log check below fails.
        for (int i = 0; i < 30 && !Host.flagged("Attacker", "Reach (A)"); i++) {
            attacker.attack(victim.getEntityId());
            Host.sleep(30);
        }
        // This attack, the first after the flag, is the one that must be cancelled.
        attacker.attack(victim.getEntityId());
        assertTrue(logged("Attacker attacked Victim#" + victim.getEntityId() + ": cancelled"));
    }

    @Test void disabledChecksAndExemptPlayersDoNotFlag() {
        // The 100 standing moves of joinWarm pass every warm-up, so the rising moves below are
        // checked.
        CraftPlayer riser = Host.joinWarm("Riser");
        CraftPlayer spared = Host.joinWarm("Spared");
        for (int i = 1; i <= 25; i++) {
            // Each move rises 0.1 off the ground: after 25 moves, both players are at 64 + 2.5 =
            // 66.5.
            riser.move(0.5, 64 + 0.1 * i, 0.5, false);
            spared.move(0.5, 64 + 0.1 * i, 0.5, false);
            Host.sleep(50);
        }
        Host.awaitFlag("Riser", "Fly (C)");
        Host.sleep(100);
        // Spared is named in exempt.yml and Fly-B is disabled in config.yml, so neither alert may
        // appear.
        assertFalse(Host.flagged("Spared", "Fly (C)"));
        assertFalse(Host.flagged("Riser", "Fly (B)"));
    }
}
