package net.taltavia.randomcommand;

/** Handles exceptions that happen during execution of a command **/
public class CommandException extends Exception {
	
	private String msg;
	
	public CommandException (String msg) {
		this.msg = msg;
	}
	
	public String getMsg () {
		return this.msg;
	}

}
