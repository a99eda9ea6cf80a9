/*
 * Stand-in MIDI keyboard for machines without one: it reads the notes to play from standard input.
 */
package stubs.midi;

import javax.sound.midi.MidiDevice;
import javax.sound.midi.spi.MidiDeviceProvider;

/**
 * Offers the one <code>StdinKeyboard</code> to <code>MidiSystem</code>, through the service loader.
 * Each <code>getDevice</code> gives a new device, so that each one opened reads the
 * <code>System.in</code> of its own time.
 */
public class StdinKeyboardProvider extends MidiDeviceProvider {
	
	public MidiDevice.Info[] getDeviceInfo() {
		return new MidiDevice.Info[] { StdinKeyboard.INFO };
	}
	
	public MidiDevice getDevice(MidiDevice.Info info) {
		if (info != StdinKeyboard.INFO) {
			throw new IllegalArgumentException("Not a device of this provider: " + info);
		}
		return new StdinKeyboard();
	}
	
}
