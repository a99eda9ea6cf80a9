package sge.event;

/**
 * A <code>Transmitter</code> that uses its own thread for sending messages in
 * predefined period. The <code>Transmitter</code> therefore simulates a clock.
 * 
 */
public class PeriodTransmitter extends Transmitter implements Runnable {

    private static final long serialVersionUID = 1L;

    /**
     * The number of iterations without sleeping after which the thread yields.
     */
    private static final int NO_DELAYS_PER_YIELD = 16;

    /**
     * The default period. It is set to be 15ms
     * 
     */
    public static final long DEFAULT_PERIOD = 15000000;

    private volatile long period;

    private Thread thread;

    private Thread caller;

    private volatile boolean running;

    /**
     * Creates a new instance of PeriodTransmitter. The default period is set.
     */
    public PeriodTransmitter() {
        this(DEFAULT_PERIOD);
    }

    /**
     * Creates a new instance of PeriodTransmitter with the specified period.
     * 
     * @param period the period between two events
     */
    public PeriodTransmitter(long period) {
        super(EUpdate.class, ESource.DEFAULT_LAYER);
        this.period = period;
        running = true;
    }

    /**
     * Must be called at most once per instance; every EUpdate is sent to the receiver set before
     * the loop starts sending.
     */
    public void start() {
        caller = Thread.currentThread();

        thread = new Thread(this);
        thread.start();
    }

    /**
     * The loop ends after its current iteration; it is not restarted by a later start() because
     * running stays false.
     */
    public void stop() {
        running = false;
    }

    /**
     * Waits until the thread that called start() has terminated, so no EUpdate is sent while that
     * thread is still running.
     */
    public void run() {
        try {
            caller.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        long overSleepTime = 0;

        int noDelays = 0;

        long total = 0;
        long num = 1;

        long beforeTime = System.nanoTime();
        while (running) {
            beforeTime = System.nanoTime();

            getEReceiver().send(EUpdate.class, new EUpdate(),
                    System.nanoTime());

            long afterTime = System.nanoTime();
            long timeDiff = afterTime - beforeTime;

            total += timeDiff;
            num++;

            // Period and timings are nanoseconds. Example: period 15000000, send took 2000000,
            // previous oversleep 500000, so sleep for 12500000 ns.
            long sleepTime = period - timeDiff - overSleepTime;

            if (sleepTime > 0) {
                try {
                    // Thread.sleep takes milliseconds, so the remainder below one millisecond is
                    // truncated; 12500000 ns sleeps 12 ms.
                    Thread.sleep(sleepTime / 1000000);
                } catch (InterruptedException ex) {
                }
                // How much longer than planned the thread actually slept; it is subtracted from
                // the next sleep.
                overSleepTime = (System.nanoTime() - afterTime) - sleepTime;
            } else {
                overSleepTime = 0;
                // When sends take longer than the period, the thread yields only every
                // NO_DELAYS_PER_YIELD iterations so other threads still get to run.
                noDelays++;

                if (noDelays >= NO_DELAYS_PER_YIELD) {
                    Thread.yield();
                    noDelays = 0;
                }
            }
        }
    }

    public long getPeriod() {
        return period;
    }

    public synchronized void setPeriod(long period) {
        this.period = period;
    }
}
