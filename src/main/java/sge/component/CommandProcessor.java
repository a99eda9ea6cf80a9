package sge.component;

import sge.Command;

/**
 * Básico componente que ejecuta los comandos que recibe.
 */
public class CommandProcessor extends StandardComponent implements EnvComponent {
	
	public CommandProcessor () {
		super ();
		// The lowest possible layer is used for Command events.
		setReceiveLayer (Command.class, Integer.MIN_VALUE);
	}
	
	/**
	 * ReflexiveHandler calls this method through reflection for each Command event.
	 */
	public void received (Command command, long timestamp) {
		command.invoke ();
	}
	
}
