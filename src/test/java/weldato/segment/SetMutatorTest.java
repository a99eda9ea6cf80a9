/*
 * Checks SetMutator over thirty random mutations of a pattern. Each mutation must change exactly
 * one token and keep that token's duration.
 */
package weldato.segment;

import static org.junit.Assert.assertEquals;

import org.jfugue.Pattern;
import org.junit.Test;

import weldato.JFugueUtil;

/**
 * Covers {@link SetMutator}: a mutation replaces exactly one token and keeps every duration.
 */
public class SetMutatorTest {
	@Test
	public void changesOneTokenKeepingDuration() {
		// The mix of quarter, dotted eighth, half, whole rest and sixteenth tests keeping
		// durations across lengths.
		Pattern original = new Pattern("C5q D5i. E5h Rw G5s");
		String[] before = original.getTokens();
		for (int i = 0; i < 30; i++) {
			// The mutation is random, so repeated rounds check the rule across many picks.
			String[] after = new SetMutator().mutate(original).getTokens();
			assertEquals(before.length, after.length);
			int changed = 0;
			for (int t = 0; t < before.length; t++) {
				if (!before[t].equals(after[t])) {
					changed++;
					assertEquals(JFugueUtil.getDuration(new Pattern(before[t])), JFugueUtil.getDuration(new Pattern(after[t])));
				}
			}
			assertEquals(1, changed);
		}
	}
}
