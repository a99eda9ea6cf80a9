/*
 * Derives its time from a parent clock as parent time times a scale factor plus an offset, and
 * announces each adjustment as an EClockSet event through its own Relay. It subscribes to the
 * parent's EClockSet transmitter, so the parent's adjustments reach this clock's receivers too.
 */
package sge.event;

/**
 * The DerivedClock is able to adjust the time passed by a parent EClock by a
 * certain scale factor.
 * 
 */
public class DerivedClock extends Relay implements EAdjustableClock {

    private double scaleFactor;

    private long offset;

    private EClock parent;

    private ETransmitter trans;

    public DerivedClock(EClock parent, long time, double scaleFactor) {
        super();
        if (parent == null)
            throw new NullPointerException("Parent cannot be null");

        this.parent = parent;
        trans = parent.getTransmitter(EClockSet.class);
        trans.setEReceiver(this);
        // setTime first calls getTime, which needs parent already assigned; with offset and scale
        // still zero, the first EClockSet carries a previous time of 0.
        setTime(time, scaleFactor);
    }

    public DerivedClock() {
        this(new SystemClock(), 0, 1);
    }

    public long getTime() {
        EClock parent = getParent();
        assert parent != null;
        long ptime = parent.getTime();
        long scaledTime = (long) (ptime * getScaleFactor());
        return scaledTime + getOffset();
    }

    public void setTime(long time, double scaleFactor) {
        long oldTime = getTime();
        EClock parent = getParent();
        assert parent != null;
        long ptime = parent.getTime();
        long scaledTime = (long) (ptime * scaleFactor);
        // The offset makes getTime return time now: parent 1000, scale 2, time 500 gives offset
        // 500 - 2000 = -1500, and 2000 - 1500 = 500.
        long newOffset = time - scaledTime;
        setOffset(newOffset);
        setScaleFactor(scaleFactor);
        fireEClockSet(oldTime);
    }

    public void setTime(long time) {
        setTime(time, getScaleFactor());
    }

    public void setParent(EClock parent) {
        if (parent == null)
            throw new NullPointerException();

        assert this.parent != null;
        assert trans != null;
        long time = getTime();
        // The offset is kept, so after the switch getTime follows the new parent's scaled time.
        trans.close();
        this.parent = parent;
        trans = this.parent.getTransmitter(EClockSet.class);
        trans.setEReceiver(this);
        fireEClockSet(time);
    }

    public EClock getParent() {
        return parent;
    }

    private long getOffset() {
        return offset;
    }

    private void setOffset(long offset) {
        this.offset = offset;
    }

    private void setScaleFactor(double scaleFactor) {
        this.scaleFactor = scaleFactor;
    }

    public double getScaleFactor() {
        return scaleFactor;
    }

    private void fireEClockSet(long previousTime) {
        send(EClockSet.class, new EClockSet(previousTime), getTime());
    }
}
