/*
 * Modifiable environment preloaded with itself as the modifier, a system clock, and one relay
 * registered as both event source and receiver.
 */
package sge.env;

import sge.event.EClock;
import sge.event.EReceiver;
import sge.event.ERelay;
import sge.event.ESource;
import sge.event.Relay;
import sge.event.SystemClock;

public class StandardEnv extends ModifiableEnv {
	
	public StandardEnv() {
		ERelay relay = new Relay();
		
		put(EnvModifier.class, this);
		put(EClock.class, new SystemClock());
		put(ESource.class, relay);
		put(EReceiver.class, relay);
	}

}
