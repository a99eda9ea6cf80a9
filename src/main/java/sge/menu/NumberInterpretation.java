/*
 * Labels each menu entry with its own index; for example, entry 3 is shown as "3".
 */
package sge.menu;

public class NumberInterpretation implements StringMenuInterpretation {

	public String getString(int i) {
		return i+"";
	}

}
