package weldato.segment;

import java.util.List;

import weldato.JFugueUtil;

import org.jfugue.Pattern;

/**
 * Contains commonality between different segment types.
 * Segments wrap patterns and provide a game-centric way to interact with them.
 * 
 * Segments contain:
 * * A pattern
 * * A length
 * * A list of possible segments that can follow them.
 * Segments do not contain:
 * * Information on the ability of the maestro to play them.
 * 
 */
public abstract class AbstractSegment implements Segment {

	/**
	 * The pattern represented by this segment.
	 */
	private Pattern pattern;

	/**
	 * Length of this pattern, in ticks.
	 */
	private long duration;

	/**
	 * Builds a segment from a fully qualified Pattern.
	 * @param pattern
	 */
	protected AbstractSegment(Pattern pattern) {
		this.pattern = pattern;
		// Duration is computed once here, so later changes to the pattern object do not update it.
		this.duration = JFugueUtil.getDuration(pattern);
	}

	/**
	 * Builds a segment from a MusicString.
	 */
	public AbstractSegment(String pattern) {
		// Delegates so every segment gets its duration from the parsed Pattern.
		this(new Pattern(pattern));
	}

	@Override
	public abstract List<Segment> getChoices(int num, long position);

	@Override
	public long getDuration() {
		return duration;
	}

	@Override
	public abstract int getMaximumChoices(long position);

	@Override
	public Pattern getPattern() {
		return pattern;
	}

	/**
	 * Default ignores feedback; OwnedSegment overrides it to forward choices to its owner.
	 */
	@Override
	public void inform(int chosen, List<Segment> options) {
	}
}
