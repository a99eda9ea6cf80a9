/*
 * Checks that a MutatingSet, for a depth holding one segment, offers two choices: the stored
 * segment first and a mutation of it. The mutation has a different music string but the same
 * duration. The check runs over ten rounds.
 */
package weldato.segment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import java.util.List;

import org.junit.Test;

/**
 * Covers {@link MutatingSet#getChoices}: a depth with a single segment offers it plus a mutation
 * of the same duration.
 */
public class MutatingSetTest {
	@Test
	public void offersMutationBesideSingleSegment() {
		MutatingSet set = new MutatingSet(new String[] { "C5q D5q E5h" });
		Segment first = set.getFirstSegment();
		assertEquals(2, first.getMaximumChoices(0));
		for (int i = 0; i < 10; i++) {
			List<Segment> choices = first.getChoices(2, 0);
			assertEquals(2, choices.size());
			// The stored segment is the same object in every round, so the mutation is always the
			// second choice.
			Segment original = first.getChoices(1, 0).get(0);
			assertSame(original, choices.get(0));
			// Whitespace is stripped so that only the notes are compared.
			assertNotEquals(original.getPattern().getMusicString().replaceAll("\\s", ""),
					choices.get(1).getPattern().getMusicString().replaceAll("\\s", ""));
			assertEquals(original.getDuration(), choices.get(1).getDuration());
		}
	}
}
