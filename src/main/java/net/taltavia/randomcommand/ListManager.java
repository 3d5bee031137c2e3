package net.taltavia.randomcommand;

import java.util.HashMap;
import java.util.Set;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;

/** Handles the creation of all lists from the config and then actually running the commands **/
public class ListManager {

	/* stores the list name and the actual list */
	private HashMap<String, List> listList;
	
	private FileConfiguration config;
	
	public ListManager (FileConfiguration config) throws ConfigException {
		this.config = config;
		this.listList = new HashMap<String, List>(); // map to store all created lists
		initList ();
	}
	
	private void initList () throws ConfigException {
		ConfigurationSection configurationSection = config.getConfigurationSection ("lists");
		if (configurationSection == null) {
			return;
		}
		Set<String> listKeys = configurationSection.getKeys(false); // stores all the listnames
		if (listKeys == null) return; // no keys found? skip
		for (String str : listKeys) {
			listList.put (str, new List (str, config));
		}
	}
	
	public void execute (String listName) throws CommandException {
		List list = listList.get (listName);
		if (list == null) throw new CommandException (listName + " is not a valid list");
		else list.execute();
	}
	
	public void execute (String listName, String playerName) throws CommandException {
		List list = listList.get (listName);
		if (list == null) throw new CommandException (listName + " is not a valid list");
		else list.execute(playerName);
	}

}
