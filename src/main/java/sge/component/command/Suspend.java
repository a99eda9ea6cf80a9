/*
 * Command that calls suspend on the component it was built with.
 */
package sge.component.command;

import sge.GCommand;
import sge.component.Component;

public class Suspend extends GCommand<Component> {

	public Suspend(Component self) {
		super(self);
	}
	
	public void invoke() {
		getSelf().suspend();
	}

}
