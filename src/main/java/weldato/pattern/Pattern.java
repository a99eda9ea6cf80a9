/*
 * A matchable sequence that gives verdicts on partial results and can be time-shifted.
 */
package weldato.pattern;

import weldato.match.MatchSequence;
import weldato.match.PartialResult;

public interface Pattern {
    MatchSequence getMatchSequence();

    MatchState match(PartialResult results);

    Pattern translate(long shift);
}
