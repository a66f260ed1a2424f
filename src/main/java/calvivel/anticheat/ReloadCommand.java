/*
 * Handles the reload subcommand. It rereads the language, main and exempt settings files, clears
 * both caches, and replies with a colorized message from the language file. The caches are cleared
 * only after all three files are reread.
 */
package calvivel.anticheat;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.jetbrains.annotations.NotNull;

public class ReloadCommand extends AbstractCommand {
    public ReloadCommand() {
        super("reload");
    }

    /**
     * Rereads the three files and empties both caches, which otherwise keep their values.
     */
    @Override
    public boolean onCommand(CommandSender sender, @NotNull Command cmd, String label, String[] args) {
        AntiCheat.languageConfig.reload();
        AntiCheat.mainConfig.reload();
        AntiCheat.exemptConfig.reload();
        ConfigCache.cache.clear();
        MessageCache.cache.clear();
        sender.sendMessage(AlertFormatter.colorize(AlertFormatter.getMessage("reload")));
        // The command always reports success, because nothing here checks whether a reload failed.
        return true;
    }
}
