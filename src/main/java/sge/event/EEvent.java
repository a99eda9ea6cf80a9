package sge.event;

/**
 * One event: its type, its message and the time it happened.
 */
public class EEvent {

    private final Class<?> type;

    private final Object message;

    private final long time;

    /**
     * The message is held by reference, not copied.
     */
    public EEvent(Class<?> type, Object message, long time) {
        this.type = type;
        this.message = message;
        this.time = time;
    }

    public Class<?> getType() {
        return type;
    }

    public Object getMessage() {
        return message;
    }

    public long getTime() {
        return time;
    }
}
