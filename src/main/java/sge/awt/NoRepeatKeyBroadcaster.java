package sge.awt;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.KeyEvent;
import java.util.HashSet;
import java.util.Set;

import javax.swing.SwingUtilities;

import sge.Command;
import sge.component.StandardComponent;

/**
 * Hands on each key pressed in the window that the env holds as <code>Component</code>, whichever
 * part of it has the focus, as a buffered <code>KeyPressedEvent</code>: once per press, so a held
 * key's auto-repeat is not passed on.
 */
public class NoRepeatKeyBroadcaster extends StandardComponent implements AWTEventListener {
	
	/**
	 * Key codes held down now; a press counts only when its code is added anew.
	 */
	private final Set<Integer> pressed = new HashSet<Integer>();
	
	private Component window;
	
	private class Setup implements Command {
		public void invoke() {
			// window is set before listening starts, so eventDispatched always has a window to
			// compare against.
			window = (Component) get(Component.class);
			Toolkit.getDefaultToolkit().addAWTEventListener(NoRepeatKeyBroadcaster.this, AWTEvent.KEY_EVENT_MASK);
		}
	}
	
	private class TearDown implements Command {
		public void invoke() {
			Toolkit.getDefaultToolkit().removeAWTEventListener(NoRepeatKeyBroadcaster.this);
			// Cleared so that a key held across tear-down is not ignored on its next press after
			// setup.
			pressed.clear();
		}
	}
	
	public NoRepeatKeyBroadcaster() {
		addDependency(Component.class);
		appendToBoth(new Setup());
		prependToBoth(new TearDown());
	}
	
	/**
	 * Called on the AWT thread for every key event of the program.
	 */
	public void eventDispatched(AWTEvent event) {
		KeyEvent e = (KeyEvent) event;
		// Events from other windows are dropped, and their presses never enter the pressed set.
		if (!SwingUtilities.isDescendingFrom(e.getComponent(), window)) {
			return;
		}
		// Auto-repeat sends more KEY_PRESSED events with the same code before any release. add
		// returns false for these, so they are skipped.
		if (e.getID() == KeyEvent.KEY_PRESSED && pressed.add(e.getKeyCode())) {
			bufferedBroadcast(KeyPressedEvent.class, new KeyPressedEvent(e));
		} else if (e.getID() == KeyEvent.KEY_RELEASED) {
			pressed.remove(e.getKeyCode());
		}
	}
	
}
