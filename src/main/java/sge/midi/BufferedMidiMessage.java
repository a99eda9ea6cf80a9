package sge.midi;

import javax.sound.midi.MidiMessage;

import sge.event.EMessage;

/**
 * A message that a MIDI input device sent, broadcast buffered since it comes from the device's
 * thread.
 */
public class BufferedMidiMessage extends EMessage {
	
	private static final long serialVersionUID = 1L;
	
	private final MidiMessage message;
	
	/**
	 * Holds the device's message as given; receivers read status and data from it.
	 */
	public BufferedMidiMessage(MidiMessage message) {
		super("BufferedMidiMessage");
		this.message = message;
	}
	
	public MidiMessage getMessage() {
		return message;
	}
	
}
