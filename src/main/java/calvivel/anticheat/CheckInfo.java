package calvivel.anticheat;

import org.bukkit.entity.Player;

/**
 * Read-only view of one Check. Each getter asks the check at call time, so its results follow the
 * check's current state.
 */
public class CheckInfo {
    public final Check check;
    public Category getCategory() {
        return this.check.getCheckType();
    }
    public String getName() {
        // getName returns the config prefix, such as "Speed-B", while getDisplayName returns the
        // check's name, such as "Speed (B)".
        return this.check.getConfigPrefix();
    }
    public ClampedFloat getClampedValue() {
        return this.check.getThreshold();
    }
    public CheckInfo(Check check) {
        this.check = check;
    }
    public Player getPlayer() {
        return this.check.getContext().getPlayer();
    }
    public String getDisplayName() {
        return this.check.getName();
    }
}
