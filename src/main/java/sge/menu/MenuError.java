/*
 * Error codes for menu failures; OUT_OF_BOUNDS is used when a selected index lies outside the
 * menu.
 */
package sge.menu;

public enum MenuError {
	
	OUT_OF_BOUNDS,
	
	;
}
