package weldato.segment;

import java.util.ArrayList;
import java.util.List;

/**
 * Causes the pattern defined by the segments to loop a specified
 * number of times.
 * This set is useful for repeating choruses.
 *
 */
public class LoopingContainer extends MutatingSet {

	private static final long serialVersionUID = 1L;

	/**
	 * Number of repetitions called for.
	 * <b>Count</b>
	 * 		Having two repetitions means the associated pattern will play twice.
	 */
	private final int repetitions;

	/**
	 * Constructs a set from the given pattern set.
	 * @param patterns
	 * @param repetitions
	 */
	public LoopingContainer(String[] patterns, int repetitions) {
		super(patterns);
		this.repetitions = repetitions;

		// Set this associated end value
		setEnd(repetitions * getEnd());
	}

	@Override
	public List<Segment> getChoices(Segment segment, int num, long position) {

		// Grab the parent's maximum number of choices
		int choices = super.getMaximumChoices(segment, position);
		// If the parent has none, wrap to the first segment
		if (choices == 0) {
			List<Segment> list = new ArrayList<Segment>();
			list.add(getFirstSegment());
			return list;
		}

		return super.getChoices(segment, num, position);
	}

	@Override
	public int getMaximumChoices(Segment segment, long position) {

		// Grab the maximum that were allowed
		int choices = super.getMaximumChoices(segment, position);
		// If zero, then our parent thinks we are out of sets
		if (choices == 0) {
			// Determine if we are actually out of repetitions
			if (position < getEnd()) {
				return 1;
			} else {
				// Really are
				return 0;
			}
		}

		return choices;
	}
}
