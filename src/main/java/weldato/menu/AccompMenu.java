/*
 * Lists .mid files. Choosing one pushes a TempoMenu that holds that file, so a tempo is picked
 * next.
 */
package weldato.menu;

import java.io.File;

import sge.io.SuffixFilter;
import sge.session.Session;

public class AccompMenu extends FileMenu {

    public AccompMenu() {
        setFilter(new SuffixFilter(".mid"));
    }

    protected void fileChosen(File file) {
        Session session = new TempoMenu(file);
        push(session);
    }
}
