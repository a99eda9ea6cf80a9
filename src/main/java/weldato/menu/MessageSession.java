/*
 * Shows the given message lines with a single Continue option. Choosing it, whatever the
 * selection, broadcasts a Pop through bufferedBroadcast.
 */
package weldato.menu;

import java.util.ArrayList;
import java.util.List;

import sge.menu.SelectionChosen;
import sge.session.Pop;

public class MessageSession extends StringMenu {

    public MessageSession(String... message) {

        getDisplay().setMessage(message);

        List<String> list = new ArrayList<String>();
        list.add("Continue");
        setList(list);
    }

    public void received(SelectionChosen chosen, long now) {
        bufferedBroadcast(Pop.class, new Pop());
    }
}
