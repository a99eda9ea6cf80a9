/*
 * Maps a menu entry index to the label shown for it.
 */
package sge.menu;

public interface StringMenuInterpretation {

	public String getString(int i);
	
}
