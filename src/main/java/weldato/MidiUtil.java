/*
 * Static MIDI helpers that classify and build note-on/off ShortMessages and read their fields.
 * They also move notes by scale positions within sorted scale arrays such as C_MAJOR, including
 * random Gaussian mutation from one shared, seedable Random. Scale lookups use binary search, so
 * every scale array must be sorted ascending.
 */
package weldato;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import javax.sound.midi.InvalidMidiDataException;
import javax.sound.midi.MidiMessage;
import javax.sound.midi.ShortMessage;

public abstract class MidiUtil {
	private static final Random random = new Random();
	public static final int[] C_MAJOR;

	static {
		// Collects, in ascending order, every note from 22 to 108 that DefaultNoteToString reports
		// as a white key, which keeps C_MAJOR valid for binarySearch.
		List<Integer> whiteKeys = new ArrayList<Integer>();
		DefaultNoteToString noteToString = new DefaultNoteToString();
		for (int i = 22; i <= 108; i++)
			if (noteToString.isWhiteKey(i))
				whiteKeys.add(i);
		int[] array = new int[whiteKeys.size()];
		for (int i = 0; i < array.length; i++)
			array[i] = whiteKeys.get(i).intValue();
		C_MAJOR = array;
	}
	/**
	 * Ascending staff-line notes; the display uses entries 0 to 4 as one staff and 5 to 9 as the
	 * other.
	 */
	public static final int[] STAFF_LINES = {
			43, 47, 50, 53, 57, 64, 67, 71, 74, 77
	};
	public static boolean isNoteOn(MidiMessage message) {
		if (message instanceof ShortMessage) {
			ShortMessage msg = (ShortMessage) message;
			// A note-on with velocity 0 is treated as a note-off here and in isNoteOff, so each
			// note message falls in exactly one of the two.
			if (msg.getCommand() == ShortMessage.NOTE_ON && msg.getData2() != 0)
				return true;
		}
		return false;
	}
	public static boolean isNoteOff(MidiMessage message) {
		if (message instanceof ShortMessage) {
			ShortMessage msg = (ShortMessage) message;
			if (msg.getCommand() == ShortMessage.NOTE_OFF || msg.getCommand() == ShortMessage.NOTE_ON && msg.getData2() == 0)
				return true;
		}
		return false;
	}
	public static boolean isNote(MidiMessage message) {
		if (isNoteOff(message) || isNoteOn(message))
			return true;
		else
			return false;
	}
	public static MidiMessage noteOn(int note, int channel, int velocity) {
		ShortMessage msg = new ShortMessage();
		try {
			// Out-of-range values make setMessage throw, and that checked exception is rethrown
			// unchecked so callers need no try.
			msg.setMessage(ShortMessage.NOTE_ON, channel, note, velocity);
		} catch (InvalidMidiDataException e) {
			throw new RuntimeException(e);
		}
		return msg;
	}
	public static MidiMessage noteOff(int note, int channel, int velocity) {
		ShortMessage msg = new ShortMessage();
		try {
			msg.setMessage(ShortMessage.NOTE_OFF, channel, note, velocity);
		} catch (InvalidMidiDataException e) {
			throw new RuntimeException(e);
		}
		return msg;
	}
	public static int note(MidiMessage message) {
		// Assertions only run when enabled; without them, a message that is not a ShortMessage
		// fails at the cast with ClassCastException.
		assert isNote(message);
		ShortMessage msg = (ShortMessage) message;
		return msg.getData1();
	}
	public static int velocity(MidiMessage message) {
		assert isNote(message);
		ShortMessage msg = (ShortMessage) message;
		return msg.getData2();
	}
	public static int channel(MidiMessage message) {
		ShortMessage msg = (ShortMessage) message;
		return msg.getChannel();
	}
	public static int command(MidiMessage message) {
		ShortMessage msg = (ShortMessage) message;
		return msg.getCommand();
	}
	/**
	 * Returns a new message with the moved note and keeps the original's channel and velocity.
	 */
	public static MidiMessage shift(MidiMessage message, int shift, int[] scale) {
		assert isNote(message);
		int note = shift(note(message), shift, scale);
		if (isNoteOn(message))
			return noteOn(note, channel(message), velocity(message));
		else {
			assert isNoteOff(message);
			return noteOff(note, channel(message), velocity(message));
		}
	}
	/**
	 * Shift counts positions in the scale array, not semitones, so a shift of 2 moves two entries
	 * up. An index outside the array throws ArrayIndexOutOfBoundsException when assertions are
	 * off.
	 */
	public static int shift(int note, int shift, int[] scale) {
		assert contains(note, scale);
		int index = find(note, scale) + shift;
		assert index >= 0;
		assert index < scale.length;
		return scale[index];
	}
	/**
	 * Returns the index when found, otherwise a negative value (minus the insertion point, minus
	 * one); getY relies on that negative result.
	 */
	public static int find(int note, int[] scale) {
		return Arrays.binarySearch(scale, note);
	}
	public static boolean contains(int note, int[] scale) {
		if (find(note, scale) >= 0)
			return true;
		else
			return false;
	}
	/**
	 * Reseeding makes later gaussianMutate results repeatable.
	 */
	public static void seed(long seed) {
		random.setSeed(seed);
	}
	public static int gaussianMutate(int note, int[] scale, double gaussFactor) {
		// The cast truncates toward zero, e.g. gaussFactor 1.5 with a draw of 0.6 gives 0.9, which
		// becomes 0 and leaves the note unchanged.
		int shift = (int) (random.nextGaussian() * gaussFactor);
		return shift(note, shift, scale);
	}
	public static int[] mutateAll(int[] notes, int[] scale, double gaussFactor) {
		int[] newNotes = new int[notes.length];
		for (int i = 0; i < newNotes.length; i++) {
			newNotes[i] = gaussianMutate(notes[i], scale, gaussFactor);
		}
		return newNotes;
	}
	/**
	 * Removes up to `mutations` random positions from the spared list and mutates those notes; if
	 * mutations is at least the array length, every note is mutated. The (int) cast makes remove
	 * drop by position rather than by value.
	 */
	public static int[] mutateRandomly(int[] notes, int[] scale, int mutations, double gaussFactor) {
		int[] newNotes = new int[notes.length];
		List<Integer> spared = new ArrayList<Integer>();
		for (int i = 0; i < newNotes.length; i++)
			spared.add(i);
		// drop random indices from the spared set; those get mutated
		for (int i = 0; i < mutations && !spared.isEmpty(); i++)
			spared.remove((int) (random.nextDouble() * spared.size()));
		for (int i = 0; i < newNotes.length; i++) {
			int note = notes[i];
			// contains boxes i and compares by value, so spared indices are copied unchanged.
			if (spared.contains(i))
				newNotes[i] = note;
			else
				newNotes[i] = gaussianMutate(note, scale, gaussFactor);
		}
		return newNotes;
	}
}
