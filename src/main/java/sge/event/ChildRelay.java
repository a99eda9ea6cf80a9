package sge.event;

import sge.env.DefaultEnvDependent;

/**
 * The ChildRelay can be used to build hierarchies of event senders. Similar to
 * Relay, whenever a ChildRelay receives an event, it relays this event to
 * its subscriber. In addition to that, transmitters obtained from a ChildRelay
 * are also registered at the parent, which acts as an event source for this
 * relay. To ensure that the event source is available, the ChildRelay is
 * EnvDependent and depends on the ESource class.
 * 
 */
public class ChildRelay extends DefaultEnvDependent implements ERelay {

    private final ERelay relay;

    /**
     * The dependency makes the Env provide the parent ESource that getESource() reads.
     */
    public ChildRelay() {
        relay = new Relay();
        addDependency(ESource.class);
    }

    /**
     * Needs ESource to be available in the Env. Both new transmitters start with no receiver, so
     * the compatibility check in MultipleTransmitter passes.
     */
    public ETransmitter getTransmitter(Class<?> type, int layer) {
        ETransmitter local = relay.getTransmitter(type, layer);
        ETransmitter parent = getESource().getTransmitter(type, layer);

        // Setting a receiver on the returned transmitter connects it to events from this relay and
        // from the parent source.
        return new MultipleTransmitter(local, parent);
    }

    public void send(Class<?> type, Object message, long timestamp) {
        relay.send(type, message, timestamp);
    }

    public ETransmitter getTransmitter(Class<?> type) {
        return getTransmitter(type, ESource.DEFAULT_LAYER);
    }

    /**
     * @return The event source that is used to receive events from parents.
     */
    protected ESource getESource() {
        return (ESource) get(ESource.class);
    }
}
