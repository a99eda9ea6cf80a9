/*
 * An event carrying a signed step for the menu selection; MenuComponent clamps the resulting index
 * to the menu's range.
 */
package sge.menu;

public class EMoveSelected {

	private int distance;
	
	public EMoveSelected(int distance) {
		this.distance = distance;
	}
	
	public int getDistance() { return distance; }
	
}
