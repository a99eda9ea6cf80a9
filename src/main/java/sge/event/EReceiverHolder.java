package sge.event;

/**
 * Composition of EReceiverAccessor and EReceiverMutator.
 */
public interface EReceiverHolder
    extends
        EReceiverAccessor,
        EReceiverMutator {
}
