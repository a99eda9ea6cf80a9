/*
 * Draws the menu inside a grey box covering the middle half of the image, one label per line, with
 * the selected label in yellow and the others in black.
 */
package sge.menu;

import java.awt.Color;
import java.awt.image.BufferedImage;

import javax.media.opengl.GL;

public class PopUpDisplay extends AbstractStringMenuDisplay {

	private BufferedImage image;
	private int x;
	private int y;
	private int width;
	private int height;
	
	protected void beforeDisplay(GL gl) {
		
		width = getImageWidth();
		height = getImageHeight();
		
		// For example, an 800x600 image gives a 400x300 box starting at (200,150).
		x = width/4;
		y = height/4;
		setColor( gl, new Color(200,200,200) );
		drawRect(gl, x, y, width/2, height/2);
	}
	
	protected void display(GL gl, String string, int i, boolean selected) {
		Color color;
		if (selected)
			color = Color.yellow;
		else
			color = Color.black;
		// Rows start 50 pixels below the box top and are 25 pixels apart; x and y come from
		// beforeDisplay, which runs first.
		setColor(gl, color); drawString(gl, string, x+20, y+50+25*i);
	}
	
}
