/*
 * Empty type with no fields or methods, so only its class carries meaning.
 */
package weldato.pattern;

public class PatternEliminated {
}
