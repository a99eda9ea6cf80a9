/*
 * Base for option menus built on StringMenuSession, giving each the shared background image and
 * generic navigation hint lines. Subclasses may replace the message and set their own list.
 */
package weldato.menu;

import weldato.MetaHandler;

import sge.menu.StringMenuSession;

public class StringMenu extends StringMenuSession {
    private String background = "images/green-bubble-fractals2.jpg";

    private String[] message = new String[] { "Select an option", "up/down to navigate", "right to select", "left to go back" };

    public StringMenu() {

        // Every option menu gets a MetaHandler child.
        addChild(new MetaHandler());

        getDisplay().setBackground(background);
        getDisplay().setMessage(message);
    }
}
