package sge.event;

/**
 * Denotes that an update has to be performed. EUpdate messages are typically
 * caused by environmental influences (like the passing of time).
 * 
 */
public class EUpdate extends EMessage {

    private static final long serialVersionUID = 1L;

    public EUpdate() {
        // Carries no data; only the class matters.
        super("EUpdate");
    }
}
