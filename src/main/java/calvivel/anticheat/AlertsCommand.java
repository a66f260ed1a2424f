/*
 * Handles the alerts command. A player sender flips their own alert flag and gets the matching
 * message; any other sender gets no reply.
 */
package calvivel.anticheat;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

public class AlertsCommand extends AbstractCommand {
    public AlertsCommand() {
        super("alerts");
    }

    /**
     * Toggles the flag that PlayerManager.sendAlert reads. Only players have one.
     */
    @Override
    public boolean onCommand(CommandSender sender, @NotNull Command cmd, String label, String[] args) {
        if (sender instanceof Player) {
            PlayerState data = PlayerManager.getUser(((Player) sender).getUniqueId());
            data.enabled = !data.enabled;
            sender.sendMessage(AlertFormatter.colorize(AlertFormatter.getMessage(data.enabled ? "alerts-on" : "alerts-off")));
        }
        // Returns true for every sender, so Bukkit never prints the command's usage text.
        return true;
    }
}
