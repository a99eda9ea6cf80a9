package sge.midi;

import java.util.ArrayList;
import java.util.List;

import javax.sound.midi.MidiDevice;
import javax.sound.midi.MidiMessage;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.MidiUnavailableException;
import javax.sound.midi.Receiver;
import javax.sound.midi.Sequencer;

import sge.Command;
import sge.component.StandardComponent;

/**
 * Opens every MIDI input device while it runs, and broadcasts (buffered, since they come from the
 * devices' threads) each message they send as a <code>BufferedMidiMessage</code>.
 */
public class MidiInputBroadcaster extends StandardComponent implements Receiver {
	
	/**
	 * Only the devices this broadcaster opened, so Close shuts those and no others.
	 */
	private final List<MidiDevice> devices = new ArrayList<MidiDevice>();
	
	private class Open implements Command {
		public void invoke() {
			for (MidiDevice.Info info : MidiSystem.getMidiDeviceInfo()) {
				// A device that can't be had or opened is reported and skipped; the others still
				// open.
				try {
					// getMaxTransmitters returns -1 for unlimited, so only devices with zero
					// transmitters are left out.
					MidiDevice device = MidiSystem.getMidiDevice(info);
					// A sequencer transmits what it plays, not what is played on it.
					if (device.getMaxTransmitters() != 0 && !(device instanceof Sequencer)) {
						// Recorded before its transmitter is asked for, so Close also reaches a
						// device whose transmitter lookup fails.
						device.open();
						devices.add(device);
						device.getTransmitter().setReceiver(MidiInputBroadcaster.this);
					}
				} catch (MidiUnavailableException e) {
					System.err.println("MIDI input " + info + " is not available: " + e.getMessage());
				}
			}
		}
	}
	
	private class Close implements Command {
		public void invoke() {
			for (MidiDevice device : devices) {
				device.close();
			}
			// Cleared so that a later Open starts from an empty list.
			devices.clear();
		}
	}
	
	public MidiInputBroadcaster() {
		appendToStart(new Open());
		prependToExit(new Close());
	}
	
	/**
	 * Called on the device's thread; the device timestamp is dropped.
	 */
	public void send(MidiMessage message, long timeStamp) {
		bufferedBroadcast(BufferedMidiMessage.class, new BufferedMidiMessage(message));
	}
	
	/**
	 * Receiver.close does nothing here; the Close command closes the devices.
	 */
	public void close() {
	}
	
}
