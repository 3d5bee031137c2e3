/*
 * Routes /rc to the list manager: one argument runs a random entry of the named list, two also
 * pass a player name for replacement, and an unknown list name is sent back to the sender.
 */
package net.taltavia.randomcommand;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class MainCommand implements CommandExecutor {
	
	private ListManager listManager;
	
	public MainCommand (ListManager listManager) {
		this.listManager = listManager;
	}

	@Override
	public boolean onCommand (CommandSender sender, Command command, String label, String[] args) {
		if (command.getName().equalsIgnoreCase ("rc")) {
			switch (args.length) {
				case 0:
					// Returning false makes Bukkit show the usage text; three or more arguments
					// also reach the final false.
					return false;
				case 1:
					try {
						listManager.execute (args[0]);
					} catch (CommandException e) {
						sender.sendMessage (RandomCommand.PREFIX + e.getMsg());
					}
					return true;
				case 2:
					try {
						listManager.execute (args[0], args[1]);
					} catch (CommandException e) {
						sender.sendMessage (RandomCommand.PREFIX + e.getMsg());
					}
					return true;
			}
		}
		return false;
	}

}
