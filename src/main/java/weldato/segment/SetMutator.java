package weldato.segment;

import java.util.ArrayList;
import java.util.List;

import weldato.JFugueUtil;
import weldato.Mutator;

import org.jfugue.Note;
import org.jfugue.Pattern;

/**
 * Mutates a pattern by replacing one random token with a random note
 * of the same duration.
 */
public class SetMutator implements Mutator {
	private String[] notes = { "C", "D", "E", "F", "G" };

	@Override
	public Pattern mutate(Pattern pattern) {
		// The returned value is discarded.
		JFugueUtil.getDecimalDuration(pattern);

		// Split the pattern into single-token patterns and choose one
		Pattern newPattern = new Pattern("");
		List<Pattern> patterns = new ArrayList<Pattern>();
		for (String token : pattern.getTokens()) {
			Pattern pat = new Pattern(token);
			patterns.add(pat);
		}
		assert patterns.size() > 0;
		// Picks a uniform index in 0 to size-1.
		Pattern chosen = patterns.get((int)(Math.random() * patterns.size()));

		// Replace the chosen token
		for (Pattern tokenPattern : patterns) {
			// Reference comparison, so only the chosen token is replaced even if others have equal
			// text.
			if (tokenPattern == chosen) {
				String originalString = chosen.getMusicString();
				String newString = originalString;
				double dur = JFugueUtil.getDecimalDuration(chosen);
				// Retries until the text differs, keeping the original token's duration; a token
				// already equal to every candidate would loop forever.
				while (newString.equals(originalString)) {
					String duration = Note.getStringForDuration(dur);
					String note = notes[(int)(notes.length * Math.random())];
					newString = note + duration;
				}
				newPattern.add(new Pattern(newString));
			} else {
				newPattern.add(tokenPattern);
			}
		}

		return newPattern;
	}
}
