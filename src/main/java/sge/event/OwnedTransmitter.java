package sge.event;

/**
 * OwnedTransmitter is a Transmitter that is owned by an ETransmitterOwner. If
 * such a Transmitter is closed, the owner is responsible for performing the
 * close operation.
 * 
 * If a Relay creates OwnedTransmitter objects, it is responsible for performing
 * the close() operation in the Relay itself. This allows dynamic Relay
 * implementations that generate their Transmitter on demand.
 * 
 * In contrast, a plain Transmitter just detaches its receiver on close().
 * 
 */
public class OwnedTransmitter extends Transmitter {

    private ETransmitterOwner owner;

    /**
     * The owner must not be null, otherwise close() throws NullPointerException.
     */
    public OwnedTransmitter(ETransmitterOwner owner, Class<?> type, int layer) {
        super(type, layer);
        setOwner(owner);
    }

    /**
     * Unlike Transmitter, this does not clear the receiver itself; the owner decides what closing
     * means, e.g. Relay unregisters it.
     */
    @Override
    public void close() {
        getOwner().close(this);
    }

    /**
     * This property writer can be used to set the owner of this OwnedTransmitter.
     * 
     * @param owner The new owner
     */
    protected void setOwner(ETransmitterOwner owner) {
        this.owner = owner;
    }

    /**
     * This property reader returns the current owner of this OwnedTransmitter.
     * 
     * @return The current owner
     */
    public ETransmitterOwner getOwner() {
        return owner;
    }
}
