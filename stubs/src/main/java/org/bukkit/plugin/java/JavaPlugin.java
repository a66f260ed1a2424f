// Stand-in for the Bukkit API (not the real host): the base class of a plugin's main class.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.StandInServer;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {
    /** Set by the stand-in loader just before it instantiates a plugin's main class. */
    public static StandInServer nextServer;
    public static PluginDescriptionFile nextDescription;
    public static File nextDataFolder;
    public static URLClassLoader nextLoader;

    private final StandInServer server = nextServer;
    private final PluginDescriptionFile description = nextDescription;
    private final File dataFolder = nextDataFolder;
    private final URLClassLoader loader = nextLoader;
    private final Logger logger = new Logger(description.getName(), null) {
        @Override
        public void log(LogRecord r) {
            server.print("[" + getName() + "] " + r.getMessage() + (r.getThrown() == null ? "" : " " + r.getThrown()));
        }
    };
    private FileConfiguration config;

    public void onEnable() {}

    public void onDisable() {}

    @Override
    public Server getServer() { return server; }

    @Override
    public String getName() { return description.getName(); }

    @Override
    public PluginDescriptionFile getDescription() { return description; }

    @Override
    public File getDataFolder() { return dataFolder; }

    @Override
    public Logger getLogger() { return logger; }

    /** config.yml of the data folder, read on first use. */
    @Override
    public synchronized FileConfiguration getConfig() {
        // Unlike Bukkit, this does not attach the jar's own config.yml as defaults.
        if (config == null) config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
        return config;
    }

    public void saveDefaultConfig() {
        if (!new File(dataFolder, "config.yml").exists()) saveResource("config.yml", false);
    }

    /** Copies a resource of the plugin's jar (or classes folder) into the data folder. */
    @Override
    public void saveResource(String path, boolean replace) {
        URL url = loader.findResource(path);
        if (url == null) throw new IllegalArgumentException("The embedded resource '" + path + "' cannot be found");
        File out = new File(dataFolder, path);
        // An existing file is skipped silently here, where Bukkit logs a warning.
        if (out.exists() && !replace) return;
        out.getParentFile().mkdirs();
        try (InputStream in = url.openStream()) {
            Files.copy(in, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * The name is passed on unchanged and unchecked, while Bukkit lower-cases it and returns null
     * for a command of another plugin.
     */
    public PluginCommand getCommand(String name) { return server.getPluginCommand(name); }
}
