/*
 * Immutable record of one judged note: its SelectionState, Grade, matched NotePair and an index.
 * It defines no equals or hashCode, so hash sets hold each instance separately.
 */
package weldato;

import weldato.match.NotePair;

public class NoteEvent {
	private final SelectionState type;
	private final Grade grade;
	private final NotePair notePair;
	private final int index;
	public NoteEvent(SelectionState type, Grade grade, NotePair notePair, int index) {
		this.type = type;
		this.grade = grade;
		this.notePair = notePair;
		this.index = index;
	}
	public SelectionState getType() {
		return type;
	}
	public int getIndex() {
		return index;
	}

	public Grade getGrade() {
		return grade;
	}
	public NotePair getNotePair() {
		return notePair;
	}
}
