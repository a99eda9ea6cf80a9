/*
 * Checks PartialSequence.match, which compares the hits against the number required. The tests
 * bear out three states: MATCH once hits reach the required count, NEVER once hits plus still-open
 * events fall below it, and NOT_YET otherwise. With the false flag every event counts. The
 * one-argument constructor counts only note-ons and requires all of them. Translation shifts the
 * ticks and keeps the requirement.
 */
package weldato.pattern;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.sound.midi.MidiEvent;

import org.junit.Test;

import weldato.MidiUtil;
import weldato.match.MatchEvent;
import weldato.match.MatchEventResult;
import weldato.match.MatchSequence;
import weldato.match.MatchUtil;
import weldato.match.PartialResult;

/**
 * Covers {@link PartialSequence#match}: MATCH, NOT_YET and NEVER from hits, misses and the
 * events still open, counting every event or only note-ons.
 */
public class PartialSequenceTest {
	/**
	 * A hit carries the event's own message at its own tick; a miss has no MidiEvent.
	 */
	private static MatchEventResult hit(MatchEvent e) {
		return new MatchEventResult(e, new MidiEvent(e.getEvent().getMessage(), e.getEvent().getTick()));
	}

	private static MatchEventResult miss(MatchEvent e) {
		return new MatchEventResult(e);
	}

	/**
	 * The results are wrapped in a PartialResult over the pattern's own sequence, the form match
	 * expects.
	 */
	private static MatchState match(Pattern p, MatchEventResult... results) {
		return p.match(new PartialResult(p.getMatchSequence(), new ArrayList<MatchEventResult>(Arrays.asList(results))));
	}

	@Test
	public void countsEveryEventTowardsRequired() {
		List<MatchEvent> e = MatchUtil.uniform(new int[] { 60, 62, 64, 65, 67 }, 0, 30, 10);
		Pattern p = new PartialSequence(new MatchSequence(e), 3, false);
		// With no results, all five events are open and 3 is still reachable.
		assertEquals(MatchState.NOT_YET, match(p));
		// Three hits reach the required 3 while one event is still open.
		assertEquals(MatchState.MATCH, match(p, hit(e.get(0)), miss(e.get(1)), hit(e.get(2)), hit(e.get(3))));
		// 1 hit, 1 miss, 3 open: still reachable.
		assertEquals(MatchState.NOT_YET, match(p, hit(e.get(0)), miss(e.get(1))));
		// 2 hits, 2 misses, 1 open: exactly reachable.
		assertEquals(MatchState.NOT_YET, match(p, hit(e.get(0)), miss(e.get(1)), miss(e.get(2)), hit(e.get(3))));
		// 1 hit, 3 misses, 1 open: out of reach.
		assertEquals(MatchState.NEVER, match(p, hit(e.get(0)), miss(e.get(1)), miss(e.get(2)), miss(e.get(3))));
	}

	@Test
	public void onOnlyCountsOnlyNoteOns() {
		MatchEvent on1 = new MatchEvent(MidiUtil.noteOn(60, 0, 100), 0, 10);
		MatchEvent off1 = new MatchEvent(MidiUtil.noteOff(60, 0, 0), 30, 10);
		MatchEvent on2 = new MatchEvent(MidiUtil.noteOn(62, 0, 100), 30, 10);
		MatchEvent off2 = new MatchEvent(MidiUtil.noteOff(62, 0, 0), 60, 10);
		// The default requires every note-on.
		Pattern p = new PartialSequence(new MatchSequence(Arrays.asList(on1, off1, on2, off2)));
		// Both note-ons hit, so the missed note-offs do not matter.
		assertEquals(MatchState.MATCH, match(p, hit(on1), miss(off1), hit(on2), miss(off2)));
		// on2 is still open, so both required note-ons can still hit.
		assertEquals(MatchState.NOT_YET, match(p, hit(on1), hit(off1)));
		// on2 missed, so the hit note-offs cannot make up for it.
		assertEquals(MatchState.NEVER, match(p, hit(on1), hit(off1), miss(on2), hit(off2)));
	}

	@Test
	public void translateKeepsRequiredAndMode() {
		List<MatchEvent> e = MatchUtil.uniform(new int[] { 60, 62, 64 }, 0, 30, 10);
		Pattern p = new PartialSequence(new MatchSequence(e), 2, false).translate(120);
		List<MatchEvent> moved = p.getMatchSequence().getMatchEvents();
		// Event 1 moves from tick 30 to 150.
		assertEquals(150, moved.get(1).getEvent().getTick());
		assertEquals(MatchState.NOT_YET, match(p, hit(moved.get(0))));
		// Two hits out of three reach MATCH, so the required count of 2 survived translate.
		assertEquals(MatchState.MATCH, match(p, hit(moved.get(0)), miss(moved.get(1)), hit(moved.get(2))));
	}
}
