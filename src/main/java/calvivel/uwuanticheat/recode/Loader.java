package calvivel.uwuanticheat.recode;

import calvivel.anticheat.AntiCheat;
import calvivel.anticheat.AntiCheatManager;
import calvivel.anticheat.ConfigFile;
import calvivel.anticheat.LatencyTracker;
import calvivel.anticheat.PluginBootstrap;
import calvivel.anticheat.TickCounter;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Plugin entry point. It stores itself in the static instance when enabled and hands the enable
 * and disable work to a PluginBootstrap.
 */
public class Loader extends JavaPlugin {
    /**
     * Created during field initialisation with this, before the constructor body has set
     * pluginName.
     */
    public PluginBootstrap core = new PluginBootstrap(this);
    public final String pluginName;

    public static AntiCheatManager checkManager;
    public static Loader instance;

    public void onDisable() {
            core.disable();
    }

    /**
     * Needs Loader.instance, so it only works after onEnable has run. saveDefaultConfig writes the
     * bundled config.yml only if none exists yet.
     */
    public static void loadConfigs() {
        instance.getConfig().options().copyDefaults(true);
        instance.saveDefaultConfig();
        AntiCheat.languageConfig = new ConfigFile("language.yml");
        AntiCheat.languageConfig.load();
        AntiCheat.mainConfig = new ConfigFile("config.yml");
        AntiCheat.mainConfig.load();
        AntiCheat.exemptConfig = new ConfigFile("exempt.yml");
        AntiCheat.exemptConfig.load();
    }

    public void onEnable() {
        // Set before core.enable so that static helpers such as loadConfigs and initialize can
        // reach the instance during enabling.
        Loader.instance = this;
        core.enable();
    }

    public Loader() {
        this.pluginName = this.getDescription().getName();
    }

    public static void initialize(JavaPlugin plugin) {
        AntiCheat.plugin = plugin;
        AntiCheat.logger = plugin.getLogger();
        // Records the calling thread as the main thread, so this must be called from the server
        // thread, as onEnable is.
        AntiCheat.mainThread = Thread.currentThread();
        AntiCheat.tickCounter = new TickCounter();
        AntiCheat.latencyTracker = new LatencyTracker();
        AntiCheat.pluginName = Loader.instance.pluginName;

    }
}
