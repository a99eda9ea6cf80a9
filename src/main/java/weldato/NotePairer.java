/*
 * Joins each note-on with the next note-off of the same pitch into a NotePair and broadcasts it.
 * Open notes are held in a map keyed by pitch only, so channels share a slot, and the map is
 * locked during each call. A repeated note-on trips an assertion, a note-off with no open note is
 * dropped, and non-note messages are ignored.
 */
package weldato;

import java.util.HashMap;
import java.util.Map;

import javax.sound.midi.MidiEvent;
import javax.sound.midi.MidiMessage;

import weldato.core.MidiComponent;
import weldato.match.MatchEvent;
import weldato.match.NotePair;

public class NotePairer extends MidiComponent {
	private Map<Integer, MatchEvent> noteToMatch;
	public NotePairer() {
		noteToMatch = new HashMap<Integer, MatchEvent>();
	}
	public void received(MatchEvent event, long time) {
		synchronized (noteToMatch) {
			MidiEvent midiEvent = event.getEvent();
			MidiMessage message = midiEvent.getMessage();
			if (!MidiUtil.isNote(message))
				return;
			int note = MidiUtil.note(message);
			if (MidiUtil.isNoteOn(message)) {
				if (noteToMatch.containsKey(note))
					assert false;
				else {
					noteToMatch.put(note, event);
				}
			} else {
				assert MidiUtil.isNoteOff(message);
				if (noteToMatch.containsKey(note)) {
					MatchEvent onEvent = noteToMatch.remove(note);
					NotePair notePair = new NotePair(onEvent, event);
					broadcast(NotePair.class, notePair);
				}
			}
		}
	}

}
