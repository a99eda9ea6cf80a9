/*
 * Tracks patterns by their match sequence. Each incoming pattern is stored and its sequence
 * broadcast. Partial results for a tracked sequence are judged until the verdict is final, and
 * then one PatternResult is broadcast.
 */
package weldato.pattern;

import java.util.HashMap;
import java.util.Map;

import weldato.core.MidiComponent;
import weldato.match.MatchSequence;
import weldato.match.PartialResult;

public class PatternMatcher extends MidiComponent {

    private Map<MatchSequence, Pattern> sequenceToPattern = new HashMap<MatchSequence, Pattern>();

    public PatternMatcher() {

    }

    public void received(Pattern pattern, long time) {
        MatchSequence sequence = pattern.getMatchSequence();
        // A later pattern with an equal sequence replaces the earlier one in the map.
        sequenceToPattern.put(sequence, pattern);
        //SEND THE MATCH SEQUENCE TO THE INPUT 
        broadcast(MatchSequence.class, sequence);
    }

    public void received(PartialResult partialResult, long now) {
        MatchSequence sequence = partialResult.getSequence();
        if (sequenceToPattern.containsKey(sequence)) {
            Pattern pattern = sequenceToPattern.get(sequence);
            MatchState state = pattern.match(partialResult);
            // Removing the entry on a final verdict means later partial results for that sequence
            // are ignored, just like results for untracked sequences.
            if (state != MatchState.NOT_YET) {
                //remove the pattern
                sequenceToPattern.remove(sequence);
                broadcast(PatternResult.class, new PatternResult(pattern, partialResult));
            } else {
                assert !partialResult.isCompleted();
            }
        }
    }
}
