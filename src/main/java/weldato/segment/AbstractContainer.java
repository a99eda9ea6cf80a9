package weldato.segment;

import weldato.core.SegmentContainer;

/**
 * Contains commonality between different containers:
 * {@link #getEnd()}
 * {@link #getFirstSegment()}
 * {@link #getHighscore()}
 * {@link #setHighscore(long)}
 */
public abstract class AbstractContainer implements SegmentContainer {
	private static final long serialVersionUID = 1L;

	/**
	 * Marks the time at which this containers segments end.
	 */
	private long end;
	/**
	 * The global score of the maestro while playing this container.
	 */
	private long highscore;

	public AbstractContainer() {
		// Long.MAX_VALUE means no known end until a subclass calls setEnd with a real total.
		this.end = Long.MAX_VALUE;
		this.highscore = 0;
	}

	@Override
	public long getEnd() {
		return end;
	}

	@Override
	public abstract Segment getFirstSegment();

	public long getHighscore() {
		return highscore;
	}

	@Override
	public void setHighscore(long highscore) {
		this.highscore = highscore;
	}

	/**
	 * Sets the {@link #end} of this container.
	 * @param end Time that this container ends at.
	 */
	protected void setEnd(long end) {
		this.end = end;
	}
}
