/*
 * Drives a PatternSelector through a MidiHarness. A PatternSelection offers patterns, and
 * PatternResult messages then report how each one fared. The selector sends a SelectionResult in
 * three cases: when a pattern matches; when a single pattern is offered, or all but one have
 * failed, in which case the remaining one is auto-chosen; and, with auto-selection of the last
 * pattern off, when every pattern has failed, in which case no pattern is selected. Until one of
 * these happens, nothing is sent.
 */
package weldato.pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.sound.midi.MidiEvent;

import org.junit.Test;

import weldato.core.MidiHarness;
import weldato.match.MatchEvent;
import weldato.match.MatchEventResult;
import weldato.match.MatchSequence;
import weldato.match.MatchUtil;
import weldato.match.PartialResult;

/**
 * Covers {@link PatternSelector}: selecting the matched pattern, auto-choosing the only or last
 * remaining one, and reporting a selection where every pattern failed.
 */
public class PatternSelectorTest {
	private final MidiHarness h = new MidiHarness();
	{
		h.start(new PatternSelector());
	}

	/**
	 * A one-note pattern needing its single event, so one hit matches and one miss fails it.
	 */
	private static Pattern pattern(int note) {
		return new PartialSequence(new MatchSequence(MatchUtil.uniform(new int[] { note }, 0, 30, 10)), 1, false);
	}

	private static PatternResult result(Pattern p, boolean hit) {
		MatchEvent e = p.getMatchSequence().getMatchEvents().get(0);
		// A hit carries a MidiEvent; a miss is built without one.
		MatchEventResult r = hit ? new MatchEventResult(e, new MidiEvent(e.getEvent().getMessage(), 0)) : new MatchEventResult(e);
		return new PatternResult(p, new PartialResult(p.getMatchSequence(), Arrays.asList(r)));
	}

	private List<SelectionResult> selections() {
		return h.heard(SelectionResult.class);
	}

	@Test
	public void autoChoosesSinglePatternAtOnce() {
		Pattern a = pattern(60);
		// With one pattern there is nothing to wait for, so the selection arrives as soon as the
		// patterns are offered.
		h.send(PatternSelection.class, new PatternSelection(new ArrayList<Pattern>(Arrays.asList(a))));
		assertEquals(1, selections().size());
		assertTrue(selections().get(0).autoChosen());
		assertSame(a, selections().get(0).getPattern());
	}

	@Test
	public void selectsMatchedPattern() {
		Pattern a = pattern(60), b = pattern(62);
		h.send(PatternSelection.class, new PatternSelection(new ArrayList<Pattern>(Arrays.asList(a, b))));
		// With two candidates, no selection arrives until a result comes in.
		assertTrue(selections().isEmpty());
		PatternResult r = result(b, true);
		h.send(PatternResult.class, r);
		assertEquals(1, selections().size());
		assertSame(b, selections().get(0).getPattern());
		// The selection carries the very PatternResult that decided it.
		assertSame(r, selections().get(0).getResult());
		assertFalse(selections().get(0).autoChosen());
	}

	@Test
	public void autoChoosesLastWhenOthersFail() {
		Pattern a = pattern(60), b = pattern(62), c = pattern(64);
		h.send(PatternSelection.class, new PatternSelection(new ArrayList<Pattern>(Arrays.asList(a, b, c))));
		h.send(PatternResult.class, result(a, false));
		// b and c both remain, so nothing is chosen yet.
		assertTrue(selections().isEmpty());
		h.send(PatternResult.class, result(c, false));
		assertEquals(1, selections().size());
		assertTrue(selections().get(0).autoChosen());
		// Once a and c have failed, b is chosen without any result of its own.
		assertSame(b, selections().get(0).getPattern());
	}

	@Test
	public void reportsFailureWhenAllFail() {
		Pattern a = pattern(60), b = pattern(62);
		// Every PatternSelection auto-selects its last pattern, so reaching all-failed needs the flag off.
		h.send(PatternSelection.class, new PatternSelection(new ArrayList<Pattern>(Arrays.asList(a, b))) {
			@Override
			public boolean isAutoSelectLast() {
				return false;
			}
		});
		h.send(PatternResult.class, result(a, false));
		assertTrue(selections().isEmpty());
		h.send(PatternResult.class, result(b, false));
		assertEquals(1, selections().size());
		// The selection reports that no pattern was selected.
		assertFalse(selections().get(0).patternSelected());
	}
}
