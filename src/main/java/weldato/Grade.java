package weldato;

/**
 * How well a note was played.
 */
public enum Grade {
}
