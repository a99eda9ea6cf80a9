package weldato;

import javax.sound.midi.MidiEvent;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.MidiUnavailableException;
import javax.sound.midi.Sequencer;

import weldato.core.MidiInput;
import weldato.match.EventMatcher;
import weldato.match.SequenceMatcher;
import weldato.pattern.PatternMatcher;
import weldato.pattern.PatternSelector;
import weldato.segment.SegmentSelector;

import sge.Command;
import sge.midi.BufferedMidiMessage;
import sge.session.StandardSession;

/**
 * A session that plays a song: it owns the song's Sequencer, stopped while the session is
 * suspended or gone, and the chain of components that select, match and show the song's notes.
 */
public class GraphicalSongSession extends StandardSession {
	private final Sequencer sequencer;
	private class StopSequencer implements Command {
		public void invoke() {
			sequencer.stop();
		}
	}
	private class CloseSequencer implements Command {
		public void invoke() {
			sequencer.close();
		}
	}
	public GraphicalSongSession() {
		try {
			// Opened here in the constructor. Exit closes it; suspending only stops it.
			sequencer = MidiSystem.getSequencer();
			sequencer.open();
		} catch (MidiUnavailableException e) {
			// Without a sequencer the session can't be built at all.
			throw new RuntimeException(e);
		}
		// Registered before the children are added, so the children's dependency on it is met here.
		register(Sequencer.class, sequencer);
		MidiParticleEngine engine = new MidiParticleEngine();
		ExternalRepresentation representation = new ExternalRepresentation(engine);
		// Registered before the children are added, like the sequencer.
		register(ExternalRepresentation.class, representation);
		addChild(new SegmentSelector());
		addChild(new PatternSelector());
		addChild(new PatternMatcher());
		addChild(new SequenceMatcher());
		addChild(new EventMatcher());
		addChild(new NotePairer());
		addChild(engine);
		addChild(representation);
		prependToExit(new CloseSequencer());
		// Prepended after CloseSequencer, so on exit the sequencer is stopped before it is closed.
		prependToBoth(new StopSequencer());
	}
	public Sequencer getSequencer() {
		return sequencer;
	}
	public void received(BufferedMidiMessage message, long timestamp) {
		// The played message is stamped with the song's current tick, not the device timestamp, so
		// matching works in song ticks.
		MidiEvent event = new MidiEvent(message.getMessage(), sequencer.getTickPosition());
		broadcast(MidiInput.class, new MidiInput(event));
	}
}
