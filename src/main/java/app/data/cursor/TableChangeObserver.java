/*
 * Room invalidation observer that forwards table changes to one of three targets, fixed by the
 * constructor used: a weakly held UriCursorLoader, a Unit send channel, or a paging DataSource.
 * onInvalidated switches on kind to post a reload message, offer a signal, or invalidate the data
 * source.
 */
package app.data.cursor;

import kotlin.Unit;

import kotlinx.coroutines.channels.SendChannel;

import androidx.room.InvalidationTracker;

import com.pelnono.apps.android.app.PepperApplication;

import androidx.paging.DataSource;

import java.lang.ref.WeakReference;
import java.util.Set;


public final class TableChangeObserver extends InvalidationTracker.Observer {
    // kind 0: weakly held UriCursorLoader, 1: channel notified on change, 2: data source to invalidate
    public final int kind;
    public final Object target;

    public TableChangeObserver(UriCursorLoader loader, String[] table) {
        super(table);
        this.kind = 0;
        // The weak reference lets the loader be garbage-collected while this observer stays
        // registered. onInvalidated then unregisters the observer.
        this.target = new WeakReference<>(loader);
    }

    public TableChangeObserver(String[] table, SendChannel<Unit> channel) {
        super(table);
        this.kind = 1;
        this.target = channel;
    }

    public TableChangeObserver(DataSource<?, ?> dataSource, String[] table) {
         super(table);
         this.kind = 2;
         this.target = dataSource;
     }

    @Override
    public final void onInvalidated(Set<String> set) {
        switch (kind) {
            case 0: {
                UriCursorLoader cursorLoader = (UriCursorLoader) ((WeakReference) this.target).get();
                if (cursorLoader != null) {
                    // 43981 is the message code that UriCursorLoader.handleMessage checks for.
                    // Sending it through the loader's handler moves the reload onto that handler's
                    // looper thread.
                    cursorLoader.handler.sendEmptyMessage(43981);
                } else {
                    // The loader has already been collected, so the observer removes itself to
                    // stop further callbacks.
                    PepperApplication.databaseStatic.getInvalidationTracker().removeObserver(this);
                }
                return;
            }
            // offer never suspends. If the channel cannot take the element right away, this signal
            // is not queued.
            case 1: {
                ((SendChannel<Unit>) target).offer(Unit.INSTANCE);

                return;
            }
           default: {
               // Invalidating makes the paging library discard this source and create a fresh one.
               DataSource<?, ?> dataSource = (DataSource<?, ?>) this.target;
               dataSource.invalidate();
               return;
           }
        }
    }
}
