package sge.menu;

import java.util.ArrayList;
import java.util.List;

import sge.Command;

public class CommandMenu extends MenuComponent implements StringMenuInterpretation {

	private List<Command> commands = new ArrayList<Command>();
	private List<String> names = new ArrayList<String>();
	
	public CommandMenu() { clear(); }
	
	/**
	 * Uses the selected index into commands, so commands must stay the same length as the menu
	 * size. addCommand and clear keep the two in step. An empty menu has nothing to choose.
	 */
	public void choose() {
		if (!commands.isEmpty())
			delayedCommand(commands.get(getSelected()));
	}
	
	/**
	 * The name and the command share one index. The size grows by one so the new entry becomes
	 * selectable.
	 */
	public void addCommand(String name, Command command) {
		names.add(name);
		commands.add(command);
		setSize( getSize()+1 );
	}
	
	public void clear() {
		names.clear();
		commands.clear();
		setSize(0);
	}

	public String getString(int i) { return names.get(i); }
	
}
