package sge.event;

/**
 * To implement the observer pattern, the notion of the event has to be given a
 * lesser weight. This class represents this view by defining itself as an
 * EReceiver and providing direct access to a sequence object (which essentially
 * is the event object in observer patterns).
 * 
 */
public interface ERecorder extends EReceiver {

    /**
     * Sets the ESequence parameter of the recorder. In case there has been an
     * ESequence set previously, it is just replaced.
     * 
     * @param sequence The new ESequence
     */
    void setSequence(ESequence sequence);

    /**
     * This property reader enables access to the current ESequence of the
     * recorder.
     * 
     * @return The current ESequence
     */
    ESequence getSequence();
}
