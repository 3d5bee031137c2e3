/** Stand-in for a Bukkit server: runs the plugins in ./plugins and each command typed at its console **/
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {

	private final PluginManager pluginManager = new PluginManager ();
	private final List<String> players; // names of the online players
	private final CommandSender console = message -> System.out.println (message.replaceAll ("\u00a7.", "")); // prints without colour codes

	public Server (String... players) {
		this.players = Arrays.asList (players);
		Bukkit.server = this;
	}

	/** The server's start: the arguments name the online players, then each line of standard input is a command **/
	public static void main (String[] args) throws Exception {
		Server server = new Server (args);
		File[] plugins = new File ("plugins").listFiles (file -> file.getName ().endsWith (".jar") || new File (file, "plugin.yml").exists ());
		server.pluginManager.loadPlugins (plugins == null ? new File[0] : plugins);
		BufferedReader in = new BufferedReader (new InputStreamReader (System.in));
		for (String line; (line = in.readLine ()) != null;) {
			if (!line.isBlank ()) server.dispatchCommand (server.console, line.trim ());
		}
	}

	public PluginManager getPluginManager () {
		return pluginManager;
	}

	public CommandSender getConsoleSender () {
		return console;
	}

	public Player getPlayer (String name) {
		return players.contains (name) ? new Player (name) : null;
	}

	/** Hands a plugin's command to that plugin; any other command would run in the game, so it is printed as run **/
	public boolean dispatchCommand (CommandSender sender, String line) {
		String[] words = line.split (" ");
		for (JavaPlugin plugin : pluginManager.getPlugins ()) {
			Command command = plugin.getCommand (words[0].toLowerCase ());
			if (command != null) return command.execute (sender, words[0], Arrays.copyOfRange (words, 1, words.length));
		}
		System.out.println ("[Server] " + line);
		return true;
	}

}
