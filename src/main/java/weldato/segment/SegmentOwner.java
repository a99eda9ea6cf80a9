package weldato.segment;

import java.util.List;

public interface SegmentOwner {

	/**
	 * Requests that this owner return a list of choices to the
	 * specified segment.
	 * @param segment Source of these choices.
	 * @param position Position that this segment would be played at.
	 * @return List of choices.
	 */
	public List<Segment> getChoices(Segment segment, int num, long position);
	
	/**
	 * @param segment Source of these choices.
	 * @param position Position that this segment would be played at.
	 * @return Maximum number choices that this segment could return at this time.
	 */
	public int getMaximumChoices(Segment segment, long position);
	
	/**
	 * Tells the segmentOwner which of its choices made it into the maestro's parts.
	 * @param chosen Index of the list of choices that was chosen.
	 * @param options List of options that this segment could have chosen.
	 */
	public void inform(Segment seg, int chosen, List<Segment> options);
}
