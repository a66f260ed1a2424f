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
            List<String> lol = AntiCheat.getDataConfig().getStringList("styles");
            if (lol.contains(args[1])) {
                AntiCheat.getDataConfig().set("style", args[1]);
                AntiCheat.data.save();
                MessageCache.cache.remove("style");
            }
        }
        return true;
    }
    public ThemeCommand() {
        super("theme");
    }
}
