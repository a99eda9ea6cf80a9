/*
 * Checks an OrderedSet: its end is the summed pattern durations plus one more last pattern. Its
 * first segment is the last pattern, and choices step through the patterns in order, wrapping
 * around. The end and the order both survive storing and restoring through SerializableUtil in a
 * temporary folder.
 */
package weldato.segment;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.List;

import org.jfugue.Pattern;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import sge.SerializableUtil;
import weldato.JFugueUtil;

/**
 * Covers {@link OrderedSet}: its end from the pattern durations, its choices in order with
 * wrapping, and keeping both through serialization.
 */
public class OrderedSetTest {
	/**
	 * The three patterns differ in length, so a wrong term in the end sum would show.
	 */
	private static final String[] PATTERNS = { "C5q", "D5h", "E5q F5q G5q" };

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private static String text(Segment s) {
		return s.getPattern().getMusicString().trim();
	}

	@Test
	public void endAddsLastSegmentToTheSum() {
		OrderedSet set = new OrderedSet(PATTERNS);
		long sum = 0;
		for (String p : PATTERNS) {
			sum += JFugueUtil.getDuration(new Pattern(p));
		}
		// The opening first segment is the last one, so the song runs one last segment longer.
		long end = sum + JFugueUtil.getDuration(new Pattern(PATTERNS[2]));
		assertEquals(end, set.getEnd());
		Segment first = set.getFirstSegment();
		// One tick before the end a choice remains; at the end there are none.
		assertEquals(1, first.getMaximumChoices(end - 1));
		assertEquals(0, first.getMaximumChoices(end));
	}

	@Test
	public void choicesFollowOrderAndWrap() {
		Segment first = new OrderedSet(PATTERNS).getFirstSegment();
		// The opening segment is the last pattern, so the first choice wraps to PATTERNS[0].
		assertEquals(PATTERNS[2], text(first));
		Segment s0 = first.getChoices(1, 0).get(0);
		assertEquals(PATTERNS[0], text(s0));
		List<Segment> next = s0.getChoices(3, 0);
		assertEquals(PATTERNS[1], text(next.get(0)));
		assertEquals(PATTERNS[2], text(next.get(1)));
		// The third choice after s0 wraps back to a segment equal to s0.
		assertEquals(s0, next.get(2));
	}

	@Test
	public void survivesSerialization() throws Exception {
		OrderedSet set = new OrderedSet(PATTERNS);
		File file = folder.newFile("set.container");
		SerializableUtil.store(set, file);
		OrderedSet copy = (OrderedSet) SerializableUtil.restore(file);
		assertEquals(set.getEnd(), copy.getEnd());
		Segment s = copy.getFirstSegment();
		// Four steps cover all three patterns and wrap once, and each duration matches its
		// pattern's.
		for (int i = 0; i < 4; i++) {
			s = s.getChoices(1, 0).get(0);
			assertEquals(PATTERNS[i % 3], text(s));
			assertEquals(JFugueUtil.getDuration(new Pattern(PATTERNS[i % 3])), s.getDuration());
		}
	}
}
