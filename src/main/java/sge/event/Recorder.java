package sge.event;

/**
 * Recorder is an implementation of the observer pattern. It is an
 * implementation of the EReceiver interface. Therefore, instances of this
 * class are able to be connected to event senders. The difference to an
 * ordinary receiver is that this class still provides access to the actual
 * observer objects. This is formed by the ESequence interface, and the
 * implementation used specifically is base class of the observer objects. The
 * class of objects the recorder isobserving is determined by the sender the
 * instance of this class is connected to.
 * 
 */
public class Recorder implements ERecorder {

    private ESequence sequence;

    public Recorder(ESequence sequence) {
        setSequence(sequence);
    }

    /**
     * Defaults to the time-ordered Sequence.
     */
    public Recorder() {
        this(new Sequence());
    }

    public ESequence getSequence() {
        return sequence;
    }

    public void setSequence(ESequence sequence) {
        this.sequence = sequence;
    }

    /**
     * Events are stored in whatever sequence is current at the time of sending; replacing it does
     * not move earlier events.
     */
    public void send(Class<?> type, Object message, long timestamp) {
        EEvent event = new EEvent(type, message, timestamp);
        sequence.add(event);
    }
}
