/*
 * Holds the state of one connection to a remote review service: the bound interface, the
 * connection object, a lock-guarded set of pending callbacks and a Handler for each component
 * name. getHandler starts one background HandlerThread per component name on first use and reuses
 * it for every instance with that name. notifyBinderDied fails each pending callback with a
 * RemoteException and empties the set; ServiceTask kind 0 calls it after unbinding.
 */
package review.service;

import J7.S;

import N5.i;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IInterface;
import android.os.RemoteException;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.atomic.AtomicInteger;

import u6.l;

/* Wrapper for the connection to the remote service via an intent. */

public final class ReviewServiceConnection {
    // One handler thread per service name, shared by all connections.
    public static final HashMap handlersByName = new HashMap();
    public final String componentName;
    public final ArrayList pendingRequests = new ArrayList();
    /**
     * Callbacks still waiting on the service; notifyBinderDied reads and clears this set while
     * holding lock.
     */
    public final HashSet pendingCallbacks = new HashSet();
    public final Object lock = new Object();
    public final l deathRecipient;
    public final AtomicInteger requestCounter;
    public final Context context;
    public final Z4.d_2 logger;
    public final Intent bindIntent;
    public final WeakReference listenerRef;
    public boolean bound;
    public S connection;
    public IInterface service;

    public ReviewServiceConnection(Context context, Z4.d_2 logger, Intent bindIntent) {
        this.deathRecipient = new l(this, 1);
        this.requestCounter = new AtomicInteger(0);
        this.context = context;
        this.logger = logger;
        this.componentName = "com.google.android.finsky.inappreviewservice.InAppReviewService";
        this.bindIntent = bindIntent;
        this.listenerRef = new WeakReference((Object) null);
    }

    public final Handler getHandler() {
        HashMap handlers = handlersByName;
        // The static map is shared by all instances, so the check, the creation and the lookup run
        // under its monitor; without it two threads could each start a HandlerThread for the same
        // name. Priority 10 is Android's THREAD_PRIORITY_BACKGROUND.
        synchronized (handlers) {
            if (!handlersByName.containsKey(this.componentName)) {
                HandlerThread handlerThread = new HandlerThread(this.componentName, 10);
                handlerThread.start();
                handlersByName.put(this.componentName, new Handler(handlerThread.getLooper()));
            }

            return (Handler) handlersByName.get(this.componentName);
        }
    }

    public final void notifyBinderDied() {
        synchronized(this.lock) {
            for (i callback : (HashSet<i>) this.pendingCallbacks) {
                // Each callback gets its own exception, with the component name followed by " :
                // Binder has died." as its message.
                callback.c(new RemoteException(String.valueOf(this.componentName).concat(" : Binder has died.")));
            }
            // Clearing inside the same lock means a callback is failed at most once, even if this
            // method runs again.
            this.pendingCallbacks.clear();
        }
    }

}
