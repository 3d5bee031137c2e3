/** Stand-in for Bukkit's PluginCommand: a command that a plugin's plugin.yml names, handed to its executor **/
package org.bukkit.command;

import org.bukkit.plugin.java.JavaPlugin;

public class Command {

	private final String name;
	private final String usage; // from plugin.yml, sent when the executor returns false
	private final JavaPlugin plugin;
	private CommandExecutor executor;

	public Command (String name, String usage, JavaPlugin plugin) {
		this.name = name;
		this.usage = usage;
		this.plugin = plugin;
	}

	public String getName () {
		return name;
	}

	public void setExecutor (CommandExecutor executor) {
		this.executor = executor;
	}

	/** Refuses the command while its plugin is disabled, else runs it, sending the usage when the executor returns false **/
	public boolean execute (CommandSender sender, String label, String[] args) {
		if (!plugin.isEnabled ()) {
			sender.sendMessage ("Cannot run " + label + ": plugin " + plugin.getName () + " is disabled");
		} else if (executor != null && !executor.onCommand (sender, this, label, args) && usage != null) {
			sender.sendMessage (usage.replace ("<command>", label));
		}
		return true;
	}

}
