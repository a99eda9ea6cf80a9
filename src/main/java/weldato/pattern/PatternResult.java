/*
 * Pairs a pattern with the partial result it was judged on. The constructor runs match again and
 * stores whether the verdict is MATCH, so it expects a final verdict, never NOT_YET.
 */
package weldato.pattern;

import weldato.match.PartialResult;

public class PatternResult {
    private final Pattern pattern;
    private final PartialResult result;
    private final boolean match;

    public PatternResult(Pattern pattern, PartialResult result) {
        this.pattern = pattern;
        this.result = result;

        MatchState state = pattern.match(result);

        assert state != MatchState.NOT_YET;

        match = state == MatchState.MATCH;

    }

    public Pattern getPattern() {
        return pattern;
    }

    public PartialResult getResult() {
        return result;
    }

    public boolean isMatch() {
        return match;
    }

}
