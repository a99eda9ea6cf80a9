/*
 * Sets up a StandardEnv for chain components, holding a Sequencer proxy whose tick position is the
 * public tick field. A test sets tick before send(), and components read it during the broadcast.
 * The Recorder started by the constructor appends five match message types to one list in arrival
 * order, and heard() filters that list by type.
 */
package weldato.core;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import javax.sound.midi.Sequencer;

import sge.component.StandardComponent;
import sge.env.EnvModifier;
import sge.env.StandardEnv;
import sge.event.EReceiver;
import weldato.match.MatchEvent;
import weldato.match.MatchEventResult;
import weldato.match.PartialResult;
import weldato.match.UnmatchedInput;
import weldato.pattern.SelectionResult;

/**
 * Test harness for chain components: a StandardEnv whose Sequencer reports the tick in
 * {@link #tick}, and a recorder of the messages broadcast on it.
 */
public class MidiHarness {
	public final StandardEnv env = new StandardEnv();
	public long tick;
	private final List<Object> heard = new ArrayList<Object>();

	public MidiHarness() {
		// The proxy implements getTickPosition and the identity Object methods, and any other
		// Sequencer call throws UnsupportedOperationException.
		Sequencer seq = (Sequencer) Proxy.newProxyInstance(Sequencer.class.getClassLoader(),
				new Class<?>[] { Sequencer.class }, (proxy, method, args) -> {
					switch (method.getName()) {
					// Reads tick at each call, so changes made after construction are seen.
					case "getTickPosition": return tick;
					// Identity hashCode and equals keep the proxy consistent when the env stores
					// it.
					case "hashCode": return System.identityHashCode(proxy);
					case "equals": return proxy == args[0];
					case "toString": return "test sequencer";
					default: throw new UnsupportedOperationException(method.getName());
					}
				});
		((EnvModifier) env.get(EnvModifier.class)).put(Sequencer.class, seq);
		// Started after the Sequencer is put, so it is recording before any test sends.
		start(new Recorder());
	}

	public <C extends StandardComponent> C start(C component) {
		component.setEnv(env);
		component.start();
		return component;
	}

	public void send(Class<?> type, Object message) {
		((EReceiver) env.get(EReceiver.class)).send(type, message, 0);
	}

	/** The recorded messages of one type, in broadcast order. */
	public <T> List<T> heard(Class<T> type) {
		List<T> list = new ArrayList<T>();
		for (Object o : heard) {
			// isInstance also keeps subclasses of the requested type.
			if (type.isInstance(o)) {
				list.add(type.cast(o));
			}
		}
		return list;
	}

	public class Recorder extends StandardComponent {
		public void received(MatchEvent e, long t) { heard.add(e); }
		public void received(MatchEventResult e, long t) { heard.add(e); }
		public void received(UnmatchedInput e, long t) { heard.add(e); }
		public void received(PartialResult e, long t) { heard.add(e); }
		public void received(SelectionResult e, long t) { heard.add(e); }
	}
}
