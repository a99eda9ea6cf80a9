/*
 * Base for file-picking menus, giving each the shared background image and navigation hint lines.
 * Subclasses set a suffix filter and react in fileChosen.
 */
package weldato.menu;

import weldato.MetaHandler;

import sge.menu.FileMenuSession;

public abstract class FileMenu extends FileMenuSession {

    private String background = "images/green-bubble-fractals2.jpg";
    private String[] message = new String[] { "Select a file", "up/down to navigate", "right to select", "left to go back" };

    public FileMenu() {
        // Every file menu gets a MetaHandler child.
        addChild(new MetaHandler());

        getDisplay().setBackground(background);
        getDisplay().setMessage(message);
    }
}
