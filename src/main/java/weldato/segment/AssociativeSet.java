package weldato.segment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * Provides each segment with a list of segments to follow with, 
 * along with an association with each segment.
 * @see OwnedSegment
 */
public class AssociativeSet extends AbstractContainer implements SegmentOwner {
	private static final long serialVersionUID = 1L;

	/**
	 * Probability of taking the random-pick path instead of the
	 * weighted pick when choosing the next segment.
	 */
	private static final double PERCENT_RANDOM = 0.0;

	/**
	 * Scales the absolute gaussian value used to pick an index into the
	 * sorted segments. Smaller numbers concentrate picks at the start
	 * of the ordering.
	 */
	private static final double GAUSS_FACTOR = 1/2d;

	/**
	 * Orders segments at a depth by their association, descending.
	 */
	private class SegmentComparator implements Comparator<Segment> {
		/**
		 * Boxed so it can serve directly as the associationMap key.
		 */
		private Integer depth;
		public SegmentComparator(int depth) {
			this.depth = depth;
		}
		@Override
		public int compare(Segment o1, Segment o2) {
			// Every compared segment must have an entry at this depth, or unboxing d1 or d2 throws
			// NullPointerException.
			Map<Segment, Double> map = associationMap.get(depth);
			Double d1 = map.get(o1);
			Double d2 = map.get(o2);
			return d2.compareTo(d1);
		}
	}

	private static final double INITIAL_ASSOCIATION = 100;

	/**
	 * Number of frames to wind up with each segment.
	 */
	private long framesPerChoice = 2;

	/**
	 * Source of randomness for choosing segments.
	 */
	private Random random = new Random();

	/**
	 * Maps each depth in the song to the associations of the
	 * segments at that depth.</br></br>
	 * 
	 * See the private class {@link SegmentComparator} for details on
	 * how to retrieve values from this.
	 */
	private HashMap<Integer, HashMap<Segment, Double>> associationMap;

	/**
	 * Matches segments to the depth that they occur at.
	 */
	private HashMap<Segment, Integer> depthMap;

	/**
	 * Instead of having each segment know that its the first,
	 * we have the set own this special segment to represent
	 * the beginning.
	 */
	private Segment first;

	/**
	 * Builds an associative set of the specified patterns.
	 * @param patterns
	 */
	public AssociativeSet(String[] patterns) {

		// Build initial first segment
		first = new OwnedSegment(this, "");

		associationMap = new HashMap<Integer, HashMap<Segment, Double>>();
		depthMap = new HashMap<Segment, Integer>();
		// Define a depth counter to be used in placing these
		int depth = 0;
		long duration = 0;

		// Each pattern gets its own depth with a single segment, so the set starts as a fixed
		// sequence.
		for (String pattern : patterns) {

			Segment segment = new OwnedSegment(this, pattern);
			duration += segment.getDuration();

			// Initialize a map of associations for this level 
			HashMap<Segment, Double> map = new HashMap<Segment, Double>();
			map.put(segment, INITIAL_ASSOCIATION);
			// Map this segment to the map containing it
			associationMap.put(depth, map);
			// Map this depth to the segment it occurs at
			depthMap.put(segment, depth);

			// Increase depth counter for the next pattern
			depth++;
		}

		// End is the sum of all pattern durations; the first segment adds nothing since it is
		// empty.
		setEnd(duration);
	}

	@Override
	public List<Segment> getChoices(Segment segment, int num, long position) {
		List<Segment> list = new ArrayList<Segment>();

		// Determine depth that we want to look at
		int depth = 0;
		// Choices for a segment live one level deeper; the first segment leads to depth 0.
		if (segment != first) {
			depth = getDepth(segment) + 1;
		}

		// Add random choices to list 
		while (list.size() < num) {
			// Each pick excludes segments already chosen, so num must not exceed the segments at
			// this depth or the loop keeps adding nulls.
			list.add(getAssociatedSegment(depth, list));
		}
		
		return list;
	}

	private Segment getAssociatedSegment(int depth, List<Segment> exclude) {
		Segment seg = null;

		// Assert that this depth is valid
		assert associationMap.containsKey(depth); 
		// Get best association at this depth
		Map<Segment, Double> associations = associationMap.get(depth);

		// Keep set of eligible segments
		Set<Segment> eligible = new HashSet<Segment>(associations.keySet());
		// Remove disallowed segments 
		eligible.removeAll(exclude);
		
		// With PERCENT_RANDOM at 0.0 the random path is never taken, because nextDouble is never
		// below zero.
		double rand = random.nextDouble();
		// No eligible segments or random path: not supported, leaves null
		if (eligible.isEmpty() || rand < PERCENT_RANDOM) {
			assert false;
		} else {
			// Sort segments by association
			Segment[] segs = eligible.toArray(new Segment[0]);
			// Descending order puts the most associated segments at the front, where the gaussian
			// index lands most often.
			Arrays.sort(segs, new SegmentComparator(depth));

			// Pick an index from an absolute gaussian distribution
			int index = (int) ((Math.abs(random.nextGaussian()) * GAUSS_FACTOR) * segs.length);
			// Clamp to the last index
			if (index >= segs.length) {
				index = segs.length - 1;
			}
			seg = segs[index];
		}

		return seg;
	}

	@Override
	public int getMaximumChoices(Segment segment, long position) {
		// Determine depth that we want to look at
		int depth = 0;
		if (segment != first) {
			depth = getDepth(segment) + 1;
		}

		// Only positive associations apply
		if (associationMap.containsKey(depth)) {
			return associationMap.get(depth).size();
		} else {
			return 0;
		}
	}

	@Override
	public void inform(Segment segment, int chosen, List<Segment> options) {
		Segment choice = options.get(chosen);

		// Adjust associations, but only if there was more than one to choose from
		if (options.size() > 1) {
			double delta = 1;
			
			// Determine depth that we want to look at
			int depth = 0;
			if (segment != first) {
				depth = getDepth(segment) + 1;
			}

			// Unchosen options lose 1 each and the choice gains 1; a segment reaching zero is
			// removed from both maps.
			for (Segment seg : options) {
				if (seg != choice) {
					modifyAssociation(depth, seg, -delta);
				}
			}

			modifyAssociation(depth, choice, delta);
		}
	}

	@Override
	public Segment getFirstSegment() {
		return first;
	}

	/**
	 * @param depth Depth at which segment exists.
	 * @param other The queried segment.
	 * @return The association between the queries depth 
	 * and segment, or {@code 0} if no such association exists.
	 */
	public double getAssociation(int depth, Segment other) {
		// A depth has no map after its last segment was removed.
		Map<Segment, Double> associations = associationMap.get(depth);

		if (associations != null && associations.containsKey(other)) 
			return associations.get(other);

		return 0;
	}

	/**
	 * Modifies the association of a segment at a specified depth.
	 * If an attempt is made to set the association to zero or below,
	 * then the segment is removed.
	 * @param depth Depth at which segment exists.
	 * @param other The queried segment.
	 * @param association New value to set the association.
	 */
	public void setAssociation(int depth, Segment other, double association) {
		Map<Segment, Double> associations = associationMap.computeIfAbsent(depth,
				d -> new HashMap<Segment, Double>());
		double old = getAssociation(depth, other);

		// Special case, we want to remove it
		if (association <= 0) {
			// If it wasn't there already, it must have been zero
			if (old <= 0) {
				assert old == 0;
			} else {
				// Verify it belongs to this depth
				assert associations.containsKey(other);
				assert depthMap.containsKey(other);

				associations.remove(other);
				depthMap.remove(other);
			}
			// Assert removal
			assert !associations.containsKey(other);
			assert !depthMap.containsKey(other);
			assert getAssociation(depth, other) == 0;

			// Remove depth from map if this was the last
			if (associations.isEmpty()) {
				associationMap.remove(depth);
			}

		}
		// Normal case
		else {
			associations.put(other, association);
			// The normal case may also add a new segment, registering its depth.
			depthMap.put(other, depth);

			assert associations.containsKey(other);
			assert depthMap.containsKey(other);
			assert getAssociation(depth, other) > 0;
		}
	}

	/**
	 * Adds the specified value to the association this segment is tracking.
	 * @param depth Depth at which segment exists.
	 * @param other The queried segment.
	 * @param delta Amount to alter the association.
	 */
	public void modifyAssociation(int depth, Segment other, double delta) {
		setAssociation(depth, other, 
				getAssociation(depth, other) + delta);
	}

	/**
	 * @param segment The segment whos depth is required.
	 * @return The depth of the specified segment.
	 */
	public int getDepth(Segment segment) {
		// Throws NullPointerException if the segment has no depth, such as the first segment or
		// one already removed.
		return depthMap.get(segment);
	}

}
