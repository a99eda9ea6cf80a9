/*
 * Drives an EventMatcher through a MidiHarness and checks what it broadcasts back. Expected notes
 * go in as MatchEvent messages and played notes as MidiInput messages; the test then reads the
 * MatchEventResult and UnmatchedInput messages the harness heard. For expiry, the test sets the
 * harness tick and sends EUpdate. The assertions pin the window as inclusive at 30 ticks either
 * side: for an event at 480, input at 450..510 matches, while 449 and 511 do not.
 */
package weldato.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.List;

import javax.sound.midi.MidiEvent;
import javax.sound.midi.MidiMessage;
import javax.sound.midi.ShortMessage;

import org.junit.Test;

import sge.event.EUpdate;
import weldato.ExternalRepresentation;
import weldato.MidiParticleEngine;
import weldato.MidiUtil;
import weldato.core.MidiHarness;
import weldato.core.MidiInput;

/**
 * Covers {@link EventMatcher}: matching input within the tolerance window, reporting unmatched
 * input, and expiring events once the sequencer's tick has passed their window.
 */
public class EventMatcherTest {
	/**
	 * JUnit builds a new test instance for each test method, so every test gets a fresh harness
	 * with its own started matcher and an empty record of heard messages.
	 */
	private final MidiHarness h = new MidiHarness();
	{
		h.start(new EventMatcher());
	}

	/**
	 * Every expectation uses 30 as its last argument, which gives the ±30 window the assertions
	 * rely on.
	 */
	private MatchEvent expect(int note, long tick) {
		MatchEvent e = new MatchEvent(note, tick, 30);
		h.send(MatchEvent.class, e);
		return e;
	}

	/**
	 * The tick goes into the MidiEvent, so it is the time the matcher compares against the
	 * expected tick.
	 */
	private MidiInput play(MidiMessage message, long tick) {
		MidiInput input = new MidiInput(new MidiEvent(message, tick));
		h.send(MidiInput.class, input);
		return input;
	}

	private List<MatchEventResult> results() {
		return h.heard(MatchEventResult.class);
	}

	@Test
	public void matchesInputAtWindowEdges() {
		MatchEvent late = expect(60, 480);
		MatchEvent early = expect(62, 960);
		// 510 is 480 + 30, the latest input that still matches; 930 is 960 − 30, the earliest.
		play(MidiUtil.noteOn(60, 0, 90), 510);
		play(MidiUtil.noteOn(62, 0, 90), 930);
		assertEquals(2, results().size());
		assertSame(late, results().get(0).getMatchEvent());
		assertFalse(results().get(0).isExpired());
		// The deviation is the played tick minus the expected tick: 510 − 480 = 30 here and 930 −
		// 960 = −30 below.
		assertEquals(30, results().get(0).getDeviationFromMatch());
		assertSame(early, results().get(1).getMatchEvent());
		assertEquals(-30, results().get(1).getDeviationFromMatch());
		assertTrue(h.heard(UnmatchedInput.class).isEmpty());
	}

	@Test
	public void noteMatchingTwoOfferedPatternsScoresOnce() {
		// Also starts an ExternalRepresentation on the same harness, so it hears the results. A
		// single note at 490 resolves both identical expectations, and the score is asserted as
		// 20.
		ExternalRepresentation score = h.start(new ExternalRepresentation(new MidiParticleEngine()));
		expect(60, 480);
		expect(60, 480);
		play(MidiUtil.noteOn(60, 0, 90), 490);
		assertEquals(2, results().size());
		assertEquals(20, score.getScore());
	}

	@Test
	public void reportsInputOutsideWindowOrOfOtherNote() {
		MatchEvent e = expect(60, 480);
		// 449 is 31 ticks early, one past the window; 511 below is 31 ticks late.
		MidiInput tooEarly = play(MidiUtil.noteOn(60, 0, 90), 449);
		play(MidiUtil.noteOn(62, 0, 90), 480);
		play(MidiUtil.noteOff(60, 0, 0), 480);
		play(MidiUtil.noteOn(60, 0, 90), 511);
		assertTrue(results().isEmpty());
		List<UnmatchedInput> unmatched = h.heard(UnmatchedInput.class);
		// All four wrong inputs are reported, in the order they were sent.
		assertEquals(4, unmatched.size());
		assertSame(tooEarly, unmatched.get(0).getInput());
		// The wrong inputs left the event pending.
		play(MidiUtil.noteOn(60, 0, 90), 480);
		assertEquals(1, results().size());
		assertSame(e, results().get(0).getMatchEvent());
	}

	@Test
	public void noteOffIsMatchedOnlyByANoteOff() throws Exception {
		// The expectation is built from a note-off message instead of a note number, so only a
		// note-off should satisfy it.
		MatchEvent off = new MatchEvent(MidiUtil.noteOff(60, 0, 0), 480, 30);
		h.send(MatchEvent.class, off);
		// Both messages carry note 60 as data and fall inside the window, yet neither is a
		// note-off, so neither matches.
		play(new ShortMessage(ShortMessage.POLY_PRESSURE, 0, 60, 40), 470);
		play(new ShortMessage(ShortMessage.CONTROL_CHANGE, 0, 60, 40), 475);
		assertTrue(results().isEmpty());
		assertEquals(2, h.heard(UnmatchedInput.class).size());
		// A note-on with velocity 0 counts as a note-off under MIDI convention, and it matches
		// here.
		play(MidiUtil.noteOn(60, 0, 0), 480);
		assertSame(off, results().get(0).getMatchEvent());
	}

	@Test
	public void expiresEventsPastTheirWindowOnUpdate() {
		MatchEvent first = expect(60, 480);
		MatchEvent second = expect(62, 960);
		// At 510 the event at 480 is still at the edge of its window, so no expiry happens yet.
		h.tick = 510;
		h.send(EUpdate.class, new EUpdate());
		assertTrue(results().isEmpty());
		// 511 lies one tick past 480 + 30, so the first event expires with no MidiEvent; the event
		// at 960 stays pending.
		h.tick = 511;
		h.send(EUpdate.class, new EUpdate());
		assertEquals(1, results().size());
		assertSame(first, results().get(0).getMatchEvent());
		assertTrue(results().get(0).isExpired());
		assertNull(results().get(0).getMidiEvent());
		// Two updates well past both windows yield only one more result, so an expired event is
		// reported once.
		h.tick = 2000;
		h.send(EUpdate.class, new EUpdate());
		h.send(EUpdate.class, new EUpdate());
		assertEquals(2, results().size());
		assertSame(second, results().get(1).getMatchEvent());
		// An expired event can no longer be matched.
		play(MidiUtil.noteOn(60, 0, 90), 480);
		// The count is 1 because no input was unmatched earlier in this test.
		assertEquals(1, h.heard(UnmatchedInput.class).size());
	}
}
