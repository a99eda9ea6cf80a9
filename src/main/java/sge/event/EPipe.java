package sge.event;

/**
 * EPipe represents a connection of two entities. The interface receives events
 * from an incoming interface and relays them to the outgoing interface. Since
 * the outgoing endpoint may change later in time, EPipe provides a management
 * method for that purpose. The processing of events, i.e. the transfer between
 * incoming and outgoing end is up to the implementation. It may be straight
 * forward (e.g. on-the-fly delivery) or complex (as in the case of buffered
 * pipes, which send their content once the flush method is called).
 * 
 */
public interface EPipe extends EReceiver, EReceiverHolder {
}
