/*
 * Runs a countdown tick loop on the main thread. start arms it and posts a refresh message.
 * handleMessage formats the stored interval into a shared StringBuilder, passes the text to the
 * TimerListener and re-posts itself, while cancel stops it. The loop also ends by itself once
 * nextTick has passed, because no further message is posted then.
 */
package app.display2;

import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import app.ui.time.CountdownLabels;
import format.elapsed.BadgeProgressFormatter;
import format.elapsed.TimeFormatter;

public class CountdownHandler extends Handler {
    public final StringBuilder builder;
    public boolean paused = true;
    public final TimeFormatter formatter;
    /**
     * Deadline in elapsedRealtime milliseconds; ticks continue only while it lies in the future.
     */
    public long nextTick;
    public final TimerListener listener;
    public long interval;

    public CountdownHandler(
            TimerListener listener2,
            Resources resources
    ) {
        super(Looper.getMainLooper());
        this.listener = listener2;
        this.builder = new StringBuilder();
        this.formatter = createFormatter(resources);
    }

    public BadgeProgressFormatter createFormatter(Resources res) {
        CountdownLabels labels = new CountdownLabels(0);
        return new BadgeProgressFormatter(res, labels, 1);
    }

    /**
     * nextTick is recomputed only when the interval changes, so calling start again with the same
     * value after cancel keeps counting toward the old deadline. start(0) on a fresh handler
     * leaves nextTick at 0, so the first message posts nothing.
     */
    public final void start(long interval) {
        this.paused = false;
        if (this.interval != interval) {
            this.interval = interval;
            this.nextTick = SystemClock.elapsedRealtime() + this.interval;
        }
        // 60109 is the refresh message id
        sendMessage(obtainMessage(60109));
    }

    /** Stops the ticks (the screen pauses, or the counted-down moment has come); start re-arms it. */
    public final void cancel() {
        this.paused = true;
        removeMessages(60109);
    }

    @Override // android.os.Handler
    public final void handleMessage(Message msg) {
        if (!this.paused) {
	        long timeMillis = this.nextTick - SystemClock.elapsedRealtime();
	        long j2 = 0;
            if (timeMillis > 0) {
	            long startTime = SystemClock.elapsedRealtime();
	            long j = this.interval;
                TimeFormatter formatter2 = this.formatter;
                StringBuilder sb = this.builder;
                formatter2.format(sb, j);
                this.listener.onTick(sb.toString());

	            // The time spent formatting and notifying is taken off the delay. With 500 ms left
	            // and 20 ms spent, the next tick comes after 480 ms, and the delay is clamped at
	            // 0. With 5000 ms left the loop yields 980, and a 1200 ms spend gives -200 plus
	            // 1000, so 800.
	            long endTime = SystemClock.elapsedRealtime() - startTime;
	            if (timeMillis < 1000) {
		            long j3 = timeMillis - endTime;
		            if (j3 >= 0) {
			            j2 = j3;
		            }
	            } else {
		            // Align the next tick to the next full second
		            for (j2 = 1000 - endTime; j2 < 0; j2 += 1000) {
		            }
	            }
                sendMessageDelayed(obtainMessage(60109), j2);
            }
        }
    }
}
