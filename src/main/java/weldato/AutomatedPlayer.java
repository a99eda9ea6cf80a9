package weldato;

import javax.sound.midi.MidiEvent;
import javax.sound.midi.Track;

import weldato.core.MidiComponent;
import weldato.match.MatchEvent;
import weldato.match.MatchUtil;
import weldato.segment.SegmentEvent;

/**
 * Plays each segment it receives on the song's synthesizer, from the segment's start tick, so
 * the melody sounds; notes whose tick has passed when the segment arrives are left out.
 */
public class AutomatedPlayer extends MidiComponent {
	public void received(SegmentEvent event, long timestamp) {
		// Notes go into the first track of the song's sequence.
		Track track = getSequencer().getSequence().getTracks()[0];
		long position = getTickPosition();
		// The pattern's notes are built from tick 0 and then shifted by the segment's start.
		for (MatchEvent note : MatchUtil.fromPattern(event.getSegment().getPattern(), 0)) {
			MidiEvent midiEvent = note.translate(event.getStart()).getEvent();
			// Notes behind the play position are dropped, but a note exactly at the position is
			// kept.
			if (midiEvent.getTick() >= position) {
				track.add(midiEvent);
			}
		}
	}
}
