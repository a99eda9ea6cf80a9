/*
 * Tests event delivery. Each test builds relays, pipes, clocks or a recorder, sends String
 * messages, and compares the expected order with the got list. The receivers made by collect and
 * label fill that list in arrival order.
 */
package sge.event;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import sge.env.ModifiableEnv;

/**
 * Rules of sge.event: layer order and closing in Relay, holding until flush in BufferedPipe and
 * BufferedRelay, ChildRelay and MultipleTransmitter, DerivedClock, and the time order of Recorder
 * with Sequence.
 */
public class EventRulesTest {

	/**
	 * A new list for each test, since JUnit makes a new instance per test method.
	 */
	private final List<Object> got = new ArrayList<Object>();

	/** A receiver that records each message it gets. */
	private EReceiver collect() {
		return (type, message, time) -> got.add(message);
	}

	/** A receiver that records the given label whenever it gets a message. */
	private EReceiver label(Object label) {
		return (type, message, time) -> got.add(label);
	}

	@Test
	public void relayDeliversLayersInAscendingOrder() {
		Relay relay = new Relay();
		relay.getTransmitter(String.class, 5).setEReceiver(label(5));
		relay.getTransmitter(String.class, -3).setEReceiver(label(-3));
		relay.getTransmitter(String.class).setEReceiver(label(0));
		relay.getTransmitter(Integer.class, 1).setEReceiver(label("other type"));
		relay.send(String.class, "m", 7);
		// Layers arrive in ascending order whatever the order of registration, the transmitter
		// with no layer falls between -3 and 5, and the Integer transmitter gets nothing.
		assertEquals(Arrays.asList(-3, 0, 5), got);
	}

	@Test
	public void closedTransmitterStopsReceiving() {
		Relay relay = new Relay();
		ETransmitter closed = relay.getTransmitter(String.class);
		closed.setEReceiver(label("closed"));
		ETransmitter open = relay.getTransmitter(String.class);
		open.setEReceiver(label("open"));
		closed.close();
		relay.send(String.class, "m", 1);
		open.close();
		relay.send(String.class, "m", 2);
		// The first send reaches only the open transmitter; the second reaches nobody, since both
		// are closed.
		assertEquals(Arrays.asList("open"), got);
	}

	@Test
	public void receiverClosingItsLayerDuringSendLeavesLaterLayersServed() {
		BufferedRelay relay = new BufferedRelay();
		ETransmitter closing = relay.getTransmitter(String.class, 0);
		// This receiver closes its own transmitter while the first event is being delivered to it.
		closing.setEReceiver((type, message, time) -> {
			got.add("closing " + message);
			closing.close();
		});
		relay.getTransmitter(String.class, 1).setEReceiver(collect());
		relay.send(String.class, "a", 1);
		relay.send(String.class, "b", 2);
		relay.flush();
		// Message a still reaches layer 1 in the same flush, and b then reaches layer 1 only.
		assertEquals(Arrays.asList("closing a", "a", "b"), got);
	}

	@Test
	public void bufferedPipeHoldsEventsUntilFlush() {
		BufferedPipe pipe = new BufferedPipe();
		pipe.setEReceiver(collect());
		checkHeldUntilFlush(pipe, pipe::flush);
	}

	@Test
	public void bufferedRelayHoldsEventsUntilFlush() {
		BufferedRelay relay = new BufferedRelay();
		relay.getTransmitter(String.class).setEReceiver(collect());
		checkHeldUntilFlush(relay, relay::flush);
	}

	/**
	 * Sent with times 3, 1, 2, the messages come out on flush in send order a, b, c, not sorted by
	 * time. A second flush delivers nothing more.
	 */
	private void checkHeldUntilFlush(EReceiver in, Runnable flush) {
		in.send(String.class, "a", 3);
		in.send(String.class, "b", 1);
		in.send(String.class, "c", 2);
		assertTrue(got.isEmpty());
		flush.run();
		assertEquals(Arrays.asList("a", "b", "c"), got);
		flush.run();
		assertEquals(3, got.size());
	}

	@Test
	public void childRelayDeliversOwnAndParentEventsThroughOneTransmitter() {
		Relay parent = new Relay();
		ModifiableEnv env = new ModifiableEnv();
		env.put(ESource.class, parent);
		ChildRelay child = new ChildRelay();
		child.setEnv(env);
		ETransmitter trans = child.getTransmitter(String.class);
		trans.setEReceiver(collect());
		child.send(String.class, "own", 1);
		parent.send(String.class, "parent", 2);
		trans.close();
		child.send(String.class, "own after close", 3);
		parent.send(String.class, "parent after close", 4);
		// The child's own events and the parent's both reach the one transmitter; once it is
		// closed, neither does.
		assertEquals(Arrays.asList("own", "parent"), got);
	}

	@Test
	public void multipleTransmitterRefusesIncompatibleTransmitters() {
		Transmitter base = new Transmitter(String.class, 0);
		Transmitter otherReceiver = new Transmitter(String.class, 0);
		otherReceiver.setEReceiver(collect());
		for (Transmitter other : new Transmitter[] { new Transmitter(Integer.class, 0),
				new Transmitter(String.class, 1), otherReceiver })
			assertThrows(RuntimeException.class, () -> new MultipleTransmitter(base, other));
		// Same type, same layer and no receiver on either side: accepted.
		new MultipleTransmitter(base, new Transmitter(String.class, 0));
	}

	/** A parent clock whose time the test sets. */
	private static class ManualClock extends SystemClock {
		/**
		 * The time the test sets; getTime returns it in place of the system time.
		 */
		long now;

		@Override
		public long getTime() {
			return now;
		}
	}

	@Test
	public void derivedClockScalesAndOffsetsParentTime() {
		ManualClock parent = new ManualClock();
		parent.now = 1000;
		DerivedClock clock = new DerivedClock(parent, 500, 2);
		// Read as 500 plus 2 times the parent time elapsed since 1000: 500 at creation, and 500 +
		// 2 times 100 = 700 after 100 parent units.
		assertEquals(500, clock.getTime());
		parent.now = 1100;
		assertEquals(700, clock.getTime());
	}

	@Test
	public void derivedClockSendsEClockSetWithPreviousTime() {
		ManualClock parent = new ManualClock();
		parent.now = 1000;
		DerivedClock clock = new DerivedClock(parent, 500, 2);
		List<Long> times = new ArrayList<Long>();
		clock.getTransmitter(EClockSet.class).setEReceiver((type, message, time) -> {
			times.add(((EClockSet) message).getPreviousTime());
			times.add(time);
		});
		parent.now = 1100;
		// setTime sends one EClockSet event carrying the time just before, 700, stamped with the
		// new time, 40.
		clock.setTime(40);
		assertEquals(Arrays.asList(700L, 40L), times);
		assertEquals(40, clock.getTime());
		parent.now = 1110;
		// The rate is kept from the new time: 10 parent units later the clock reads 40 + 2 times
		// 10 = 60.
		assertEquals(60, clock.getTime());
	}

	@Test
	public void recorderKeepsTimeOrderAndArrivalOrderForEqualTimes() {
		Recorder recorder = new Recorder();
		String[] names = { "a", "b", "c", "d", "e", "f", "g" };
		// Expected order is by time with ties kept in arrival order: g at 0, b then e at 1, d then
		// f at 3, a then c at 5.
		long[] times = { 5, 1, 5, 3, 1, 3, 0 };
		for (int i = 0; i < names.length; i++)
			recorder.send(String.class, names[i], times[i]);
		ESequence sequence = recorder.getSequence();
		List<Object> order = new ArrayList<Object>();
		for (int i = 0; i < sequence.size(); i++)
			order.add(sequence.get(i).getMessage());
		assertEquals(Arrays.asList("g", "b", "e", "d", "f", "a", "c"), order);
	}

	@Test
	public void sequenceBoundsFollowRemovals() {
		Recorder recorder = new Recorder();
		for (long time : new long[] { 0, 2, 2, 4, 4, 9 })
			recorder.send(String.class, "at " + time, time);
		ESequence sequence = recorder.getSequence();
		// Removing the event at 0 leaves five; the later send at time 1 still goes in first,
		// making six.
		sequence.remove(0);
		recorder.send(String.class, "at 1", 1);
		assertEquals(6, sequence.size());
		assertEquals("at 1", sequence.get(0).getMessage());
		sequence.remove(5);
		// With the event at 9 removed, the length follows the latest remaining time, 4.
		assertEquals(4, sequence.length());
		while (sequence.size() > 0)
			sequence.remove(0);
		// An empty sequence reports Long.MIN_VALUE as its length.
		assertEquals(Long.MIN_VALUE, sequence.length());
	}
}
