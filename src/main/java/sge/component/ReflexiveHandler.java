package sge.component;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import sge.event.EReceiver;
import sge.event.ESource;

/**
 * A component that uses the reflexion mechanism to deliver
 * events to the matching methods of a target component.
 * <p>In order to work properly, a parent component must provide the
 * resource <code>ESource</code> to this component.
 */
public class ReflexiveHandler extends EReceiverComponent implements EReceiver {
	
	/**
	 * Métodos utilizados para procesar cada tipo de evento.
	 */
	private final Map<Class<?>,Method> methodMap = new HashMap<Class<?>,Method> ();
	
	/**
	 * Componente al que se deberán enviar los mensajes.
	 */
	private Component target;
	
	//--- Initialization ---//
	
	/**
	 * Initializes a <code>ReflexiveHandler</code>.
	 */
	public ReflexiveHandler (Component target) {
		super ();
		setTarget (target);
		// The handler is its own receiver, so events from the transmitters arrive at send.
		setEReceiver (this);
	}
	
	public ReflexiveHandler () {
		this (null);
	}
	
	//- EReceiver -//
	
	public void send (Class<?> type, Object message, long timestamp) {
		// Types with no matching method are silently ignored.
		if (methodMap.containsKey (type)) {
			Method method = methodMap.get (type);
			try {
				assert type.isInstance (message);
				// Events are dropped while the target is not ACTIVE, for example while it is
				// suspended.
				if (target.getState() == State.ACTIVE) {
					method.invoke (target, type.cast (message), timestamp);
				}
			} catch (Exception e) {
				System.err.println (this);
				e.printStackTrace ();
				// Any failure, including an exception from the target method, is rethrown
				// unchecked with the type and message attached.
				throw new RuntimeException (type+":"+message, e);
			}
		}
	}
	
	//--- Access ---//
	
	public void setTarget (Component target, String methodName) {
		this.target = target;
		// The method map is cleared, but types registered earlier remain in the receive map.
		methodMap.clear ();
		
		// Registers every public void methodName (type, long) of the target
		if (target != null) {
			Class<?> clas = target.getClass ();
			Method[] methods = clas.getMethods ();
			for (Method method : methods) {
				if (method.getReturnType () == void.class) {
					Class<?>[] parameters = method.getParameterTypes ();
					// Only public methods returning void with two parameters, the second a long,
					// are considered.
					if (parameters.length == 2 && parameters[1] == long.class) {
						if (method.getName ().equals (methodName)) {
							Class<?> type = parameters[0];
							methodMap.put (type, method);
							// Adding a type that is already present throws, so the target cannot
							// have two such methods for the same event type.
							addReceiveType (type);
							assert getReceiveLayer (type) == ESource.DEFAULT_LAYER;
						}
					}
				}
			}
		}
	}
	
	public static final String METHOD_NAME = "received";
	
	public void setTarget (Component target) {
		setTarget (target, METHOD_NAME);
	}
	
	public Component getTarget () {
		return target;
	}
	
	//--------------//
	
}
