/*
 * Static helpers for reading a player's check threshold and reporting violations. fireViolation
 * always calls a FlagEvent on Bukkit listeners before it decides whether to alert.
 */
package calvivel.anticheat;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class ViolationUtil {

    public static String bypassPermission = "uwuac.bypass";

    public static String getPluginVersion() {
        return AntiCheat.plugin.getDescription().getVersion();
    }


    public static String getBypassPermission() {
        return bypassPermission;
    }

    public static ClampedFloat getCheckResult(Player player, CheckInfo info) {
        return PlayerManager.getUser(player.getUniqueId()).getCheck(info.check.getShortName()).getThreshold();
    }

    public static void fireViolation(boolean ignoreVL, Player player, CheckInfo info, float vL, String info2) {
        FlagEvent event = new FlagEvent(player, info, info2, vL);
        Bukkit.getServer().getPluginManager().callEvent(event);
        // An alert is skipped only when ignoreVL is false, the player holds the bypass permission
        // and bypassIgnore is false. Otherwise, if the event was not cancelled, an alert is sent.
        if (!ignoreVL && player.hasPermission(getBypassPermission()) && !AntiCheat.getMainConfig().getBoolean("bypassIgnore")) {
            return;
        }
        if (!event.isCancelled()) {
            PlayerManager.sendAlert(info.check, vL, PlayerManager.getUser(player.getUniqueId()), info2);
        }
    }
}
