/*
 * Command that calls start on the component it was built with.
 */
package sge.component.command;

import sge.GCommand;
import sge.component.Component;

public class Start extends GCommand<Component> {

	public Start(Component self) {
		super(self);
	}
	
	public void invoke() {
		getSelf().start();
	}
	
}
