package net.taltavia.randomcommand;

import java.util.HashMap;
import java.util.Random;

import org.bukkit.configuration.file.FileConfiguration;

/** Represents a single named list, with commands that all fall under that category and can be ran **/
public class List {
	
	private HashMap<Integer, ICommand> commandList = new HashMap<Integer, ICommand>(); // commands and their assigned index in the list
	private int max; // the highest index in the list
	private Random rand = new Random();
	
	/* creates a list from the given config */
	public List (String name, FileConfiguration config) throws ConfigException {
		if (RandomCommand.USE_PERCENT) createListPercent (name, config);
		else createListNoPercent (name, config);
	}
	
	/* creates a list using the percent feature, where each command is weighted by its given chance */
	private void createListPercent (String name, FileConfiguration config) throws ConfigException {
		int num = 0;
		String[] split; // stores split string (first % then command)
		ICommand iCommand; // stores commands as its made
		for (String line : config.getStringList ("lists." + name)) {
			split = null;
			iCommand = null;
			int chance; // stores chance of executing the iCommand
			try {
				split = line.split (RandomCommand.CPC, 2);
				iCommand = new ICommand (split[1]);
				chance = 0;
			} catch (NullPointerException n) { 
				throw new ConfigException ("Percent setup incorrectly! Check line \"" + line +"\"");
			} catch (ArrayIndexOutOfBoundsException n) {
				throw new ConfigException ("Percent setup incorrectly! Check line \"" + line +"\"");
			}
			try {
				chance = Integer.parseInt (split[0]);
			} catch (NumberFormatException n) {
				throw new ConfigException ("Percent setup incorrectly! Check line \"" + line + "\"");
			}
			for (int i = 0; i < chance; i++) {
				commandList.put (++num, iCommand);
			}
		}
		max = num;
	}
	
	/* creates a list without the percent feature */
	private void createListNoPercent (String name, FileConfiguration config) {
		int num = 0;
		ICommand iCommand; // stores commands as its made
		for (String line : config.getStringList ("lists." + name)) {
			iCommand = new ICommand (line);
			commandList.put (++num, iCommand);
		}
		max = num;
	}
	
	/* Finds a random num from the max and executes that index */
	public void execute () {
		if (max == 0) return; // nothing to choose from
		int randNum = rand.nextInt (max) + 1;
		ICommand iCommand = commandList.get (randNum);
		iCommand.execute ();
	}
	
	public void execute (String name) {
		if (max == 0) return;
		int randNum = rand.nextInt (max) + 1;
		ICommand iCommand = commandList.get (randNum);
		iCommand.execute (name);
	}

}
