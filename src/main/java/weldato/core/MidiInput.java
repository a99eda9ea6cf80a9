package weldato.core;

import javax.sound.midi.MidiEvent;

/**
 * One message the maestro played, stamped with the song sequencer's tick at that moment.
 */
public class MidiInput {
	private final MidiEvent event;
	/**
	 * The event's tick is the song position, set by the session on arrival.
	 */
	public MidiInput(MidiEvent event) {
		this.event = event;
	}
	public MidiEvent getEvent() {
		return event;
	}
}
