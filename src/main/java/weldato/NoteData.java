package weldato;

/**
 * Immutable record of a note's timing and when it was resolved.
 */
public class NoteData {
	private final int note;
	private final long start, duration, completed;
	public NoteData(int note, long start, long duration, long completed) {
		this.note = note;
		this.start = start;
		this.duration = duration;
		this.completed = completed;
	}
	public int getNote() {
		return note;
	}
	public long getStart() {
		return start;
	}
	public long getDuration() {
		return duration;
	}
	/**
	 * returns the time when the note was actually played (or missed)
	 */
	public long getCompleted() {
		return completed;
	}
}
