/** Stand-in for Bukkit's PluginManager: loads, enables, finds and disables the server's plugins **/
package org.bukkit.plugin;

import java.io.File;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

	private final Map<String, JavaPlugin> plugins = new LinkedHashMap<String, JavaPlugin>(); // loaded plugins by name

	/** Loads every plugin jar or class folder first, so that getPlugin finds them all, then enables them **/
	public void loadPlugins (File... files) throws Exception {
		for (File file : files) {
			JavaPlugin plugin = JavaPlugin.load (file);
			plugins.put (plugin.getName (), plugin);
		}
		for (JavaPlugin plugin : plugins.values ()) plugin.setEnabled (true);
	}

	public Collection<JavaPlugin> getPlugins () {
		return plugins.values ();
	}

	public JavaPlugin getPlugin (String name) {
		return plugins.get (name);
	}

	public void disablePlugin (JavaPlugin plugin) {
		plugin.setEnabled (false);
	}

}
