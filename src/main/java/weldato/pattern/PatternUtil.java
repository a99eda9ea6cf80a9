/*
 * Builds a PartialSequence with default rules, every note-on required, from a text string or a
 * JFugue pattern. MatchUtil first turns the input into match events using the given tolerance.
 */
package weldato.pattern;

import java.util.List;

import weldato.match.MatchEvent;
import weldato.match.MatchSequence;
import weldato.match.MatchUtil;

public abstract class PatternUtil {

    public static Pattern fromString(String string, long tolerance) {
        List<MatchEvent> list = MatchUtil.fromString(string, tolerance);
        return new PartialSequence(new MatchSequence(list));
    }

    public static Pattern fromPattern(org.jfugue.Pattern pattern, long tolerance) {
        List<MatchEvent> list = MatchUtil.fromPattern(pattern, tolerance);
        return new PartialSequence(new MatchSequence(list));
    }

}
