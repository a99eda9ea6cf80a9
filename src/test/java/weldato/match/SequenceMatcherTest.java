/*
 * Drives a SequenceMatcher through a MidiHarness. Sending a MatchSequence makes the matcher
 * rebroadcast its MatchEvents. Each MatchEventResult for one of those events then brings a
 * PartialResult whose results follow sequence order and which is completed once every event has
 * one. Results for events of no known sequence, or for a sequence already completed, bring no
 * PartialResult.
 */
package weldato.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import javax.sound.midi.MidiEvent;

import org.junit.Test;

import weldato.core.MidiHarness;

/**
 * Covers {@link SequenceMatcher}: rebroadcasting a sequence's events and reporting partial
 * results in sequence order until every event has one.
 */
public class SequenceMatcherTest {
	private final MidiHarness h = new MidiHarness();
	{
		h.start(new SequenceMatcher());
	}

	/**
	 * Field initializers run in declaration order, after the harness and its initializer, so each
	 * test starts with a fresh three-event sequence.
	 */
	private final MatchSequence seq = new MatchSequence(MatchUtil.uniform(new int[] { 60, 62, 64 }, 0, 30, 10));
	private final List<MatchEvent> events = seq.getMatchEvents();

	private MatchEventResult hit(int i) {
		MatchEvent e = events.get(i);
		// A hit pairs the event with a MidiEvent of its own message at tick 0.
		MatchEventResult r = new MatchEventResult(e, new MidiEvent(e.getEvent().getMessage(), 0));
		h.send(MatchEventResult.class, r);
		return r;
	}

	/**
	 * Returns the newest PartialResult, since the matcher sends one per accepted result.
	 */
	private PartialResult last() {
		List<PartialResult> all = h.heard(PartialResult.class);
		return all.get(all.size() - 1);
	}

	@Test
	public void rebroadcastsEventsInOrder() {
		h.send(MatchSequence.class, seq);
		assertEquals(events, h.heard(MatchEvent.class));
	}

	@Test
	public void reportsResultsInSequenceOrderUntilComplete() {
		h.send(MatchSequence.class, seq);
		MatchEventResult r2 = hit(2);
		assertSame(seq, last().getSequence());
		assertEquals(Arrays.asList(r2), last().getResults());
		assertFalse(last().isCompleted());
		// A result built without a MidiEvent still counts and takes its sequence slot ahead of r2.
		MatchEventResult r0 = new MatchEventResult(events.get(0));
		h.send(MatchEventResult.class, r0);
		assertEquals(Arrays.asList(r0, r2), last().getResults());
		assertFalse(last().isCompleted());
		MatchEventResult r1 = hit(1);
		assertEquals(Arrays.asList(r0, r1, r2), last().getResults());
		assertTrue(last().isCompleted());
		assertEquals(3, h.heard(PartialResult.class).size());
	}

	@Test
	public void ignoresResultsOfUnknownOrFinishedEvents() {
		hit(0);
		assertTrue(h.heard(PartialResult.class).isEmpty());
		h.send(MatchSequence.class, seq);
		hit(0);
		hit(1);
		hit(2);
		// A repeated hit after completion leaves the count at three.
		hit(1);
		assertEquals(3, h.heard(PartialResult.class).size());
	}
}
