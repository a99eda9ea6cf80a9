package weldato.segment;

import java.util.Random;

import weldato.SegmentSession;

/**
 * Acts the same as a standard {@link LoopingContainer}, but
 * alters the playability without altering patterns.
 */
public class PlayableContainer extends LoopingContainer {

	private static final long serialVersionUID = 1L;
	
	private Random random;

	/**
	 * Constructs a container from the given parameters.
	 * @param patterns
	 * @param repetitions
	 */
	public PlayableContainer(String[] patterns, int repetitions) {
		super(patterns, repetitions);
		random = new Random();
	}

	@Override
	public int getMaximumChoices(Segment segment, long position) {
		int choices = super.getMaximumChoices(segment, position);
		if (choices >= 2) {
			System.out.println(choices);
			// Seed randomly, but in a way that will repeat indefinitely
			random.setSeed(segment.hashCode() + position);
			double rand = random.nextDouble();
			// A higher TEMPO_FACTOR makes a single forced choice more likely.
			if (rand < SegmentSession.TEMPO_FACTOR) {
				return 1;
			} else {
				return 2;
			}
		} else {
			return choices;
		}
	}
}
