/*
 * Second step of the play path: lists tempo factors for the chosen accompaniment and pushes a
 * SessionLoader that carries that file and the picked factor.
 */
package weldato.menu;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import sge.DCommand;
import sge.menu.SelectionChosen;

public class TempoMenu extends StringMenu {

    private File accomp;

    public TempoMenu(File accomp) {
        this.accomp = accomp;

        List<String> list = new ArrayList<String>();

        list.add("1");
        list.add(".75");
        list.add(".66");
        list.add(".5");
        list.add(".33");
        list.add(".25");

        setList(list);


    }

    public void received(SelectionChosen selChosen, long now) {
        int selection = selChosen.getSelection();
        // The label text itself is parsed as the factor, so each label must stay a valid float;
        // picking .75 gives 0.75f.
        String tempoFactorString = getList().get(selection);

        delayedCommand(new DCommand(this, "push", new SessionLoader(accomp, new Float(tempoFactorString))));
    }
}
