/*
 * Carries one measured double for a player, built from a Player rather than a packet; the
 * transaction listener uses it to publish ping in milliseconds.
 */
package calvivel.anticheat;

import org.bukkit.entity.Player;

public class DoublePacketEvent extends AntiCheatEvent {

    private final double distance;

    public DoublePacketEvent(Player player, double distance) {
        super(player);
        this.distance = distance;
    }

    public double getDistance() {
        return distance;
    }
}
