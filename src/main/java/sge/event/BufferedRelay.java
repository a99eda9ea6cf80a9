/*
 * Buffers events in a BufferedPipe whose receiver is an internal Relay, so send only queues an
 * event and flush delivers the queued events, in arrival order, to the transmitters obtained
 * through getTransmitter.
 */
package sge.event;

/**
 * A relay that internalls stores received messages and passes them on when
 * flush() is called.
 */
public class BufferedRelay implements EBufferedRelay {

    private static final long serialVersionUID = 1L;

    private EBufferedPipe pipe;

    private ERelay relay;

    public BufferedRelay() {
        pipe = new BufferedPipe();
        relay = new Relay();
        // flush passes events on through Pipe.send to this receiver, so the link must be set
        // before the first flush.
        pipe.setEReceiver(relay);
    }

    public void send(Class<?> type, Object message, long timestamp) {
        pipe.send(type, message, timestamp);
    }

    public void flush() {
        pipe.flush();
    }

    public ETransmitter getTransmitter(Class<?> type, int layer) {
        return relay.getTransmitter(type, layer);
    }

    public ETransmitter getTransmitter(Class<?> type) {
        return relay.getTransmitter(type);
    }
}
