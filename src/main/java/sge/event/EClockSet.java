package sge.event;

/**
 * EClockSet denotes that the clock has been set to a new value.
 * 
 */
public class EClockSet extends EMessage {

    private static final long serialVersionUID = 1L;

    private final long previousTime;

    /**
     * Takes the clock value from before the change; the new value is the event timestamp.
     */
    public EClockSet(long previousTime) {
        super("Clock Set");
        this.previousTime = previousTime;
    }

    /**
     * The time of the clock before it has been set.
     * 
     * @return the previous time of the clock
     */
    public long getPreviousTime() {
        return previousTime;
    }
}
