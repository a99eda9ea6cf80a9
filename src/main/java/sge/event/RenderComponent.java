package sge.event;

import sge.component.StandardComponent;

/**
 * The RenderComponent is a component which is used to convert the high level
 * EUpdate events into low level ERender requests.
 * 
 */
public class RenderComponent extends StandardComponent {

    /**
     * Relays each EUpdate as ERender with the same timestamp.
     */
    public void received(EUpdate e, long timestamp) {
        broadcast(ERender.class, new ERender(), timestamp);
    }
}
