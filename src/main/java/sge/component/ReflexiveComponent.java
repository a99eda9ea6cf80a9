package sge.component;

import java.util.Map;

/**
 * <code>ParentComponent</code> that uses a <code>ReflexiveHandler</code>
 * to deliver received events to its own <code>received</code> methods.
 * <p>This class has a <code>ReflexiveHandler</code> as a subcomponent.
 * @see ParentComponent
 * @see ReflexiveHandler
 */
public class ReflexiveComponent extends ParentComponent {
	
	private final ReflexiveHandler reflexiveHandler;
	
	public ReflexiveComponent () {
		super ();
		// The handler is added as a child, so it starts after this component's earlier commands
		// and stops before them.
		reflexiveHandler = new ReflexiveHandler (this);
		addChild (reflexiveHandler);
	}
	
	//--- Access ---//
	
	//- EReceiver -//
	
	public Map<Class<?>,Integer> getReceiveMap () {
		return reflexiveHandler.getReceiveMap ();
	}
	
	public int getReceiveLayer (Class<?> type) {
		return reflexiveHandler.getReceiveLayer (type);
	}
	
	public void setReceiveLayer (Class<?> type, int layer) {
		// Changing a layer while ACTIVE reopens that type's transmitter on the new layer.
		reflexiveHandler.setReceiveLayer (type, layer);
	}
	
	//--------------//
	
}
