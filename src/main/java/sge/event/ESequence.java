package sge.event;

/**
 * The ESequence interface represents a list of EEvent objects. It provides read
 * access to the underlying event series, as well as functionality to modify the
 * sequence.
 * 
 */
public interface ESequence {

    /**
     * Adds a new event object to the sequence.
     * 
     * @param event The event to add
     */
    void add(EEvent event);

    /**
     * Provides read access to the <code>index</code>-th event object in the
     * sequence.
     * 
     * @param index The index of the event to read
     * @return The event at <code>index</code>
     */
    EEvent get(int index);

    /**
     * Removes the <code>index</code>-th event from the sequence.
     * 
     * @param index The object to remove
     * @return The event object at <code>index</code>
     */
    EEvent remove(int index);

    /**
     * Provides access to the number of elements in the sequence.
     * 
     * @return The length of the sequence.
     */
    int size();

    /**
     * Provides access to the time of the last event of the sequence.
     * 
     * @return The time of the last event
     */
    long length();
}
