/*
 * Event built from a player, which it passes to the base event and keeps in the public field that
 * getPlayer reads.
 */
package calvivel.anticheat;

import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

/**
 * Event that carries only a player. getPlayer throws IllegalStateException instead of returning
 * null.
 */
public class PlayerEvent extends AntiCheatEvent {
    public Player player;
    @NotNull
    @Override
    public Player getPlayer() {
        // The field is read once, so the null test and the return see the same value even if it is
        // reassigned.
        Player player = this.player;
        if (player == null) {
            throwNullPlayer(0);
        }
        return player;
    }
    private static void throwNullPlayer(int i){
        String message = String.format("@NotNull method %s.%s must not return null","calvivel/uwuanticheat/recode/util/events/global/server/ServerTick","getPlayer");
        throw new IllegalStateException(message);
    }

    public PlayerEvent(Player player) {
        super(player);
        this.player = player;
    }
}
