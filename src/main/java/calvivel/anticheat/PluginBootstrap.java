/*
 * Starts and stops the anticheat for a JavaPlugin. enable initializes the loader, starts the tick
 * timer and latency tracker, registers the check and player listeners, loads configs, creates the
 * check manager and binds the command executor. disable shuts down the check listener's executor.
 */
package calvivel.anticheat;

import calvivel.uwuanticheat.recode.Loader;

import org.bukkit.plugin.java.JavaPlugin;

public class PluginBootstrap {

    public JavaPlugin plugin;
    public CheckListener checkListener;

    public void enable() {
       Loader.initialize(this.plugin);
        AntiCheat.tickCounter.scheduleTimer();
        AntiCheat.latencyTracker.update();
        AntiCheat.plugin.getServer().getPluginManager().registerEvents(checkListener = new CheckListener(), this.plugin);
        AntiCheat.plugin.getServer().getPluginManager().registerEvents(new PlayerManager(), this.plugin);
        Loader.loadConfigs();
        Loader.checkManager = new AntiCheatManager();

        // The command name is the first key in the plugin description's commands section.
        this.plugin.getServer().getPluginCommand(AntiCheat.plugin.getDescription().getCommands().keySet().toArray()[0].toString()).setExecutor(new AnticheatCommandExecutor());
        this.plugin.getCommand(AntiCheat.plugin.getDescription().getCommands().keySet().toArray()[0].toString()).setExecutor(new AnticheatCommandExecutor());

        AntiCheat.logger.info("UwUAC Enabled!");

        if (PlayerManager.getVersion() == null) {
            AntiCheat.logger.info("Sorry but the anticheat not supported this server version.");
        }
    }

    public PluginBootstrap(JavaPlugin plugin) {
        this.plugin = plugin;
    }

    /**
     * disable relies on enable having run first, because checkListener is only assigned there.
     */
    public void disable() {
        AntiCheat.logger.info("UwUAC Disabled!");
        checkListener.checkExecutor.shutdown();
    }
}
