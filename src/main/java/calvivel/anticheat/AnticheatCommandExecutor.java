/*
 * Routes the root command to one of four subcommands by matching the first argument against each
 * subcommand's name. If nothing matches, it sends an unknown-command message, and it sends the
 * same message with "none" when no argument is given.
 */
package calvivel.anticheat;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.jetbrains.annotations.NotNull;

public class AnticheatCommandExecutor extends AntiCheat implements CommandExecutor {

    /**
     * The loop returns on the first name match, so if two entries share a name, the earlier one in
     * this array wins.
     */
    public AbstractCommand[] subCommands = new AbstractCommand[]{
            new ThemeCommand(),
            new ReloadCommand(),
            new AlertsCommand(),
            new HelpCommand()
    };

    @Override
    public boolean onCommand(@NotNull CommandSender commandSender, @NotNull Command command, @NotNull String label, @NotNull String[] args) {
        // Senders without the permission get no reply, yet true is still returned, so the server
        // prints no usage text for them either.
        if (commandSender.hasPermission("uwuac.cmd")) {
            if (args.length != 0) {
                for (AbstractCommand subCommand : this.subCommands) {
                    if (subCommand.getName().equals(args[0])) {
                        // The full args array is passed on, so inside the handler args[0] is still
                        // the subcommand name.
                        return subCommand.onCommand(commandSender, command, label, args);
                    }
                }
                commandSender.sendMessage(AlertFormatter.unknownCommand(args[0]));

            } else {
                commandSender.sendMessage(AlertFormatter.unknownCommand("none"));
            }

            return true;
        }
        return true;
    }
}
