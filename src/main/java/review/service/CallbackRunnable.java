package review.service;

import N5.i;

/** A Runnable that invokes its {@link #doWork()} method and passes any exception it throws to the callback, if there is one. */
public abstract class CallbackRunnable implements Runnable {
    public final i callback;

    public CallbackRunnable() {
        this.callback = null;
    }

    public CallbackRunnable(i callback) {
        this.callback = callback;
    }

    /**
     * An exception from doWork is handed to the callback, then dropped. With no callback it is
     * dropped silently, and run never rethrows it.
     */
    @Override
    public final void run() {
        try {
            doWork();
        }
        catch(Exception e) {
            i callback = this.callback;
            if(callback != null) {
                callback.c(e);
            }
            return;
        }
    }

    /**
     * Subclasses do their work here; a thrown Exception counts as failure.
     */
    public abstract void doWork();
}
