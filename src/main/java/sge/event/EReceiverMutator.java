package sge.event;

/**
 * Gives write access to an EReceiver.
 */
public interface EReceiverMutator {
    /**
     * Sets an EReceiver.
     * 
     * @param receiver the receiver
     */
    void setEReceiver(EReceiver receiver);
}
