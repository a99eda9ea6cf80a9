package sge.event;

/**
 * The EReceiver interface represents an entity that is able to receive events.
 * This way, EReceiver deviates from the quite established notion of an event
 * listener, since this receiver can be ignorant of the particular sender.
 * However, the presence of a class that uniquely identifies an event message
 * fulfills the same purpose as the sender.
 * 
 */
public interface EReceiver {

    /**
     * Sends an event with the given payload.
     * 
     * @param type The class of the event to be sent
     * @param message The payload of the event
     * @param timestamp The time the event has happened
     */
    void send(Class<?> type, Object message, long timestamp);
}
