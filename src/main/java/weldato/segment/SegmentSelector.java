package weldato.segment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import weldato.core.MidiComponent;
import weldato.pattern.Pattern;
import weldato.pattern.PatternSelection;
import weldato.pattern.PatternUtil;
import weldato.pattern.SelectionResult;

import sge.event.EUpdate;

/**
 * Receives SegmentEvents and broadcasts the resulting next SegmentEvent.
 * 
 */
public class SegmentSelector extends MidiComponent {

	/**
	 * Maximum number of choices that are allowed.
	 */
	private static final int MAX_CHOICES = 2;

	/**
	 * Contains a list of options that are currently pending.
	 */
	private Map<PatternSelection, SegmentEvent> selectionToSegment;
	private Map<SegmentEvent, List<Segment>> segmentToOptions;
	private int segCount = 0;

	private List<SegmentEvent> pending;

	/**
	 * Constructs a segment selector.
	 */
	public SegmentSelector() {
		selectionToSegment = new HashMap<PatternSelection, SegmentEvent>();
		segmentToOptions = new HashMap<SegmentEvent, List<Segment>>();

		// Initialize to empty
		pending = new ArrayList<SegmentEvent>();
	}

	public void received(SegmentEvent segmentEvent, long timestamp) {
		segCount++;

		Segment segment = segmentEvent.getSegment();

		// Grab the segments choices, wrapping if needed
		int max = segment.getMaximumChoices(segmentEvent.getEnd());
		// Capped at two, since MutatingSet accepts only one or two.
		if (max > MAX_CHOICES) {
			max = MAX_CHOICES;
		}

		if (max != 0) {

			// Get choices
			List<Segment> segs = segment.getChoices(max, segmentEvent.getEnd());

			// Build pattern selection
			PatternSelection selection = new PatternSelection();
			for (Segment seg : segs) {
				// Translate pattern by offset
				Pattern pattern = PatternUtil.fromPattern(seg.getPattern(), 30L);
				selection.addPattern(pattern.translate(segmentEvent.getEnd()));
			}

			// Map the selection back to the segment event
			selectionToSegment.put(selection, segmentEvent);

			// Tag this segment with options 
			segmentToOptions.put(segmentEvent, segs);

			// Request that a pattern be selected for the session
			broadcast(PatternSelection.class, selection);
		}
	}

	public void received(SelectionResult result, long timestamp) {
		PatternSelection selection = result.getSelection();

		// If this is a response to a segment
		if (selectionToSegment.containsKey(selection)) {
			// Grab the origin of this selection
			SegmentEvent segmentEvent = selectionToSegment.get(selection);
			Segment segment = segmentEvent.getSegment();

			// Grab origins option list 
			List<Segment> segments = segmentToOptions.get(segmentEvent);

			// Default to retrying here
			Segment next;

			// If this was dismissed, then default case applies,
			// but if this was picked, then...
			if (result.patternSelected()) {
				// ...find the picked segment
				Pattern pattern = result.getPattern();
				// The index matches segments because patterns were added in the same order.
				int index = selection.getPatterns().indexOf(pattern);
				next = segments.get(index);
				// and inform the segment
				segment.inform(index, segments);
			} else {
				// A dismissed selection replays the same segment, starting where it ended.
				next = segment;
			}

			// Make sure we have something
			if (next != null) {
				// Queue an event starting at the end of the origin
				synchronized (pending) {
					pending.add(new SegmentEvent(next, segmentEvent.getEnd()));
				}
			}
		}
	}

	/**
	 * Ticks before a pending segment's start at which it is broadcast.
	 */
	private final long anticipation = getTicksPerQuarterNote() * getQuarterNotesPerMeasure() * 16;

	@Override
	public void received(EUpdate e, long timestamp) {
		synchronized (pending) {
			if (!pending.isEmpty()) {
				// Pull event at head of queue (not necessarily the smallest)
				SegmentEvent event = pending.get(0);
	
				// Ensure its time, or passed it
				long diff = event.getStart() - getTickPosition();
				// A negative diff also passes, so overdue events are still sent.
				if (diff < anticipation) {
					// Remove from queue
					pending.remove(0);
	
					// Forward to midi component
					broadcast(SegmentEvent.class, event);
				}
			}
		}
	}
}
