package weldato.core;

import javax.sound.midi.Sequencer;

import sge.component.StandardComponent;
import sge.event.EUpdate;

/**
 * A component of a song: it depends on the session's Sequencer, which counts 30 ticks a quarter
 * note and 4 quarter notes a measure.
 */
public class MidiComponent extends StandardComponent {
	/**
	 * Matches the 30 ticks a quarter note that JFugue renders, so pattern and sequencer ticks
	 * agree; a measure is 4 × 30 = 120 ticks.
	 */
	private static final long TICKS_PER_QUARTER_NOTE = 30;
	private static final int QUARTER_NOTES_PER_MEASURE = 4;
	public MidiComponent() {
		addDependency(Sequencer.class);
	}
	public Sequencer getSequencer() {
		// Fetched from the env on every call, so the dependency must be available at call time.
		return (Sequencer) get(Sequencer.class);
	}
	public long getTickPosition() {
		return getSequencer().getTickPosition();
	}
	public long getTicksPerQuarterNote() {
		return TICKS_PER_QUARTER_NOTE;
	}
	public int getQuarterNotesPerMeasure() {
		return QUARTER_NOTES_PER_MEASURE;
	}
	/**
	 * Does nothing; subclasses that act on time override it.
	 */
	public void received(EUpdate e, long timestamp) {
	}
}
