package sge.component;

import java.util.LinkedList;
import java.util.List;

import sge.CollectionUtils;
import sge.Command;

/**
 * Implements the infrastructure for the control
 * of states and of the start, exit, suspension
 * and activation operations.
 */
public class ControlComponent extends DefaultComponent {
	
	//--- Attributes ---//
	
	//- Commands -//
	
	/**
	 * Sequence of <code>Commands</code> to be executed
	 * in every start transition.
	 * <p>There will never be duplicate elements.
	 */
	private final List<Command> start = new LinkedList<Command> ();
	/**
	 * Exit and suspend are filled by prepending, so they run in the reverse order of start and
	 * activate.
	 */
	private final List<Command> exit = new LinkedList<Command> ();
	private final List<Command> activate = new LinkedList<Command> ();
	private final List<Command> suspend = new LinkedList<Command> ();
	
	//--------------//
	
	//--------------------//
	
	//--- Modifiers ---//
	
	//- Commands -//
	
	// Preconditions: command is not in start yet
	protected void appendToStart (Command command) {
		// Duplicates are rejected, so each command runs at most once per transition.
		CollectionUtils.checkNotContained (start, command);
		start.add (command);
		assert start.contains (command);
	}
	
	// Preconditions: command is in start
	protected void removeFromStart (Command command) {
		CollectionUtils.checkContained (start, command);
		start.remove (command);
		assert !start.contains (command);
	}
	
	// Preconditions: command is not in activate yet
	protected void appendToActivate (Command command) {
		CollectionUtils.checkNotContained (activate, command);
		activate.add (command);
		assert activate.contains (command);
	}
	
	// Preconditions: command is in activate
	protected void removeFromActivate (Command command) {
		CollectionUtils.checkContained (activate, command);
		activate.remove (command);
		assert !activate.contains (command);
	}
	
	// Preconditions: command is not in exit yet
	protected void prependToExit (Command command) {
		CollectionUtils.checkNotContained (exit, command);
		// Putting the command at the front makes teardown undo setup in reverse order.
		exit.add (0, command);
		assert exit.contains (command);
	}
	
	// Preconditions: command is in exit
	protected void removeFromExit (Command command) {
		CollectionUtils.checkContained (exit, command);
		exit.remove (command);
		assert !exit.contains (command);
	}
	
	// Preconditions: command is not in suspend yet
	protected void prependToSuspend (Command command) {
		CollectionUtils.checkNotContained (suspend, command);
		suspend.add (0, command);
		assert suspend.contains (command);
	}
	
	// Preconditions: command is in suspend
	protected void removeFromSuspend (Command command) {
		CollectionUtils.checkContained (suspend, command);
		suspend.remove (command);
		assert !suspend.contains (command);
	}
	
	// Preconditions: command is not in activate and in start yet
	// Postconditions: command is in activate and in start
	protected void appendToBoth (Command command) {
		// A command placed in both lists runs on the first start and again on every reactivation.
		appendToStart (command);
		appendToActivate (command);
	}
	
	// Preconditions: command is not in exit and in suspend yet
	// Postconditions: command is in exit and in suspend
	protected void prependToBoth (Command command) {
		// The counterpart of appendToBoth: the command runs both when exiting and when suspending.
		prependToExit (command);
		prependToSuspend (command);
	}
	
	//-----------//
	
	//--------------------//
	
	//--- State control ---//
	
	/**
	 * Executes the preset start sequence of <code>Commands</code>
	 * after starting.
	 */
	@Override
	public final void start () {
		// The state becomes ACTIVE before the commands run, so commands may call get, which
		// requires ACTIVE.
		super.start ();
		for (Command comm : start) {
			comm.invoke ();
		}
	}
	
	/**
	 * Executes the preset activation sequence of <code>Commands</code>
	 * after activating.
	 */
	@Override
	public final void activate () {
		// As with start, the state is ACTIVE while the commands run.
		super.activate ();
		for (Command comm : activate) {
			comm.invoke ();
		}
	}
	
	/**
	 * Executes the preset exit sequence of <code>Commands</code>
	 * before exiting.
	 */
	@Override
	public final void exit () {
		// The commands run while the state is still ACTIVE, before super.exit checks it and moves
		// to UNSTARTED.
		for (Command comm : exit) {
			comm.invoke ();
		}
		super.exit ();
	}
	
	/**
	 * Executes the preset suspension sequence of <code>Commands</code>
	 * before suspending.
	 */
	@Override
	public final void suspend () {
		// The commands run while still ACTIVE; super.suspend then checks ACTIVE and moves to
		// SUSPENDED.
		for (Command comm : suspend) {
			comm.invoke ();
		}
		super.suspend ();
	}
	
	//---------------------//
	
}
