package net.taltavia.randomcommand;

/** Handles exceptions that happen while the config is loaded **/
public class ConfigException extends Exception {
	
	public ConfigException (String msg) {
		super (msg);
	}

}
