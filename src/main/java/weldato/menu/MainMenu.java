/*
 * Main menu with five options. Their list positions are the selection numbers handled in received:
 * four push a file menu for one task, and Exit is the only way to pop this menu.
 */
package weldato.menu;

import java.util.ArrayList;
import java.util.List;

import sge.DCommand;
import sge.menu.SelectionChosen;

public class MainMenu extends StringMenu {

    private String[] message = new String[] { "Welcome to WeldaTo", "up/down to navigate", "right to select" };

    private boolean quit = false;

    public MainMenu() {
        List<String> list = new ArrayList<String>();
        list.add("Choose accompaniment then song");

        list.add("Create mutating song from .riffs file");
        list.add("Create accompaniment (MIDI) from .jfugue file");

        list.add("Create ordered song from .riffs file");

        list.add("Exit");
        setList(list);

        getDisplay().setMessage(message);

    }

    /**
     * Selections 0 to 3 each queue a push of a new menu through a DCommand. Selection 4 sets quit
     * before queuing the pop, so the overridden pop lets it through.
     */
    public void received(SelectionChosen chosen, long now) {
        int selection = chosen.getSelection();

        if (selection == 0) {
            delayedCommand(new DCommand(this, "push", new AccompMenu()));
        } else if (selection == 1) {
            delayedCommand(new DCommand(this, "push", new RiffMenu()));
        } else if (selection == 2) {
            delayedCommand(new DCommand(this, "push", new AccompCreator()));
        } else if (selection == 3) {
            delayedCommand(new DCommand(this, "push", new OrderedSetMenu()));
        } else if (selection == 4) {
            quit = true;
            delayedCommand(new DCommand(this, "pop"));
        }
    }

    /**
     * A pop is ignored until quit is set, so pop requests that arrive before Exit is chosen leave
     * this menu in place.
     */
    @Override
    public void pop() {
        if (quit) {
            super.pop();
        }
    }
}
