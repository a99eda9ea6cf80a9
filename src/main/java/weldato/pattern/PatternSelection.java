package weldato.pattern;

import java.util.ArrayList;
import java.util.List;

public class PatternSelection {
    private final List<Pattern> pattern;
    private final boolean autoSelectLast;

    public PatternSelection(List<Pattern> pattern) {
        this.pattern = pattern;
        // Always true, since no constructor sets it otherwise.
        autoSelectLast = true;
    }

    public PatternSelection() {
        this(new ArrayList<Pattern>());
    }

    public List<Pattern> getPatterns() {
        return pattern;
    }

    public void addPattern(Pattern pattern) {
        // Adds to the list given to the constructor, which isn't copied.
        this.pattern.add(pattern);
    }

    public PatternSelection translate(long offset) {
        List<Pattern> patterns = new ArrayList<Pattern>();
        for (Pattern pattern : this.pattern) {
            patterns.add(pattern.translate(offset));
        }
        // The copy gets the default auto-select flag, not this selection's flag.
        PatternSelection selection = new PatternSelection(patterns);

        return selection;
    }

    public boolean isAutoSelectLast() {
        return autoSelectLast;
    }
}
