/*
 * Keeps persistent resources that follow this component's lifecycle: the Start command, registered
 * with appendToStart, starts each one, and the Exit command, registered with prependToExit, exits
 * each one. Resources also receive every environment later passed to setEnv.
 */
package sge.component;

import java.util.ArrayList;
import java.util.List;

import sge.CollectionUtils;
import sge.Command;
import sge.env.Env;

public class StandardComponent extends BroadcastComponent {
	
	private List<EnvComponent> resources = new ArrayList<EnvComponent>();
	
	public StandardComponent() {
		appendToStart(new Start());
		prependToExit(new Exit());
	}
	
	private class Start implements Command {
		public void invoke() {
			for (EnvComponent comp : resources) {
				comp.start();
			}
		}
	}
	
	private class Exit implements Command {
		public void invoke() {
			for (EnvComponent comp : resources) {
				comp.exit();
			}
		}
	}
	
	@Override
	public void setEnv(Env env) {
		super.setEnv(env);
		for (EnvComponent resource : resources) {
			resource.setEnv(env);
		}
	}
	
	protected void addPersistentResource(EnvComponent resource) {
		// Resources may only be added while unstarted, and a duplicate is rejected before the list
		// changes.
		ComponentUtils.checkState(this, State.UNSTARTED);
		CollectionUtils.checkNotContained(resources, resource);
		
		resources.add(resource);
		resource.setEnv(getEnv());
		combineEnvProperties(resource);
	}
	
}
