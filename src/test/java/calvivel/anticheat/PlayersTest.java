/*
 * Starts the server by hand rather than through Host.start, so that Early is online before the
 * plugin loads. It then sets Host.server and Host.staff itself so that Host's helpers still work.
 * One test follows the transaction the plugin sends Early at start through
 * AntiCheatManager.pingTimes until Early answers it. The other checks what quitting releases, and
 * that a player who rejoins is checked again.
 */
package calvivel.anticheat;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.events.PacketContainer;

import java.io.File;
import java.nio.file.Path;

import org.bukkit.craftbukkit.StandInServer;
import org.bukkit.craftbukkit.entity.CraftPlayer;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** A player who is online when the plugin starts, and players leaving. */
class PlayersTest {
    @TempDir static Path dir;
    static CraftPlayer early;

    @BeforeAll static void start() {
        Host.server = StandInServer.start(dir.toFile(), "v1_8_R3");
        early = Host.server.join("Early", false);
        Host.server.loadPlugin(new File("target/classes"));
        // Staff joins after the plugin, as in Host.start, and receives the alerts that awaitFlag
        // looks for.
        Host.staff = Host.server.join("Staff", true);
    }

    @AfterAll static void stop() { Host.server.stop(); }

    @Test void theStartPingsOnlinePlayersAndTimesTheirReply() {
        Host.await("transaction sent", () -> early.packets.stream().anyMatch(k -> k.getType() == PacketType.Play.Server.TRANSACTION));
        PacketContainer sent = early.packets.stream().filter(k -> k.getType() == PacketType.Play.Server.TRANSACTION).findFirst().get();
        short id = sent.getShorts().read(0);
        Host.await("send time kept", () -> AntiCheatManager.pingTimes.containsKey(early) && AntiCheatManager.pingTimes.get(early).containsKey(id));
        // Packets in between keep it.
        Host.stand(early, 3, 20);
        assertTrue(AntiCheatManager.pingTimes.get(early).containsKey(id));
        early.transaction(id);
        // The reply is handled on the calling thread, so the id is gone as soon as transaction
        // returns.
        assertFalse(AntiCheatManager.pingTimes.get(early).containsKey(id));
    }

    @Test void leavingReleasesThePlayersDataAndRejoiningStartsAnew() {
        CraftPlayer p = Host.server.join("Leaver", false);
        Host.stand(p, 1, 0);
        PlayerState data = PlayerManager.getUser(p.getUniqueId());
        Host.server.quit("Leaver");
        // The shutdown happens during quit, so it is checked at once without waiting.
        assertTrue(data.executor.isShutdown());
        assertFalse(AntiCheatManager.pingTimes.containsKey(p));
        Host.badPlace(Host.server.join("Leaver", false));
        Host.awaitFlag("Leaver", "Scaffold (A)");
    }
}
