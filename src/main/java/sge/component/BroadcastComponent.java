package sge.component;

import sge.Command;
import sge.event.BufferedPipe;
import sge.event.EBufferedPipe;
import sge.event.EClock;
import sge.event.EFlush;
import sge.event.EReceiver;

/**
 * A <code>ParentComponent</code> that provides the means to send events to other components.
 * <p>Tiene como dependencia obligatoria un
 * <code>EReceiver</code> al cual envía los mensajes broadcasted.
 * <p>Los mensajes que se broadcasten se envían con el tiempo
 * indicado por el reloj proporcionado por el entorno.
 */
public class BroadcastComponent extends ReflexiveComponent {
	
	/**
	 * The buffer to store broadcasted messages.
	 */
	private EBufferedPipe pipe = new BufferedPipe ();
	
	// Postconditions: this BroadcastComponent is set up to function properly
	public BroadcastComponent () {
		// The constructor chain has already appended the parent's start commands, so this Setup
		// runs after the children have started.
		super ();
		// The receiver and clock become dependencies and are read through get, which only works
		// while this component is ACTIVE.
		addDependency (EReceiver.class);
		addDependency (EClock.class);
		// Setup runs last on start and activate, when the EReceiver can be resolved, and points
		// the pipe at it.
		appendToBoth (new Setup ());
		// TearDown runs first on exit and suspend, detaching the pipe before the receiver goes
		// away.
		prependToBoth (new TearDown ());
	}
	
	//--- Setup/TearDown ---//
	
	private class Setup implements Command {
		
		public void invoke () {
			getEBufferedPipe ().setEReceiver (getEReceiver ());
		}
		
	}
	
	private class TearDown implements Command {
		
		public void invoke () {
			getEBufferedPipe ().setEReceiver (null);
		}
		
	}
	
	//- Commands -//
	
	/**
	 * Broadcasts a message to other components.
	 */
	public void broadcast (Class<?> type, Object message) {
		// The timestamp is read from the environment clock, so this call is only valid while
		// ACTIVE.
		broadcast (type, message, time ());
	}
	
	public void broadcast (Class<?> type, Object message, long timestamp) {
		getEReceiver ().send (type, message, timestamp);
	}
	
	/**
	 * Stores a message in the buffer so that it is broadcasted
	 * when the buffer is flushed on the next <code>EFlush</code> event.
	 */
	public void bufferedBroadcast (Class<?> type, Object message) {
		bufferedBroadcast (type, message, time ());
	}
	
	/**
	 * The message is held in the pipe until the next EFlush event reaches received.
	 */
	public void bufferedBroadcast (Class<?> type, Object message, long timestamp) {
		getEBufferedPipe ().send (type, message, timestamp);
	}
	
	//-----------------------//
	
	//--- Control ---//
	
	//- Access -//
	
	/**
	 * Obtiene el <code>EClock</code> utilizado por este <code>BroadcastComponent</code>.
	 */
	public EClock getEClock () {
		return (EClock) get (EClock.class);
	}
	
	/**
	 * Obtiene el tiempo actual.
	 */
	public long time () {
		return getEClock ().getTime ();
	}
	
	public EBufferedPipe getEBufferedPipe () {
		return pipe;
	}
	
	/**
	 * ReflexiveHandler finds this method by reflection and calls it for each EFlush event.
	 */
	public void received (EFlush e, long timestamp) {
		getEBufferedPipe ().flush ();
	}
	
	protected void delayedCommand (Command command) {
		// The command travels as a Command message, so it runs when the buffer is flushed, not
		// now.
		bufferedBroadcast (Command.class, command);
	}
	
	public EReceiver getEReceiver () {
		return (EReceiver) get (EReceiver.class);
	}
	
}
