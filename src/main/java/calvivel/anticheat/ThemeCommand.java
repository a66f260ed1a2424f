package calvivel.anticheat;

import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.jetbrains.annotations.NotNull;

public class ThemeCommand extends AbstractCommand {
    @Override
    public boolean onCommand(CommandSender player, @NotNull Command cmd, String commandLabel, String[] args) {
        // Only the two-argument form acts. It stores and saves args[1] only if that value is in the
        // styles list; it always returns true, so Bukkit never shows usage.
        if (args.length == 2) {
            List<String> styles = AntiCheat.getLanguageConfig().getStringList("styles");
            if (styles.contains(args[1])) {
                AntiCheat.getLanguageConfig().set("style", args[1]);
                AntiCheat.languageConfig.save();
                MessageCache.cache.remove("style");
            }
        }
        return true;
    }
    public ThemeCommand() {
        super("theme");
    }
}
