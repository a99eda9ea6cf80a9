package sge.event;

/**
 * Gives read access to an EReceiver.
 */
public interface EReceiverAccessor {
    /**
     * Returns the receiver.
     * 
     * @return the receiver
     */
    EReceiver getEReceiver();
}
