package sge.event;

/**
 * The Pipe is the simple implementation of an EPipe. All events received by a
 * Pipe will be relayed to its connected EReceiver. Events can be send to the
 * connected receivers immediately or may be delayed. This depends on the
 * implementation.
 * 
 * The Pipe provides the basic mechanism for all pipes and relays every event
 * immediately.
 * 
 */
public class Pipe implements EPipe {

    private EReceiver receiver;

    /**
     * Starts unconnected; setEReceiver() must be called before send().
     */
    public Pipe() {
        setEReceiver(null);
    }

    public void send(Class<?> type, Object message, long timestamp) {
        // A receiver must be set before sending; the constructor leaves it null.
        getEReceiver().send(type, message, timestamp);
    }

    public void setEReceiver(EReceiver receiver) {
        this.receiver = receiver;
    }

    public EReceiver getEReceiver() {
        return receiver;
    }
}
