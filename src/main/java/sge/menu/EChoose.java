/*
 * An empty event asking a menu to choose its current selection; MenuComponent handles it by
 * calling choose.
 */
package sge.menu;

public class EChoose {

	public EChoose() { }
	
}
