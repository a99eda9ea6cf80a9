package sge.event;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * The <code>BufferedPipe</code> is an extended <code>Pipe</code> that does not
 * immediately relay messages over the pipe, but holds them in a pending queue
 * until a call to <code>flush()</code>, which relays them in the order they
 * were received.
 * 
 */
public class BufferedPipe extends Pipe implements EBufferedPipe {

    /**
     * A concurrent queue, so other threads may call send() while one thread flushes.
     */
    private Queue<EEvent> pending;

    /**
     * Creates a new instance of BufferedPipe.
     */
    public BufferedPipe() {
        pending = new ConcurrentLinkedQueue<EEvent>();
    }

    /**
     * Only queues the event; nothing reaches the receiver until flush().
     */
    public void send(Class<?> type, Object message, long time) {
        EEvent event = new EEvent(type, message, time);
        pending.add(event);
    }

    /**
     * Sends events in the order they were queued. Events queued by other threads during the flush
     * are sent in the same call.
     */
    public void flush() {
        while (true) {
            EEvent event = pending.poll();
            if (event == null)
                return;
            super.send(event.getType(), event.getMessage(), event.getTime());
        }
    }
}
