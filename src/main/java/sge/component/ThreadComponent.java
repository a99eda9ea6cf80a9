/*
 * Adds a period transmitter to a standard component: one command, registered with appendToBoth,
 * points it at the component's event receiver and starts it; another, registered with
 * prependToBoth, stops it and clears the receiver.
 */
package sge.component;

import sge.Command;
import sge.event.PeriodTransmitter;

public class ThreadComponent extends StandardComponent {
	
	private PeriodTransmitter periodTransmitter = new PeriodTransmitter();
	
	public ThreadComponent() {
		appendToBoth(new StartThreadEvents());
		prependToBoth(new StopThreadEvents());
	}
	
	private class StartThreadEvents implements Command {
		public void invoke() {
			getPeriodTransmitter().setEReceiver(getEReceiver());
			getPeriodTransmitter().start();
		}
	}
	
	private class StopThreadEvents implements Command {
		public void invoke() {
			// Stopping before clearing reverses the order of StartThreadEvents, which sets the
			// receiver before starting.
			getPeriodTransmitter().stop();
			getPeriodTransmitter().setEReceiver(null);
		}
	}
	
	protected void stopThreadEvents() {
		getPeriodTransmitter().stop();
		getPeriodTransmitter().setEReceiver(null);
	}
	
	protected PeriodTransmitter getPeriodTransmitter() {
		return periodTransmitter;
	}
	
}
