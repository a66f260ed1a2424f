package calvivel.anticheat;

import org.bukkit.entity.Player;
import org.bukkit.util.Vector;

public final class PlayerLook {
    private final Vector position, direction;

    public PlayerLook(Vector position, Vector direction) {
        this.position = position;
        this.direction = direction;
    }

    /**
     * Index 0, 1 or 2 selects x, y or z; any other index returns 0 instead of throwing.
     */
    public double getDirectionComponent(int index) {
        switch (index) {
            case 0: return direction.getX();
            case 1: return direction.getY();
            case 2: return direction.getZ();
        }
        return 0.0;
    }

    public double getPositionComponent(int index) {
        switch (index) {
            case 0: return position.getX();
            case 1: return position.getY();
            case 2: return position.getZ();
        }
        return 0.0;
    }

    /**
     * Both vectors come from the eye location, so the position is at eye height, not at the feet.
     */
    public PlayerLook(Player player) {
        this.position = player.getEyeLocation().toVector();
        this.direction = player.getEyeLocation().getDirection();
    }
}
