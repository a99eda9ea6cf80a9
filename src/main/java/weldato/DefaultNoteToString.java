package weldato;

import org.jfugue.Note;

/**
 * Names notes as JFugue music strings do: 60 is C5.
 */
public class DefaultNoteToString implements NoteToString {
	public String mapNote(int note) {
		// The octave is note / 12, so 60 and 71 are both octave 5.
		return Note.NOTES[note % 12] + note / 12;
	}
	public boolean isWhiteKey(int note) {
		return Note.NOTES[note % 12].length() == 1;
	}
}
