package sge.event;

/**
 * A pipe that delays the sending of any message until flush was called.
 */
public interface EBufferedPipe extends EPipe {
    /**
     * Passes all pending messages on to its receiver.
     */
    void flush();
}
