package weldato.segment;

import java.io.Serializable;
import java.util.List;

import org.jfugue.Pattern;

/**
 * A pattern segment carries with it a list of possible next segments.
 * @see JFugue {@link Pattern} object.
 */
public interface Segment extends Serializable {

	/**
	 * Request a number of choices to be returned.
	 * @param num Number of segments to return.
	 * @param position Position the segment choices are needed at.
	 * @return List of segments.
	 */
	public List<Segment> getChoices(int num, long position);

	/**
	 * Returns the maximum number of segments that can be retrieved
	 * at the specified position.
	 * @param position Time position to reference during decision
	 * @return Maximum number of choices at this position.
	 */
	public int getMaximumChoices(long position);

	/**
	 * Tells the segment which of its choices made it into the maestro's parts.
	 * @param chosen Index of the list of choices that was chosen.
	 * @param options List of options that this segment could have chosen.
	 */
	public void inform(int chosen, List<Segment> options);

	/**
	 * Accesses the pattern associated with this segment.
	 * @return Pattern interface (Notes and what not).
	 */
	public Pattern getPattern();

	/**
	 * @return Returns duration of this segment in ticks.
	 */
	public long getDuration();
}
