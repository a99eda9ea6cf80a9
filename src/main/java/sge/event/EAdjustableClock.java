package sge.event;

/**
 * EAdjustableClock denotes a EClock that provides direct access to the time.
 * Essentially it's a clock that can adjust itself.
 * 
 */
public interface EAdjustableClock extends EClock {

    /**
     * Sets the clock.
     * 
     * @param time The new time value
     */
    void setTime(long time);
}
