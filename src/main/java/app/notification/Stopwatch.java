/*
 * Accumulates elapsed seconds and a stop count for a named timer.
 */
package app.notification;

import java.util.Date;

public final class Stopwatch {
    public final String name;
    public final boolean retryable;
    public int count = 0;
    public float totalSeconds = 0;
    public Date startTime = null;

    public Stopwatch(String name, boolean retryable) {
        this.name = name;
        this.retryable = retryable;
    }

    /**
     * Acts only when startTime is set, then clears it so that a second stop adds nothing. For
     * example, a start 1,500 ms earlier adds 1.5 to totalSeconds.
     */
    public final void stop() {
        if (this.startTime != null) {
            this.count++;
            this.totalSeconds = (((float) (new Date().getTime() - this.startTime.getTime())) / 1000.0f) + this.totalSeconds;
            this.startTime = null;
        }
    }
}
