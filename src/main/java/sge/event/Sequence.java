package sge.event;

import java.util.ArrayList;

/**
 * Sequence is an arraylist based implementation of the ESequence interface.
 * The contained EEvent objects are kept ordered by their time.
 * 
 */
public class Sequence implements ESequence {

    private ArrayList<EEvent> eventList;

    private long maxPosition;

    private long minPosition;

    /**
     * This constructor creates a new instance of an ESequence.
     */
    public Sequence() {
        eventList = new ArrayList<EEvent>();
        // Extreme start values make the first event set both bounds.
        maxPosition = Long.MIN_VALUE;
        minPosition = Long.MAX_VALUE;
    }

    /**
     * Keeps the list ordered by time. An event whose time equals an existing event's is inserted
     * after it, so arrival order is preserved among equal times.
     */
    public void add(EEvent event) {

        long pos = event.getTime();

        // On the first add, both bounds are updated from this event.
        if (pos < minPosition) {
            if (pos >= maxPosition)
                maxPosition = pos;
            minPosition = pos;

            eventList.add(0, event);
            return;
        }

        // Scans backwards because new events usually belong near the end.
        if (pos < maxPosition) {

            for (int i = eventList.size() - 1; i >= 0; i--) {

                long pos2 = eventList.get(i).getTime();
                if (pos >= pos2) {
                    assert i < eventList.size() - 1;
                    eventList.add(i + 1, event);
                    return;
                }
            }
        }

        else {
            maxPosition = pos;
            eventList.add(event);
        }
    }

    public EEvent get(int index) {
        return eventList.get(index);
    }

    public EEvent remove(int index) {
        EEvent event = eventList.remove(index);
        // The bounds follow the events that remain, back to their start values when none do.
        minPosition = eventList.isEmpty() ? Long.MAX_VALUE : eventList.get(0).getTime();
        maxPosition = eventList.isEmpty() ? Long.MIN_VALUE
                : eventList.get(eventList.size() - 1).getTime();
        return event;
    }

    public int size() {
        return eventList.size();
    }

    /**
     * The time of the last event of the sequence, not a count; this is Long.MIN_VALUE while the
     * list is empty.
     */
    public long length() {
        return maxPosition;
    }
}
