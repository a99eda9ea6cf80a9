package weldato.segment;

import java.util.ArrayList;
import java.util.List;

import weldato.JFugueUtil;

import org.jfugue.Pattern;

/**
 * Simply accepts a series of patterns and links them in order.
 */
public class OrderedSet extends AbstractContainer implements SegmentOwner {
	private static final long serialVersionUID = 1L;

	/**
	 * List containing the segments provided by this container.
	 */
	private List<Segment> segments;

	/**
	 * Attempts to construct segments from the strings provided.
	 * @param patterns 
	 */
	public OrderedSet(String[] patterns) {
		long end = 0;
		segments = new ArrayList<Segment>();

		long duration = 0;
		// Iterate, building pattern and pattern attribute list.
		for (String pattern : patterns) {
			// duration holds only the last pattern's length after the loop.
			duration = JFugueUtil.getDuration(new Pattern(pattern));
			end += duration;
			segments.add(new OwnedSegment(this, pattern));
		}

		// The last pattern's length is added again, so end is one segment past the sum.
		end += duration;
		
		// Add to end
		setEnd(end);
	}

	@Override
	public int getMaximumChoices(Segment segment, long position) {
		// Always one choice, the next in order, until position reaches end.
		if (position < getEnd()) {
			return 1;
		}
		return 0;
	}


	@Override
	public List<Segment> getChoices(Segment segment, int num, long position) {
		// Grab index of current segment
		int index = segments.indexOf(segment);

		// Get list of choices
		List<Segment> list = new ArrayList<Segment>();
		
		for (int i = 0; i < num; i++) {
			// Increment
			index++;
			// Wrap if at end
			if (index == segments.size()) {
				index = 0;
			}
			
			// Grab the index that we want
			list.add(segments.get(index));
		}
		
		// Return list
		return list;
	}

	@Override
	public void inform(Segment segment, int chosen, List<Segment> options) {
		// Ordered sets keep no associations
	}

	// Returns the last segment, whose next choice wraps to the first
	@Override
	public Segment getFirstSegment() {
		// Returning the last segment makes the first real choice wrap to index 0; throws if
		// patterns is empty.
		return segments.get(segments.size() - 1);
	}
}
