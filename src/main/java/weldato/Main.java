package weldato;

import weldato.menu.MainMenu;

import sge.component.AppComponent;
import sge.input.MidiToIntBroadcaster;
import sge.midi.MidiInputBroadcaster;
import sge.session.SessionStack;

/**
 * Starts the game: the app with its window, keys and MIDI input, and the main menu.
 */
public class Main {
	public static void main(String[] args) {
		start();
	}
	/**
	 * The app's event thread runs once the calling thread has ended.
	 */
	public static AppComponent start() {
		AppComponent app = new AppComponent() {
			{
				// Added before start, so the broadcasters run with the app.
				addChild(new MidiInputBroadcaster());
				addChild(new MidiToIntBroadcaster());
			}
		};
		app.start();
		// The main menu goes on a fresh stack over the app's env; popping it ends the program.
		new SessionStack(app.getEnv()).push(new MainMenu());
		return app;
	}
}
