/*
 * Outcome of a pattern selection in one of three forms: a matched PatternResult with its pattern,
 * a pattern chosen without any result, or neither when no pattern was selected.
 */
package weldato.pattern;

public class SelectionResult {
    //the result of a selection
    private final PatternResult result;

    //the original selection.
    private final PatternSelection selection;

    private final Pattern pattern;

    protected SelectionResult(PatternSelection selection, PatternResult result, Pattern pattern) {
        this.selection = selection;
        this.result = result;
        this.pattern = pattern;

        // When a result is present, its pattern must be the stored pattern; the result-taking
        // constructor ensures this by passing result.getPattern().
        assert this.result == null || this.result.getPattern() == getPattern();
    }

    public SelectionResult(PatternSelection selection, PatternResult result) {
        this(selection, result, result.getPattern());
    }

    public SelectionResult(PatternSelection selection) {
        this(selection, null, null);
    }

    public SelectionResult(PatternSelection selection, Pattern pattern) {
        this(selection, null, pattern);
    }

    public PatternResult getResult() {
        return result;
    }

    public PatternSelection getSelection() {
        return selection;
    }

    public boolean patternSelected() {
        if (getPattern() != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * True only for the pattern-without-result form, built when a pattern is picked with no
     * PatternResult of its own.
     */
    public boolean autoChosen() {
        if (result == null && patternSelected()) {
            return true;
        } else {
            return false;
        }
    }

    public Pattern getPattern() {
        return pattern;
    }

}
