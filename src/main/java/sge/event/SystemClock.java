package sge.event;

/**
 * The SystemClock is a static clock, which uses the
 * <code>System.nanoTime()</code> clock for providing time information. The
 * clock itself cannot be adjusted and does not send any events. It may however
 * be used by derived clocks (see <code>DerivedClock</code>), for providing
 * actual time information.
 * 
 */
public class SystemClock extends Relay implements EClock {

    /**
     * Nanoseconds from an arbitrary origin; only differences are meaningful.
     */
    public long getTime() {
        return System.nanoTime();
    }
}
