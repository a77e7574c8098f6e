// Stand-in of the Bukkit API for running and testing this plug-in.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {
	private File dataFolder;
	private Map<String, PluginCommand> commands;
	private FileConfiguration config;

	/** Called by the server before onEnable: the plug-in's data folder and its declared commands. */
	public final void init(File dataFolder, Map<String, PluginCommand> commands) {
		this.dataFolder = dataFolder;
		this.commands = commands;
	}

	public void onEnable() {}

	public void onDisable() {}

	/** Copies the plug-in's own config.yml into its data folder unless one is there. */
	public void saveDefaultConfig() {
		File file = new File(dataFolder, "config.yml");
		if (file.exists()) return;
		dataFolder.mkdirs();
		try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")) {
			Files.copy(in, file.toPath());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** Loads config.yml from the data folder once, then keeps it in memory. */
	public FileConfiguration getConfig() {
		if (config == null) config = FileConfiguration.load(new File(dataFolder, "config.yml"));
		return config;
	}

	/** Writes the config kept in memory to config.yml in the data folder. */
	public void saveConfig() { getConfig().save(new File(dataFolder, "config.yml")); }

	/** The command of that name that plugin.yml declares, or null. */
	public PluginCommand getCommand(String name) { return commands.get(name.toLowerCase()); }
}
