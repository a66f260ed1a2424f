/*
 * Answers the help subcommand by sending the configured help message with color codes applied.
 */
package calvivel.anticheat;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.jetbrains.annotations.NotNull;

public class HelpCommand extends AbstractCommand {
    public HelpCommand() {
        super("help");
    }

    @Override
    public boolean onCommand(CommandSender sender, @NotNull Command cmd, String label, String[] args) {
        // Any exception while fetching or coloring the message returns false, which the server
        // treats as a usage error.
        try {
            sender.sendMessage(AlertFormatter.colorize(AlertFormatter.getMessage("help")));
        } catch (Exception e) {
            return false;
        }
        return true;
    }
}
