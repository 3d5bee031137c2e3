/** Stand-in for Bukkit's JavaPlugin and its loader: a plugin's name, data folder, config.yml and commands **/
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {

	private String name;
	private File dataFolder; // <name>/ beside the plugin's jar or class folder
	private URLClassLoader loader;
	private final Map<String, Command> commands = new HashMap<String, Command>();
	private FileConfiguration config;
	private boolean enabled;

	/** Loads a plugin jar or class folder as a server does: its plugin.yml names the main class and the commands **/
	@SuppressWarnings ("unchecked")
	public static JavaPlugin load (File file) throws Exception {
		URLClassLoader loader = new URLClassLoader (new URL[] { file.toURI ().toURL () }, JavaPlugin.class.getClassLoader ());
		Map<String, Object> description;
		try (InputStream in = loader.findResource ("plugin.yml").openStream ()) {
			description = new Yaml ().load (in);
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass ((String) description.get ("main")).getDeclaredConstructor ().newInstance ();
		plugin.name = (String) description.get ("name");
		plugin.loader = loader;
		plugin.dataFolder = new File (file.getAbsoluteFile ().getParentFile (), plugin.name);
		Map<String, Map<String, Object>> commands = (Map<String, Map<String, Object>>) description.getOrDefault ("commands", Map.of ());
		commands.forEach ((command, keys) -> plugin.commands.put (command, new Command (command, keys == null ? null : (String) keys.get ("usage"), plugin)));
		return plugin;
	}

	public void onEnable () {
	}

	public final String getName () {
		return name;
	}

	public final boolean isEnabled () {
		return enabled;
	}

	/** Enables the plugin, calling onEnable, or disables it: a disabled plugin's commands are refused **/
	public final void setEnabled (boolean enabled) {
		this.enabled = enabled;
		if (enabled) onEnable ();
	}

	public Logger getLogger () {
		return Logger.getLogger (name);
	}

	public Command getCommand (String name) {
		return commands.get (name);
	}

	/** Copies the plugin's own config.yml into its data folder when none is there **/
	public void saveDefaultConfig () {
		File file = new File (dataFolder, "config.yml");
		if (file.exists ()) return;
		dataFolder.mkdirs ();
		try (InputStream in = loader.findResource ("config.yml").openStream ()) {
			Files.copy (in, file.toPath ());
		} catch (IOException e) {
			throw new UncheckedIOException (e);
		}
	}

	/** Reads config.yml from the data folder again **/
	public void reloadConfig () {
		try (Reader reader = new FileReader (new File (dataFolder, "config.yml"))) {
			config = new FileConfiguration (reader);
		} catch (IOException e) {
			throw new UncheckedIOException (e);
		}
	}

	public FileConfiguration getConfig () {
		return config;
	}

}
