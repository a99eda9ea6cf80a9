package sge.event;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Receives messages of any type and passes them to all registered receivers.
 * Receivers can register for any message class.
 * This relay is usually used to dispatch messages to components.
 */
public class Relay implements ERelay, ETransmitterOwner {

    private static final long serialVersionUID = 1L;

    /**
     * Message type mapped to layer mapped to transmitters; the TreeMap keeps layers in ascending
     * order for send().
     */
    private Map<Class<?>, SortedMap<Integer, List<ETransmitter>>> typeMap;

    /**
     * Creates a new instance of Relay
     */
    public Relay() {
        typeMap = new HashMap<Class<?>, SortedMap<Integer, List<ETransmitter>>>();
    }

    /**
     * Every call creates and registers a new transmitter, even for a type and layer already in
     * use; each one stays registered until close() is called on it.
     */
    public ETransmitter getTransmitter(Class<?> type, int layer) {
        ETransmitter trans = new OwnedTransmitter(this, type, layer);

        if (!typeMap.containsKey(type))
            typeMap.put(type, new TreeMap<Integer, List<ETransmitter>>());
        assert typeMap.containsKey(type);

        SortedMap<Integer, List<ETransmitter>> sortedMap = typeMap.get(type);

        if (!sortedMap.containsKey(layer))
            sortedMap.put(layer, new ArrayList<ETransmitter>());
        assert sortedMap.containsKey(layer);

        sortedMap.get(layer).add(trans);

        return trans;
    }

    public ETransmitter getTransmitter(Class<?> type) {
        return getTransmitter(type, ESource.DEFAULT_LAYER);
    }

    /**
     * Empty layer lists and empty type maps are removed so that send() skips types nobody listens
     * to. The transmitter must have come from this relay, otherwise the lookups return null.
     */
    public void close(ETransmitter transmitter) {
        Class<?> type = transmitter.getType();
        int layer = transmitter.getLayer();

        SortedMap<Integer, List<ETransmitter>> layerMap = typeMap.get(type);
        List<ETransmitter> transList = layerMap.get(layer);
        transList.remove(transmitter);

        if (transList.isEmpty())
            layerMap.remove(layer);

        if (layerMap.isEmpty())
            typeMap.remove(type);
    }

    public void send(Class<?> type, Object message, long timestamp) {
        // Layers are looked up per message type; a type with no open transmitter is dropped
        // without error.
        if (typeMap.containsKey(type)) {

            SortedMap<Integer, List<ETransmitter>> layerMap = typeMap.get(type);

            // layers are visited in ascending order; the layers and each list are copied so
            // receivers may open or close transmitters while being notified, and a layer they
            // empty is skipped
            for (int layer : layerMap.keySet().toArray(new Integer[0])) {
                if (!layerMap.containsKey(layer))
                    continue;
                // Each receiver is called with the original type, message and timestamp, so all
                // layers see the same event.
                for (ETransmitter trans : layerMap.get(layer).toArray(
                        new ETransmitter[0]))
                    trans.getEReceiver().send(type, message, timestamp);
            }
        }
    }
}
