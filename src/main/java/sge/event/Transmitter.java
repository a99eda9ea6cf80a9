package sge.event;

/**
 * This <code>ETransmitter</code> implementation provides a way to send
 * messages of a <em>single</em> class to a single EReceiver.
 * Composition with a Relay object (its parent) enables e.g. more
 * connectable receivers per object class.
 * 
 */
public class Transmitter implements ETransmitter {

    private final Class<?> type;

    private EReceiver receiver;

    private int layer;

    /**
     * This constructor creates a new transmitter for the event type type on the
     * given layer.
     * 
     * @param type The type of this transmitter
     * @param layer The layer of this transmitter
     */
    public Transmitter(Class<?> type, int layer) {
        // Type and layer are fixed for the life of the transmitter; only the receiver can change.
        this.type = type;
        this.layer = layer;
    }

    public Class<?> getType() {
        return type;
    }

    /**
     * Only detaches the receiver; there is no owner to unregister from.
     */
    public void close() {
        setEReceiver(null);
    }

    public void setEReceiver(EReceiver receiver) {
        this.receiver = receiver;
    }

    public EReceiver getEReceiver() {
        return receiver;
    }

    public int getLayer() {
        return layer;
    }
}
