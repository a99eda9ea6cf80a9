package weldato.core;

import java.io.Serializable;

import weldato.segment.Segment;

/**
 * A song: its segments, from the first one on, the tick at which it ends, and the maestro's
 * highscore on it.
 */
public interface SegmentContainer extends Serializable {
	/**
	 * Implementations, and what they hold, must be serializable for a song to be stored.
	 */
	public long getEnd();
	public Segment getFirstSegment();
	public long getHighscore();
	public void setHighscore(long highscore);
}
