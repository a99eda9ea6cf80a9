/*
 * Command that calls activate on the component it was built with.
 */
package sge.component.command;

import sge.GCommand;
import sge.component.Component;

public class Activate extends GCommand<Component> {

	public Activate(Component self) {
		super(self);
	}
	
	public void invoke() {
		getSelf().activate();
	}

}
