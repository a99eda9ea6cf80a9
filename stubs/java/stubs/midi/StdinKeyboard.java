/*
 * Stand-in MIDI keyboard for machines without one: it reads the notes to play from standard input.
 */
package stubs.midi;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.sound.midi.InvalidMidiDataException;
import javax.sound.midi.MidiDevice;
import javax.sound.midi.MidiUnavailableException;
import javax.sound.midi.Receiver;
import javax.sound.midi.ShortMessage;
import javax.sound.midi.Transmitter;

/**
 * A MIDI input device that plays the notes typed on standard input: whitespace-separated tokens,
 * <code>60</code> or <code>+60</code> to press note 60, <code>-60</code> to release it. Each note
 * is sent, as soon as its token is read, to the receivers of all its open transmitters. A daemon
 * thread, started by the first <code>open()</code>, reads the <code>System.in</code> of that time.
 */
public class StdinKeyboard implements MidiDevice {
	
	/** The description of this device. */
	static final MidiDevice.Info INFO = new MidiDevice.Info("Standard input keyboard", "stubs",
			"Stand-in MIDI keyboard playing the notes typed on standard input", "1.0") {};
	
	/** The transmitters handed out and not yet closed. */
	private final List<Transmitter> transmitters = new CopyOnWriteArrayList<Transmitter>();
	
	private volatile boolean open;
	
	private Thread reader;
	
	public MidiDevice.Info getDeviceInfo() {
		return INFO;
	}
	
	public synchronized void open() {
		open = true;
		if (reader == null) {
			final Reader in = new InputStreamReader(System.in);
			reader = new Thread("Standard input keyboard") {
				public void run() {
					read(in);
				}
			};
			reader.setDaemon(true);
			reader.start();
		}
	}
	
	/** Closes the device and all its transmitters. */
	public void close() {
		open = false;
		for (Transmitter transmitter : transmitters) {
			transmitter.close();
		}
	}
	
	public boolean isOpen() {
		return open;
	}
	
	public long getMicrosecondPosition() {
		return -1;
	}
	
	public int getMaxReceivers() {
		return 0;
	}
	
	public int getMaxTransmitters() {
		return -1;
	}
	
	public Receiver getReceiver() throws MidiUnavailableException {
		throw new MidiUnavailableException("The standard input keyboard has no receivers");
	}
	
	public List<Receiver> getReceivers() {
		return new ArrayList<Receiver>();
	}
	
	public Transmitter getTransmitter() {
		Transmitter transmitter = new KeyboardTransmitter();
		transmitters.add(transmitter);
		return transmitter;
	}
	
	public List<Transmitter> getTransmitters() {
		return new ArrayList<Transmitter>(transmitters);
	}
	
	/** Reads tokens until the end of the input, and plays each. */
	private void read(Reader in) {
		try {
			StringBuilder token = new StringBuilder();
			int c;
			do {
				c = in.read();
				if (c != -1 && !Character.isWhitespace(c)) {
					token.append((char) c);
				} else if (token.length() > 0) {
					play(token.toString());
					token.setLength(0);
				}
			} while (c != -1);
		} catch (IOException e) {
			System.err.println("Standard input keyboard: cannot read standard input: " + e);
		}
	}
	
	/** Sends the note of a token, or reports the token on standard error if it is not one. */
	private void play(String token) {
		int note = token.matches("[+-]?[0-9]{1,3}") ? Math.abs(Integer.parseInt(token)) : -1;
		if (note < 0 || note > 127) {
			System.err.println("Standard input keyboard: skipped \"" + token
					+ "\", not a note 0..127 written as 60, +60 or -60");
			return;
		}
		if (!open) {
			return;
		}
		ShortMessage message;
		try {
			if (token.startsWith("-")) {
				message = new ShortMessage(ShortMessage.NOTE_OFF, 0, note, 0);
			} else {
				// Every note-on has channel 0 and velocity 100, unlike a real keyboard, which
				// sends the velocity struck.
				message = new ShortMessage(ShortMessage.NOTE_ON, 0, note, 100);
			}
		} catch (InvalidMidiDataException e) {
			throw new IllegalStateException(e);
		}
		for (Transmitter transmitter : transmitters) {
			Receiver receiver = transmitter.getReceiver();
			if (receiver != null) {
				receiver.send(message, -1);
			}
		}
	}
	
	/** A transmitter of the notes, to a receiver of its user's choice. */
	private class KeyboardTransmitter implements Transmitter {
		
		private volatile Receiver receiver;
		
		public void setReceiver(Receiver receiver) {
			this.receiver = receiver;
		}
		
		public Receiver getReceiver() {
			return receiver;
		}
		
		public void close() {
			transmitters.remove(this);
		}
		
	}
	
}
