package weldato.segment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.List;

import org.junit.After;
import org.junit.Test;

import weldato.SegmentSession;

/**
 * Covers {@link LoopingContainer} and {@link PlayableContainer}: the end is the repetitions times
 * the summed durations, the last segment wraps to the first until the end, and the tempo factor
 * forcing a single choice.
 */
public class LoopingContainerTest {
	private static final String[] PATTERNS = { "C5q", "D5h" };

	@After
	public void resetTempo() {
		// TEMPO_FACTOR is static, so each test sets it back for the tests that follow.
		SegmentSession.TEMPO_FACTOR = 1.0;
	}

	@Test
	public void endIsRepetitionsTimesSum() {
		// C5q and D5h last 30 + 60 ticks.
		assertEquals(3 * 90, new LoopingContainer(PATTERNS, 3).getEnd());
		assertEquals(2 * 90, new PlayableContainer(PATTERNS, 2).getEnd());
	}

	@Test
	public void lastSegmentWrapsToFirstUntilEnd() {
		LoopingContainer c = new LoopingContainer(PATTERNS, 3);
		Segment a = c.getFirstSegment().getChoices(1, 0).get(0);
		// b is asked at 30, where a's quarter note ends.
		Segment b = a.getChoices(1, 30).get(0);
		assertEquals("D5h", b.getPattern().getMusicString().trim());
		// At 90 one pass is done, and the only choice is to wrap to the first segment.
		List<Segment> wrap = b.getChoices(1, 90);
		assertEquals(1, wrap.size());
		assertSame(c.getFirstSegment(), wrap.get(0));
		// 269 is the last tick before the end, 3 × 90 = 270.
		assertEquals(1, b.getMaximumChoices(269));
		assertEquals(0, b.getMaximumChoices(270));
	}

	@Test
	public void tempoFactorDecidesSingleChoice() {
		// One segment plus its mutation makes two choices at depth 0.
		PlayableContainer c = new PlayableContainer(PATTERNS, 2);
		Segment first = c.getFirstSegment();
		for (long position = 0; position < 100; position += 10) {
			SegmentSession.TEMPO_FACTOR = 1.0;
			// At every position checked, 1.0 allows one choice and 0.0 allows both.
			assertEquals(1, first.getMaximumChoices(position));
			SegmentSession.TEMPO_FACTOR = 0.0;
			assertEquals(2, first.getMaximumChoices(position));
		}
	}
}
