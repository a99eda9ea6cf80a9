package weldato;

import org.jfugue.DurationPatternTool;
import org.jfugue.MusicStringParser;
import org.jfugue.Pattern;

/**
 * Durations of JFugue patterns, in the ticks that JFugue renders: 30 a quarter note.
 */
public abstract class JFugueUtil {
	/**
	 * 30 ticks a quarter note, so a whole note is 4 × 30 = 120.
	 */
	private static final double TICKS_PER_WHOLE_NOTE = 120;
	/**
	 * The longest voice's duration in ticks, trailing rests included.
	 */
	public static long getDuration(Pattern pattern) {
		DurationPatternTool tool = new DurationPatternTool();
		MusicStringParser parser = new MusicStringParser();
		parser.addParserListener(tool);
		parser.parse(pattern);
		return tool.getDuration();
	}
	/**
	 * The duration in whole notes: a quarter note is 0.25.
	 */
	public static double getDecimalDuration(Pattern pattern) {
		// Dividing by a double keeps fractions: 45 ticks give 0.375.
		return getDuration(pattern) / TICKS_PER_WHOLE_NOTE;
	}
}
