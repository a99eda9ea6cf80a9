package weldato;

import java.awt.event.KeyEvent;

import sge.awt.KeyPressedEvent;
import sge.component.StandardComponent;
import sge.menu.EChoose;
import sge.menu.EMoveSelected;
import sge.session.Pop;

/**
 * The keys of every menu and of the song: up/down move the selection, right chooses, left goes
 * back.
 */
public class MetaHandler extends StandardComponent {
	public void received(KeyPressedEvent e, long t) {
		// Other keys are ignored. Left sends Pop, which closes the active session and, after the
		// last one, the program.
		switch (e.getKeyEvent().getKeyCode()) {
		case KeyEvent.VK_UP:
			broadcast(EMoveSelected.class, new EMoveSelected(-1));
			break;
		case KeyEvent.VK_DOWN:
			broadcast(EMoveSelected.class, new EMoveSelected(1));
			break;
		case KeyEvent.VK_RIGHT:
			broadcast(EChoose.class, new EChoose());
			break;
		case KeyEvent.VK_LEFT:
			broadcast(Pop.class, new Pop());
			break;
		}
	}
}
