/*
 * Starts one server for the whole class in a temporary folder, lets the plugin write its own
 * files, and runs the uwuac command from the console or from joined players. Console replies are
 * read by slicing the console's message list, and whether a check still runs is read from Staff's
 * alert line through Host.flagged. Every test shares the server and its files, so a test that
 * changes the theme or config.yml restores the old text before it ends.
 */
package calvivel.anticheat;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.craftbukkit.entity.CraftPlayer;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Enabling and disabling the plugin, and the uwuac command. */
class CommandsTest {
    @TempDir static Path dir;

    /**
     * No config edits are passed, so the plugin writes config.yml, language.yml and exempt.yml
     * itself, which the first test compares with the copies in target/classes.
     */
    @BeforeAll static void start() throws IOException { Host.start(dir); }

    @AfterAll static void stop() {
        // The disable message is logged only when the server stops, so it is checked here, after
        // every test has run.
        Host.server.stop();
        assertTrue(Host.server.log().contains("[UwUAC] UwUAC Disabled!"));
    }

    /** Runs a command as the console and gives what it was sent, colours stripped. */
    static String console(String line) {
        // The console keeps the messages of earlier commands. Taking the size first returns only
        // this command's lines: with 5 messages before and 1 added, subList(5, 6).
        int n = Host.server.console.messages.size();
        Host.server.dispatchCommand(Host.server.getConsoleSender(), "uwuac " + line);
        return ChatColor.stripColor(String.join("\n", Host.server.console.messages.subList(n, Host.server.console.messages.size())));
    }

    static Path data(String file) { return dir.resolve("plugins/UwUAC/" + file); }

    @Test void enablingWritesTheFilesAndHooksThePlayers() throws IOException {
        for (String f : new String[] {"config.yml", "language.yml", "exempt.yml"}) {
            assertEquals(Files.readString(Paths.get("target/classes", f)), Files.readString(data(f)), f);
        }
        assertTrue(Host.server.log().contains("[UwUAC] UwUAC Enabled!"));
        Host.badPlace(Host.server.join("Starter", false));
        Host.awaitFlag("Starter", "Scaffold (A)");
    }

    @Test void themeSwitchesTheStyleOnlyToAListedOne() throws IOException {
        String defaultHelp = "UwUAC - /uwuac help, /uwuac theme <style>, /uwuac reload, /uwuac alerts";
        assertEquals(defaultHelp, console("help"));
        console("theme nope");
        assertEquals(defaultHelp, console("help"));
        console("theme plain");
        assertEquals("UwUAC commands: help, theme <style>, reload, alerts", console("help"));
        assertTrue(Files.readString(data("language.yml")).contains("style: plain"));
        // Restores the default style so that later tests see the default help text, whatever order
        // they run in.
        console("theme default");
        assertEquals(defaultHelp, console("help"));
    }

    @Test void reloadTakesUpAChangedConfig() throws IOException {
        String config = Files.readString(data("config.yml"));
        // The text must match the indentation in config.yml exactly. If nothing matches, the file
        // is unchanged and the flag check below fails.
        Files.writeString(data("config.yml"), config.replace("Scaffold-A:\n    enabled: true", "Scaffold-A:\n    enabled: false"));
        assertEquals("[UwUAC] Configuration reloaded.", console("reload"));
        CraftPlayer p = Host.server.join("Reloaded", false);
        Host.badPlace(p);
        // The absence of an alert cannot be awaited, so the test waits a fixed 300 ms.
        Host.sleep(300);
        assertFalse(Host.flagged("Reloaded", "Scaffold (A)"));

        // Writing the original back and reloading turns the check on again for the same player.
        Files.writeString(data("config.yml"), config);
        console("reload");
        Host.badPlace(p);
        Host.awaitFlag("Reloaded", "Scaffold (A)");
    }

    @Test void alertsTogglesThePlayersAlerts() {
        CraftPlayer mod = Host.server.join("Mod", false);
        mod.grant("uwuac.cmd");
        mod.grant("uwuac.alerts");
        CraftPlayer p = Host.server.join("Toggled", false);
        Host.server.dispatchCommand(mod, "uwuac alerts");
        assertTrue(Host.received(mod, "Alerts off"));
        Host.badPlace(p);
        Host.awaitFlag("Toggled", "Scaffold (A)");
        // The flag is seen through Staff's alert, and the extra 100 ms gives any alert to Mod time
        // to arrive.
        Host.sleep(100);
        assertFalse(Host.received(mod, "failed"));

        Host.server.dispatchCommand(mod, "uwuac alerts");
        assertTrue(Host.received(mod, "Alerts on"));
        Host.badPlace(p);
        Host.await("alert to Mod", () -> Host.received(mod, "Toggled failed Scaffold (A)"));
    }

    @Test void unknownOrMissingArgumentsAndMissingPermission() {
        assertEquals("[UwUAC] Unknown command: none. Try /uwuac help", console(""));
        assertEquals("[UwUAC] Unknown command: nonsense. Try /uwuac help", console("nonsense"));
        CraftPlayer guest = Host.server.join("Guest", false);
        Host.server.dispatchCommand(guest, "uwuac help");
        assertTrue(guest.messages.isEmpty());
    }
}
