/*
 * Turns pairs of IntInput events into menu actions. The first value is stored; the second either
 * broadcasts EChoose when the two are equal or broadcasts EMoveSelected by their difference.
 * ResetFirstSet discards any half-finished pair.
 */
package sge.menu;

import sge.Command;
import sge.component.StandardComponent;
import sge.input.IntInput;

public class DiffMenuController extends StandardComponent {

	private boolean firstSet;
	private int first;
	
	public class ResetFirstSet implements Command {
		public void invoke() {
			firstSet = false;
		}
	}

	public DiffMenuController() {
		appendToBoth( new ResetFirstSet() );
	}
	
	public void received(IntInput e, long timestamp) {
		int i = e.getInt();
		if (firstSet) {
			int diff = i-first;
			// For example, 5 followed by 3 moves the selection by -2, and 4 followed by 4 chooses.
			if (diff == 0)
				broadcast( EChoose.class, new EChoose() );
			else
				broadcast( EMoveSelected.class, new EMoveSelected( diff ) );
					
			firstSet = false;
		}
		else {
			first = i;
			firstSet = true;
		}
	}

}
