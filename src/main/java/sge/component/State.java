/*
 * Lifecycle states a component can be in: unstarted, active or suspended.
 */
package sge.component;

public enum State {
	UNSTARTED,
	ACTIVE,
	SUSPENDED
}
