package sge.event;

/**
 * Implemented by an Object that is able to close() transmitters it owns.
 */
public interface ETransmitterOwner {
    /**
     * Closes a transmitter.
     */
    void close(ETransmitter transmitter);
}
