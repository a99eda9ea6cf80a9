/*
 * Maps a MIDI note number to display text.
 */
package weldato;

public interface NoteToString {
	String mapNote(int note);
}
