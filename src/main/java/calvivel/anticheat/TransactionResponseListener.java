/*
 * Measures round-trip latency by looking up the short id of each received packet in the player's
 * entry of the manager's pingTimes map. On a match it computes the elapsed time, records it in the
 * player state and publishes it as a DoublePacketEvent.
 */
package calvivel.anticheat;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.events.ListenerPriority;
import com.comphenix.protocol.events.PacketAdapter;
import com.comphenix.protocol.events.PacketEvent;

import org.bukkit.plugin.Plugin;

public class TransactionResponseListener extends PacketAdapter {

    public final AntiCheatManager registry;

    public TransactionResponseListener(AntiCheatManager registry, Plugin p, ListenerPriority priority, PacketType... packets) {
        super(p, priority, packets);
        this.registry = registry;
    }

    @Override
    public void onPacketReceiving(PacketEvent event) {
        AntiCheatManager.kickIfTemporary(new ShortPacket(event));
        short read = event.getPacket().getShorts().read(0);
        if (AntiCheatManager.pingTimes.get(event.getPlayer()).containsKey(read)) {
            long storedTime = AntiCheatManager.pingTimes.get(event.getPlayer()).get(read).get(0);
            // The stored send times come from System.nanoTime, so dividing by 1E6 gives
            // milliseconds: a gap of 25,000,000 ns is 25.0 ms.
            double ping = (System.nanoTime() - storedTime) / 1E6;
            AntiCheatManager.pingTimes.get(event.getPlayer()).remove(read, storedTime);
            PlayerState data = PlayerManager.getUser(event.getPlayer().getUniqueId());
            // The player state stores the ping truncated to whole milliseconds, while the event
            // keeps the fractional value.
            data.setPing((int) ping);
            PlayerManager.addEvent(new DoublePacketEvent(event.getPlayer(), ping));
        }
    }
}
