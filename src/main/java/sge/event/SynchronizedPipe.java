package sge.event;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Simple pipe that just passes on all messages to a receiver but ensures the
 * thread safety of the access to the receiver and transfer of the message.
 */
public class SynchronizedPipe implements EPipe {

    private Lock lock;

    private EReceiver receiver;

    public SynchronizedPipe() {
        receiver = null;
        lock = new ReentrantLock();
    }

    /**
     * Holding the lock during delivery makes concurrent sends reach the receiver one at a time. A
     * receiver must be set first.
     */
    public void send(Class<?> type, Object message, long timestamp) {
        lock.lock();
        try {
            receiver.send(type, message, timestamp);
        } finally {
            lock.unlock();
        }
    }

    /**
     * Waits for any send in progress to finish before the receiver is replaced.
     */
    public void setEReceiver(EReceiver receiver) {
        lock.lock();
        this.receiver = receiver;
        lock.unlock();
    }

    public EReceiver getEReceiver() {
        lock.lock();
        EReceiver rec = receiver;
        lock.unlock();
        return rec;
    }
}
