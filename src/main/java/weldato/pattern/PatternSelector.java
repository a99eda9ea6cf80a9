package weldato.pattern;

import java.util.HashMap;
import java.util.Map;

import weldato.core.MidiComponent;

public class PatternSelector extends MidiComponent {
    /**
     * Several patterns can map to the same selection; entries go once the selection is decided.
     */
    private Map<Pattern, PatternSelection> patternToSelection = new HashMap<Pattern, PatternSelection>();
    private Map<Pattern, PatternResult> patternToResult = new HashMap<Pattern, PatternResult>();

    public void received(PatternSelection selection, long now) {
        for (Pattern pattern : selection.getPatterns()) {
            patternToSelection.put(pattern, selection);
            // After the broadcast, each pattern is registered with PatternMatcher.
            broadcast(Pattern.class, pattern);

            // Checked after each pattern; since the later ones don't have results yet, the count
            // is over 1 until the last one.
            if (handleNonMatchResult(selection)) {
                remove(selection);
            }
        }
    }

    public void received(PatternResult result, long now) {
        Pattern pattern = result.getPattern();
        if (patternToSelection.containsKey(pattern)) {
            // PatternMatcher reports each pattern at most once.
            assert !patternToResult.containsKey(pattern);

            PatternSelection selection = patternToSelection.get(pattern);
            patternToResult.put(pattern, result);
            boolean remove = true;
            if (result.isMatch()) {
                //this is a match.
                broadcast(SelectionResult.class, new SelectionResult(selection, result));
            } else {
                remove = handleNonMatchResult(selection);
            }
            if (remove) {
                remove(selection);
            }

        }
    }

    /**
     * Stops tracking all patterns of the selection and their results.
     */
    private void remove(PatternSelection selection) {
        for (Pattern pat : selection.getPatterns()) {
            patternToResult.remove(pat);
            patternToSelection.remove(pat);
        }
    }

    /**
     * Checks how many patterns of the selection still have no result and
     * broadcasts a selection result once at most one remains.
     *
     * @return whether the selection should be removed
     */
    private boolean handleNonMatchResult(PatternSelection selection) {
        //this is not a match.  So we have to see if there is only one way that this can be successful.
        //if so, then that pattern must be automatic.
        boolean remove = true;
        int remaining = 0;
        Pattern last = null;
        for (Pattern pat : selection.getPatterns()) {
            if (!patternToResult.containsKey(pat)) {
                remaining++;
                last = pat;
            }
        }
        if (remaining > 1) {
            //ok.  the selection will be removed on subsequent items.
            remove = false;
        } else if (remaining == 1) {
            assert last != null;
            //select the automatic last option
            if (selection.isAutoSelectLast()) {
                // Auto-selected with no result; SelectionResult.autoChosen reports this case.
                broadcast(SelectionResult.class, new SelectionResult(selection, last));
            } else {
                //there is only one way in which this can be successful.  
                //therefore keep the selection alive
                remove = false;
                //and continue to listen to results
            }
        } else {
            //the player failed :(
            broadcast(SelectionResult.class, new SelectionResult(selection));
        }
        return remove;
    }
}
