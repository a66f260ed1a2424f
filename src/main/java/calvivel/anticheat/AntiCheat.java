/*
 * Static holder for the plugin's shared services: the ProtocolLib manager, the loaded config
 * files, the logger, the tick counter and the latency tracker. Other classes read them through
 * these fields.
 */
package calvivel.anticheat;

import com.comphenix.protocol.ProtocolLibrary;
import com.comphenix.protocol.ProtocolManager;

import java.util.logging.Logger;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

public class AntiCheat {
    public static ProtocolManager protocolManager;
    public static Thread mainThread;
    public static ConfigFile exemptConfig, mainConfig;
    public static Logger logger;
    public static String pluginName;
    public static TickCounter tickCounter;
    public static Plugin plugin;
    public static ConfigFile languageConfig;
    public static LatencyTracker latencyTracker;
    static {
        // Runs when the class first loads, so protocolManager is set before any other code touches
        // the class. The other fields stay null until something assigns them.
        protocolManager = ProtocolLibrary.getProtocolManager();
    }
    /**
     * Throws NullPointerException if exemptConfig has not been assigned yet.
     */
    public static FileConfiguration getExemptConfig() {
        return exemptConfig.getLoadedConfig();
    }
    /**
     * Like getExemptConfig, this throws NullPointerException while mainConfig is unassigned.
     */
    public static FileConfiguration getMainConfig() {
        return mainConfig.getLoadedConfig();
    }
    public static FileConfiguration getLanguageConfig() {return languageConfig.getLoadedConfig();}
}
