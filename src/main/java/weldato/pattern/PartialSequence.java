/*
 * A pattern that matches once enough events of its sequence are hit in time. A result counts as a
 * hit unless it is expired, and with onOnly only note-on events count. The short constructor
 * requires every note-on, so a single miss rules the pattern out.
 */
package weldato.pattern;

import java.util.List;

import weldato.MidiUtil;
import weldato.match.MatchEvent;
import weldato.match.MatchEventResult;
import weldato.match.MatchSequence;
import weldato.match.PartialResult;

public class PartialSequence implements Pattern {

    private final MatchSequence matchSequence;
    private final int required;
    private final boolean onOnly;

    public PartialSequence(MatchSequence matchSequence, int required, boolean onOnly) {
        this.matchSequence = matchSequence;
        this.required = required;

        this.onOnly = onOnly;
    }

    public PartialSequence(MatchSequence matchSequence) {
        this(matchSequence, calculateRequired(matchSequence, true), true);
    }

    /**
     * With onOnly, counts the note-on messages, which the assertion expects to equal the number of
     * note pairs; otherwise every event is required.
     */
    private static int calculateRequired(MatchSequence matchSequence, boolean onOnly) {
        int required = 0;
        List<MatchEvent> list = matchSequence.getMatchEvents();
        int size = list.size();

        if (onOnly) {
            for (int i = 0; i < size; i++) {
                MatchEvent event = list.get(i);
                if (MidiUtil.isNoteOn(event.getEvent().getMessage())) {
                    required++;
                }
            }
            assert required == matchSequence.getNotePairs().size();
        } else {
            required = size;
        }
        return required;
    }

    public MatchSequence getMatchSequence() {
        return matchSequence;
    }

    public MatchState match(PartialResult result) {
        int hit = 0;
        int missed = 0;
        MatchSequence sequence = result.getSequence();
        assert sequence == matchSequence;
        List<MatchEventResult> results = result.getResults();
        for (MatchEventResult matchResult : results) {
            assert matchResult != null;
            MatchEvent event = matchResult.getMatchEvent();
            if (onOnly && !event.isNoteOn()) {
                continue;
            }
            if (!matchResult.isExpired()) {
                hit++;
            } else {
                missed++;
            }

        }
        int total = 0;
        if (onOnly) {
            total = sequence.getNotePairs().size();
        } else {
            total = sequence.getMatchEvents().size();
        }
        // Example: with 4 note pairs required, 2 hits and 1 expired leave 1 remaining; 2 + 1 < 4
        // gives NEVER. With 2 hits and none expired, 2 + 2 = 4 gives NOT_YET.
        int remaining = total - (hit + missed);
        if (hit >= required) {
            return MatchState.MATCH;
        } else if (remaining + hit >= required) {
            return MatchState.NOT_YET;
        }
        return MatchState.NEVER;
    }

    /**
     * Shifts the sequence in time but keeps required and onOnly as they are instead of recounting
     * them.
     */
    public Pattern translate(long shift) {
        return new PartialSequence(matchSequence.translate(shift), required, onOnly);
    }

}
