package sge.event;

/**
 * EClockStop denotes that the clock has been stopped
 * 
 */
public class EClockStop extends EMessage {

    private static final long serialVersionUID = 1L;

    /**
     * The payload is only this marker type.
     */
    public EClockStop() {
        super("Clock Stop");
    }
}
