package sge.event;

/**
 * An EFlush message indicates that any internally buffered events should be
 * flushed.
 * 
 */
public class EFlush extends EMessage {

    /**
     * Generated serial version UID
     */
    private static final long serialVersionUID = 1L;

    /**
     * Creates a new instance of EFlush.
     */
    public EFlush() {
        super("Flush");
    }
}
