/*
 * Base for subcommands: it stores a lowercased name and leaves command handling to subclasses.
 */
package calvivel.anticheat;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.jetbrains.annotations.NotNull;

public abstract class AbstractCommand {
    private final String name;

    public AbstractCommand(String name) {
        // Lowercasing here makes "Theme" and "theme" give the same getName result. A null name
        // throws NullPointerException.
        this.name = name.toLowerCase();
    }

    public String getName() {
        return name;
    }

    public abstract boolean onCommand(CommandSender player, @NotNull Command cmd, String commandLabel, String[] args);
}
