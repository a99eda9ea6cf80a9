package weldato;

import java.util.SortedMap;

import org.jfugue.Pattern;
import org.jfugue.ParserListenerAdapter;

/**
 * a class to strip rhythm out of patterns.
 */
public class Rhythm {
	/**
	 * Rhythm as a map from start tick to duration.
	 */
	private SortedMap<Long, Long> tickToDuration;
	public Rhythm(Pattern pattern) {
	}
	private class RhythmTool extends ParserListenerAdapter {
		public Object getResult() {
			return null;
		}
		public void reset() {
		}
	}
}
