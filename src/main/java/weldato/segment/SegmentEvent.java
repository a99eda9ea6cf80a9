package weldato.segment;

/**
 * Tracks a {@link Segment} and the start, end times.<br/>
 */
public class SegmentEvent {

	private final Segment segment;
	private final long end;
	private final long start;
	
	public SegmentEvent(Segment segment, long start) {
		this.segment = segment;
		// End is fixed at creation as start plus the segment's duration.
		this.end = start + segment.getDuration();
		this.start = start;
	}

	public Segment getSegment() {
		return segment;
	}

	public long getEnd() {
		return end;
	}

	public long getStart() {
		return start;
	}
}
