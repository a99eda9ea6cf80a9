package sge.event;

/**
 * The MultipleTransmitter version of the ETransmitter interface. Multiple
 * transmitters can be grouped into a single MultipleTransmitter, this way every
 * incoming event will be passed on multiple ways. This can e.g. used for
 * ChildRelays, where a single message has to be received and broadcasted.
 * 
 */
public class MultipleTransmitter implements ETransmitter {

    private ETransmitter[] transmitters;

    /**
     * At least one transmitter is required. Type and receiver are compared by identity, and all
     * transmitters must have the same layer; otherwise a RuntimeException is thrown.
     */
    public MultipleTransmitter(final ETransmitter... transmitters) {
        this.transmitters = transmitters;

        final Class<?> type = transmitters[0].getType();
        final int layer = transmitters[0].getLayer();
        final EReceiver receiver = transmitters[0].getEReceiver();
        for (ETransmitter trans : transmitters) {
            if (trans.getType() != type || trans.getLayer() != layer
                    || trans.getEReceiver() != receiver)
                throw new RuntimeException("incompatibleTransmitters");
        }
    }

    public void close() {
        for (ETransmitter trans : transmitters) {
            trans.close();
        }
    }

    public int getLayer() {
        return transmitters[0].getLayer();
    }

    public Class<?> getType() {
        return transmitters[0].getType();
    }

    public EReceiver getEReceiver() {
        return transmitters[0].getEReceiver();
    }

    /**
     * Applied to every transmitter, so the group stays consistent for the getters, which read only
     * the first one.
     */
    public void setEReceiver(EReceiver receiver) {
        for (ETransmitter trans : transmitters) {
            trans.setEReceiver(receiver);
        }
    }
}
