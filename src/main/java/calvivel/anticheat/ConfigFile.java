/*
 * Wraps one YAML file in the plugin's data folder: load first copies the bundled resource of the
 * same name there if the file is missing, then parses it. load must run before reload or save,
 * since they use the file it sets.
 */
package calvivel.anticheat;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class ConfigFile {

	public File getFile() {
		return file;
	}

	private FileConfiguration config;
	private final String fileName;
	private File file;

	public void setConfig(FileConfiguration config) {
		this.config = config;
	}

	public void load() {
		file = new File(Bukkit.getServer().getPluginManager().getPlugin(AntiCheat.pluginName).getDataFolder(), this.fileName);
		if (!this.file.exists()) {
			AntiCheat.plugin.saveResource(this.fileName, false);
		}
		this.setConfig(YamlConfiguration.loadConfiguration(this.file));
	}

	public void reload() {
		config = YamlConfiguration.loadConfiguration(getFile());
	}

	public ConfigFile(String fileName) {
		this.fileName = fileName;
	}


	public FileConfiguration getConfig() {
		return config;
	}

	/**
	 * An IOException is reported on standard output and is not rethrown.
	 */
	public void save() {
		try {
			config.save(getFile());
		} catch (IOException e) {
			System.out.println("Couldn't save file");
		}
	}

	public FileConfiguration getLoadedConfig() {
		return this.getConfig();
	}

}
