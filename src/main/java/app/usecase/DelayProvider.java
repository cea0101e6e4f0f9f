package app.usecase;

import app.paging2.AbstractTask;

/**
 * Supplies a task that completes after the given delay.
 */
public interface DelayProvider {

   AbstractTask delay(long delayMillis);
}
