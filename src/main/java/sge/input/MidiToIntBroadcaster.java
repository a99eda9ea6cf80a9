package sge.input;

import javax.sound.midi.MidiMessage;
import javax.sound.midi.ShortMessage;

import sge.component.StandardComponent;
import sge.midi.BufferedMidiMessage;

/**
 * Broadcasts an output when a midi button is pressed.
 */
public class MidiToIntBroadcaster extends StandardComponent {
	
	
	/**
	 * Receive a midi command, broadcast if a note is pressed.
	 * 
	 * @param msg The midi message to handle.
	 * @param timestamp The timestamp of the message.
	 */
	public void received(BufferedMidiMessage msg, long timestamp) {
		MidiMessage m = msg.getMessage();
		
		if (m instanceof ShortMessage) {
			ShortMessage midiMessage = (ShortMessage) m;
			// Only NOTE_ON short messages with a velocity are broadcast; note-off, a NOTE_ON with
			// velocity 0 (a release), control changes and non-short messages such as sysex are
			// dropped.
			if (midiMessage.getCommand() == ShortMessage.NOTE_ON && midiMessage.getData2() != 0) {
				// The note number (data byte 1) becomes the broadcast int, so values range 0 to
				// 127.
				int note = midiMessage.getData1();
				this.broadcast(IntInput.class, new IntInput(note), timestamp);
			}
		}
	}
	
	
	
}
