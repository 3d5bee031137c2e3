package net.taltavia.randomcommand;

import java.util.ArrayList;
import java.util.Arrays;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

/** Represents a single command being ran with or without character replacement **/
public class ICommand {
	
	private ArrayList<String> commands; // a list of commands that will be ran on execute
	
	public ICommand (String configLine) {
		// splits cmds into array based on CSC (command split char);
		commands = new ArrayList<String>(Arrays.asList (configLine.split (RandomCommand.CSC)));
	}
	
	/* executes commands, all {name} replacements must be dispatched through execute(String name) */
	public void execute () {
		for (String command : commands) {
			if (command.contains ("{name}")) { // commands cant replace the name if no player is given
				Bukkit.getServer().getConsoleSender().sendMessage (RandomCommand.PREFIX + ChatColor.GRAY + "Ran command " + command + " with no {name} replacement");
			}
			if (RandomCommand.LOG) {
				Bukkit.getServer().getConsoleSender().sendMessage (RandomCommand.PREFIX + ChatColor.GRAY + "Running command " + ChatColor.AQUA + command);
			}
			Bukkit.getServer().dispatchCommand (Bukkit.getServer().getConsoleSender(), command);
		}
	}
	
	/* executes commands with {name} replacement as well as PlaceholderAPI support */
	public void execute (String name) {
		for (String command : commands) {
			if (command.contains ("{name}")) { // replaces {name} otherwise
				command = replaceAll (command, "{name}", name);
			}
			
			// replace %placeholders% with placeholderapi support
			if (RandomCommand.USE_PAPI) {
				Player player = Bukkit.getPlayer (name);
				if (player != null) {
					command = PlaceholderAPI.setPlaceholders (player, command);
				}
			}
			
			if (RandomCommand.LOG) {
				Bukkit.getServer().getConsoleSender().sendMessage (RandomCommand.PREFIX + ChatColor.GRAY + "Running command " + ChatColor.AQUA + command);
			}
			Bukkit.getServer().dispatchCommand (Bukkit.getServer().getConsoleSender(), command);
		}
	}
	
	/* Goes through all instances of replaceFrom and switches with replaceTo */
	private String replaceAll (String str, String replaceFrom, String replaceTo) {
		str = str.replace (replaceFrom, replaceTo);
		if (str.contains (replaceFrom) && !replaceTo.contains (replaceFrom)) str = replaceAll (str, replaceFrom, replaceTo);
		return str;
	}

}
