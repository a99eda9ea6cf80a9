package weldato.segment;

import java.util.List;

import org.jfugue.Pattern;

/**
 * Simply defers all of its segment handling to an owner.
 */
public class OwnedSegment extends AbstractSegment {
	private static final long serialVersionUID = 1L;
	
	/**
	 * Owner of this segment.
	 */
	private SegmentOwner owner;
	
	/**
	 * Constructs a segment from a pattern, with an owner.
	 * @param owner Owner that this segment defers to.
	 * @param pattern Pattern used to construct this segment.
	 */
	protected OwnedSegment(SegmentOwner owner, Pattern pattern) {
		// The duration is computed from the pattern before the owner is set.
		super(pattern);
		this.owner = owner;
	}

	/**
	 * Constructs a segment from a pattern, with an owner.
	 * @param owner Owner that this segment defers to.
	 * @param string MusicString pattern to wind segment over.
	 */
	protected OwnedSegment(SegmentOwner owner, String string) {
		this(owner, new Pattern(string));
	}

	@Override
	public List<Segment> getChoices(int num, long position) {
		return owner.getChoices(this, num, position);
	}

	@Override
	public int getMaximumChoices(long position) {
		return owner.getMaximumChoices(this, position);
	}

	@Override
	public void inform(int chosen, List<Segment> options) {
		owner.inform(this, chosen, options);
	}

}
