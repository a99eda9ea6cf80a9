/*
 * Three states a note can take: not selected, selected or rejected.
 */
package weldato;

public enum SelectionState {
	NOT_SELECTED,
	SELECTED,
	REJECTED
}
