/** Stand-in for Bukkit's static entry point: hands on to the running stand-in Server **/
package org.bukkit;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {

	static Server server; // the server last created

	public static Server getServer () {
		return server;
	}

	public static PluginManager getPluginManager () {
		return server.getPluginManager ();
	}

	public static Player getPlayer (String name) {
		return server.getPlayer (name);
	}

}
