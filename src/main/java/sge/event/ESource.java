package sge.event;

/**
 * <code>ESource</code> represents an entity that is able to provide a source
 * of <em>multiple</em> event messages of <em>multiple</em> classes. This
 * distinguishes ESource from <em>multiple</em> classes that send
 * <em>single</em> messages from <em>single</em> sources.
 * 
 */
public interface ESource {

    /**
     * Since ESource is able to provide multiple ETransmitter objects, an per event
     * type is able to contain multiple actual receivers. This distinction is made
     * by layer. Layers express the fact that an event is especially of interest
     * for distinct levels of priority. Examples: In case a renderer has to be
     * active before actual components, a rendering transmitter is placed in a
     * "lower" layer than components. In case a component has to take action
     * (manipulation of the event) before is should be noted, the notifier
     * component is connected in a "higher" layer than the component to be
     * notified.
     */

    /**
     * The DEFAULT_LAYER constant represents the standard layer for event
     * messages. This layer is thought for "common" transmitters, which do not
     * contribute to the flow of control, but just "visualize" the output of an
     * entity's "working logic".
     */
    public static final int DEFAULT_LAYER = 0;

    /**
     * This method creates a new ETransmitter object based on the event
     * message type messageType. The new transmitter does not preclude that more
     * transmitters (of the same type) have been created for the current
     * ESource.
     * 
     * @param messageType The class of the message the returned transmitter is
     *            able to provide to all its registered EReceiver objects
     * @param layer The layer of the transmitter
     * @return The transmitter for the message type messageType
     */
    ETransmitter getTransmitter(Class<?> messageType, int layer);

    /**
     * This is a convenience method for
     * <code>getTransmitter(messageType, DEFAULT_LAYER)</code>.
     * 
     * @param messageType The class of the message the returned transmitter is
     *            able to provide to all its registered EReceiver objects
     * @return The transmitter for the message type messageType with
     *         DEFAULT_LAYER
     */
    ETransmitter getTransmitter(Class<?> messageType);
}
