package calvivel.anticheat;

import com.comphenix.protocol.ProtocolLibrary;
import com.comphenix.protocol.ProtocolManager;

import java.util.logging.Logger;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

/**
 * Static shared plugin state; only protocolManager is assigned in this class.
 */
public class AntiCheat {
    public static ProtocolManager protocolManager;
    public static Thread workerThread;
    public static ConfigFile settings, messages;
    public static Logger logger;
    public static String version;
    public static TickCounter storage;
    public static Plugin plugin;
    public static ConfigFile data;
    public static LatencyTracker checkRegistry;
    static {
        // Resolved when the class first loads, so ProtocolLib must already be available then.
        protocolManager = ProtocolLibrary.getProtocolManager();
    }
    /**
     * Throws NullPointerException if settings has not been assigned yet.
     */
    public static FileConfiguration getSettingsConfig() {
        return settings.getLoadedConfig();
    }
    public static FileConfiguration getMessagesConfig() {
        return messages.getLoadedConfig();
    }
    public static FileConfiguration getDataConfig() {return data.getLoadedConfig();}
}
