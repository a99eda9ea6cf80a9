package sge.event;

/**
 * ETransmitter objects are able to act as source for a specific event
 * message. By registering at a single ESource, multiple types of event
 * objects can directly be sent or received.
 * 
 */
public interface ETransmitter extends EReceiverHolder {

    /**
     * The <code>close</code> method decouples the calling transmitter from its
     * owning ESource. This includes the removal from any possibly registered
     * EReceiver objects.
     */
    void close();

    /**
     * This method returns the message types supported by this transmitter. The
     * type specified by this property defines which message an
     * EReceiver-classed object is able to receive.
     * 
     * @return The identifier of the message type this transmitter is able to
     *         provide to its EReceiver
     */
    Class<?> getType();

    /**
     * Property accessor method for the layer of this transmitter.
     * 
     * @return The layer of this transmitter
     */
    int getLayer();
}
