/*
 * Command that calls exit on the component it was built with.
 */
package sge.component.command;

import sge.GCommand;
import sge.component.Component;

public class Exit extends GCommand<Component> {
	
	public Exit(Component self) {
		super(self);
	}
	
	public void invoke() {
		getSelf().exit();
	}
	
}
