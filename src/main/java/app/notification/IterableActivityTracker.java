/*
 * Process-wide registry, reached through instance, of queue listeners and of the Activity that the
 * offline queue checks before draining. Listeners are held by weak reference, so registering does
 * not keep them alive.
 */
package app.notification;

import scheduling.DelayedTask;
import storage.EndReasonUtil;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class IterableActivityTracker {
    public static boolean started;
    public static final IterableActivityTracker instance = new IterableActivityTracker();
    public final DelayedTask flushTask;
    public final EndReasonUtil retryTask;
    /**
     * OfflineTaskQueue drains only while this refers to a live Activity.
     */
    public WeakReference<Activity> listenerRef;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final ArrayList<WeakReference<QueueListener>> listeners = new ArrayList();

    public int pendingCount = 0;
    public boolean scheduled = false;

    public IterableActivityTracker() {
        this.flushTask = new DelayedTask(this, 28);
        this.retryTask = new EndReasonUtil(this, 2);
    }

    /**
     * Skips a listener that is already present, comparing by identity against each live reference.
     * Cleared references compare as null and stay in the list.
     */
    public final void addListener(QueueListener queueListener) {
        for (int i = 0; i < this.listeners.size(); i++) {
            if (this.listeners.get(i).get() == queueListener) {
                return;
            }
        }
        this.listeners.add(new WeakReference(queueListener));
    }
}
