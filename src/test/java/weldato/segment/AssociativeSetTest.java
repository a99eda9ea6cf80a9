package weldato.segment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

/**
 * Covers {@link AssociativeSet#inform}: the chosen option gains one association, the others lose
 * one, and an option reaching zero leaves the set; and the choice favouring the more associated.
 */
public class AssociativeSetTest {
	@Test
	public void informAdjustsAndRemovesAtZero() {
		AssociativeSet set = new AssociativeSet(new String[] { "C5q", "D5q" });
		Segment first = set.getFirstSegment();
		Segment a = first.getChoices(1, 0).get(0);
		// x is not stored yet, so its association starts at 0.
		Segment x = new OwnedSegment(set, "E5q");
		// A single option changes nothing.
		first.inform(0, Arrays.asList(a));
		// a starts at 100.
		assertEquals(100, set.getAssociation(0, a), 0);
		first.inform(1, Arrays.asList(a, x));
		// Choosing index 1 moves one unit from a to x: 100 → 99 and 0 → 1. x now counts as a
		// second choice.
		assertEquals(99, set.getAssociation(0, a), 0);
		assertEquals(1, set.getAssociation(0, x), 0);
		assertEquals(2, first.getMaximumChoices(0));
		first.inform(0, Arrays.asList(a, x));
		assertEquals(100, set.getAssociation(0, a), 0);
		// x dropped back to 0 and left the set, so only a remains.
		assertEquals(0, set.getAssociation(0, x), 0);
		assertEquals(1, first.getMaximumChoices(0));
		// A new option chosen over the depth's last stored one takes its place.
		set.setAssociation(0, a, 1);
		first.inform(1, Arrays.asList(a, x));
		// a at 1 loses its last unit and leaves the set.
		assertEquals(0, set.getAssociation(0, a), 0);
		assertEquals(1, set.getAssociation(0, x), 0);
		assertEquals(Arrays.asList(x), first.getChoices(1, 0));
	}

	@Test
	public void moreAssociatedSegmentIsChosenMoreOften() {
		AssociativeSet set = new AssociativeSet(new String[] { "C5q" });
		Segment first = set.getFirstSegment();
		Segment a = first.getChoices(1, 0).get(0);
		Segment x = new OwnedSegment(set, "E5q");
		set.setAssociation(0, x, 50);
		int chosenA = 0;
		for (int i = 0; i < 1000; i++) {
			if (first.getChoices(1, 0).get(0) == a) {
				chosenA++;
			}
		}
		// At 100 against 50, the bound of 550 asserts a clear majority for a while leaving room
		// for randomness.
		assertTrue(chosenA + " of 1000", chosenA > 550);
	}
}
