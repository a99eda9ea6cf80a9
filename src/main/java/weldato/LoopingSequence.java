/*
 * Owns a second sequencer that loops the given sequence without end, alongside the song's
 * sequencer. Play copies the song's current tempo factor before starting, Pause stops it, and
 * Close releases it at exit. Failure to get, open or load the sequencer throws unchecked from the
 * constructor.
 */
package weldato;

import javax.sound.midi.MidiSystem;
import javax.sound.midi.Sequence;
import javax.sound.midi.Sequencer;

import weldato.core.MidiComponent;

import sge.Command;

/**
 * Plays the accompaniment over and over at the song's tempo factor, while the song runs.
 */
public class LoopingSequence extends MidiComponent {
	private final Sequencer sequencer;
	private class Play implements Command {
		public void invoke() {
			// Copied on every play, so a tempo change made to the song since the last play is
			// followed.
			sequencer.setTempoFactor(getSequencer().getTempoFactor());
			sequencer.start();
		}
	}
	private class Pause implements Command {
		public void invoke() {
			sequencer.stop();
		}
	}
	private class Close implements Command {
		public void invoke() {
			sequencer.close();
		}
	}
	public LoopingSequence(Sequence sequence) {
		try {
			sequencer = MidiSystem.getSequencer();
			sequencer.open();
			sequencer.setSequence(sequence);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		// LOOP_CONTINUOUSLY repeats the sequence until stop is called.
		sequencer.setLoopCount(Sequencer.LOOP_CONTINUOUSLY);
		appendToBoth(new Play());
		prependToExit(new Close());
		prependToBoth(new Pause());
	}
}
