package sge.event;

/**
 * A relay that stores received messages and passes them on only when flush is
 * called.
 */
public interface EBufferedRelay extends ERelay {

    /**
     * Relays all pending messages to connected receivers.
     */
    void flush();
}
