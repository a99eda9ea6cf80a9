/*
 * A group of patterns offered together; translating it builds a new group of shifted patterns.
 * Both constructors set autoSelectLast to true.
 */
package weldato.pattern;

import java.util.ArrayList;
import java.util.List;

public class PatternSelection {
    private final List<Pattern> patterns;
    private final boolean autoSelectLast;

    public PatternSelection(List<Pattern> patterns) {
        // The given list is stored, not copied, so addPattern also changes the caller's list.
        this.patterns = patterns;
        autoSelectLast = true;
    }

    public PatternSelection() {
        this(new ArrayList<Pattern>());
    }

    public List<Pattern> getPatterns() {
        return patterns;
    }

    public void addPattern(Pattern pattern) {
        this.patterns.add(pattern);
    }

    /**
     * Each pattern is translated by the same offset, and the new selection also has autoSelectLast
     * set.
     */
    public PatternSelection translate(long offset) {
        List<Pattern> translated = new ArrayList<Pattern>();
        for (Pattern pattern : this.patterns) {
            translated.add(pattern.translate(offset));
        }
        return new PatternSelection(translated);
    }

    public boolean isAutoSelectLast() {
        return autoSelectLast;
    }
}
