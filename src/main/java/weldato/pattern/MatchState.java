/*
 * Verdict of a pattern match: MATCH once enough hits, NOT_YET while still reachable, NEVER
 * otherwise.
 */
package weldato.pattern;

public enum MatchState {
    NEVER,
    NOT_YET,
    MATCH;
}
