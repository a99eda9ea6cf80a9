package sge.event;

import sge.component.StandardComponent;

/**
 * The FlushComponent is a component which is used to convert the high level
 * EUpdate events into low level EFlush requests.
 * 
 */
public class FlushComponent extends StandardComponent {

    /**
     * Relays each EUpdate as EFlush with the same timestamp.
     */
    public void received(EUpdate e, long timestamp) {
        broadcast(EFlush.class, new EFlush(), timestamp);
    }
}
