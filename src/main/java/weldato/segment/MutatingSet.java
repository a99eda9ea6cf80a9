package weldato.segment;

import java.util.List;

import weldato.Mutator;
import weldato.SegmentSession;

import org.jfugue.Pattern;

/**
 * This set type takes an original pattern, mutates it, and then returns that.
 * 
 */
public class MutatingSet extends AssociativeSet {

	private static final long serialVersionUID = 1L;

	public MutatingSet(String[] patterns) {
		super(patterns);
	}

	@Override
	public List<Segment> getChoices(Segment segment, int num, long position) {

		// Only one or two choices are supported, matching the selector's cap of two.
		assert num == 2 || num == 1;

		// Determine number of normal parts
		int existing = super.getMaximumChoices(segment, position);

		// Acquire this number
		int parentNum = num;
		// Asks the parent for no more than it holds, so its exclusion loop can always fill the
		// list.
		if (existing < num) {
			parentNum = existing;
		}

		// Defer to super
		List<Segment> list = super.getChoices(segment, parentNum, position);
		// If the parent filled every slot, sometimes free one for a mutation
		if (list.size() >= 2 && list.size() == num) {
			double rand = Math.random();
			if (rand < (1 - SegmentSession.TEMPO_FACTOR) / 2.0) {
				// If we don't remove a segment here, it becomes more likely
				// the maestro doesn't get to play a mutation.
				list.remove(list.size() - 1);
			}
		}

		// Fill whatever is left differently
		while (list.size() < num) {
			
			Mutator mutator = new SetMutator();

			// Get old pattern
			Segment original = list.get(0);
			Pattern oldPattern = original.getPattern();
			// Get new pattern
			Pattern newPattern = mutator.mutate(oldPattern);
			String newS = newPattern.getMusicString().replaceAll("\\s", "");
			String oldS = oldPattern.getMusicString().replaceAll("\\s", "");
			System.out.println(newS + ":" + oldS);
			// The mutator always alters a token, so the string must change.
			assert !oldS.equals(newS);

			// Mutated segments are in no map, so they have no depth and would fail getDepth if
			// later asked for choices.
			Segment newSeg = new OwnedSegment(this, newPattern);
			list.add(newSeg);
		}

		return list;
	}

	@Override
	public int getMaximumChoices(Segment segment, long position) {
		int choices = super.getMaximumChoices(segment, position);

		// We always have mutations
		if (choices > 0) {
			choices++;
		}

		return choices;
	}
}
