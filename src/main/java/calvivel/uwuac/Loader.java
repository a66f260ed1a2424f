/*
 * Entry point of a Bukkit plugin that hands its enable and disable to a PluginCore, with static
 * helpers that fill Globals and load three config files.
 */
package calvivel.uwuac;

import org.bukkit.plugin.java.JavaPlugin;

public class Loader extends JavaPlugin {
    public PluginCore core;
    public final String pluginName;
    public static Loader instance;
    public static Helper helper;

    {
        // Runs before the constructor body, so the core exists before the server calls onEnable.
        this.core = new PluginCore(this);
        this.pluginName = this.getDescription().getName();
    }

    public Loader() {
    }

    public void onDisable() {
        this.core.shutdown();
    }

    // Fills the shared global state with the plugin, its logger and the current thread
    public static void init(JavaPlugin plugin) {
        Globals.plugin = plugin;
        Globals.logger = plugin.getLogger();
        Globals.mainThread = Thread.currentThread();
        Globals.primaryService = new PrimaryService();
        Globals.secondaryService = new SecondaryService();
        // Reads the static instance, so onEnable must have set it first or this throws
        // NullPointerException.
        Globals.pluginName = instance.pluginName;
    }

    public static void loadConfigs() {
        instance.getConfig().options().copyDefaults(true);
        // Writes the bundled config.yml only if no file exists yet.
        instance.saveDefaultConfig();
        Globals.languageConfig = new ConfigFile("language.yml");
        Globals.languageConfig.load();
        Globals.mainConfig = new ConfigFile("config.yml");
        Globals.mainConfig.load();
        Globals.exemptConfig = new ConfigFile("exempt.yml");
        Globals.exemptConfig.load();
    }

    public void onEnable() {
        // Set before enabling the core, because the static methods above read it.
        instance = this;
        this.core.enable();
    }
}
