/*
 * Carries the AWT KeyEvent of one key press as an event message, passing "KeyPressed" to its
 * superclass.
 */
package sge.awt;

import java.awt.event.KeyEvent;

import sge.event.EMessage;

/**
 * A key pressed in the window.
 */
public class KeyPressedEvent extends EMessage {
	
	private static final long serialVersionUID = 1L;
	
	private final KeyEvent keyEvent;
	
	public KeyPressedEvent(KeyEvent keyEvent) {
		super("KeyPressed");
		this.keyEvent = keyEvent;
	}
	
	public KeyEvent getKeyEvent() {
		return keyEvent;
	}
	
}
