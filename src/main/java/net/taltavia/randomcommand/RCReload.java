/*
 * Lets a sender reread the config and rebuild the lists through the plugin's reload, reporting
 * success or failure in chat with the stack trace printed to console.
 */
package net.taltavia.randomcommand;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

/** Handles the /rcreload command **/
public class RCReload implements CommandExecutor {
	
	private RandomCommand randomCommand;
	
	/** Creates an RCReload to handle /rcreload **/
	public RCReload (RandomCommand randomCommand) {
		this.randomCommand = randomCommand;
	}

	@Override
	public boolean onCommand (CommandSender sender, Command command, String label, String[] args) {
		if (command.getName().equalsIgnoreCase ("rcreload")) {
			// Either catch sets this to false, so the success message is sent only when reload
			// returned normally.
			boolean success = true;
			try {
				randomCommand.reload ();
			} catch (ConfigException e) {
				e.printStackTrace ();
				sender.sendMessage (RandomCommand.PREFIX + "Config failed to reload! Check console!");
				success = false;
			} catch (Exception e) {
				e.printStackTrace ();
				sender.sendMessage (RandomCommand.PREFIX + "Config failed to reload! Check console!");
				success = false;
			}
			if (success) sender.sendMessage (RandomCommand.PREFIX + "Config reloaded!");
			// True even on failure, since the failure message has already answered the sender.
			return true;
		}
		return false;
	}

}
