package sge.event;

/**
 * <code>ERelay</code> is the composition of an EReceiver and ESource. This
 * interface is implemented by any entity that can both receive events and create
 * its own outgoing events.
 * 
 */
public interface ERelay extends ESource, EReceiver {

}
