package sge.event;

/**
 * An EClock is an ESource that transmits EClockSet to fire updates when the
 * clock is adjusted.
 * 
 */
public interface EClock extends ESource {

    /**
     * Returns the current time.
     * 
     * @return the current time
     */
    long getTime();
}
