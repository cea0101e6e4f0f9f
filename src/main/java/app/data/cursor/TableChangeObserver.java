package app.data.cursor;

import kotlin.Unit;

import Z2.s_2;

import androidx.lifecycle.g_2;

import com.pelnono.apps.android.app.PepperApplication;

import app.database2.V_2;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import l2.h_2;

import r.a_2;

import w2.m_2;

/**
 * Table observer whose reaction depends on kind, fixed by the constructor used.
 */
public final class TableChangeObserver extends m_2 {
    // kind 0: weakly held UriCursorLoader, 1: channel notified on change, 2: data source to invalidate
    public final int kind;
    public final Object target;

    public TableChangeObserver(UriCursorLoader loader, String[] table) {
        super(table);
        this.kind = 0;
        this.target = new WeakReference<>(loader);
    }

    public TableChangeObserver(String[] table, dg.h_2 channel) {
        super(table);
        this.kind = 1;
        this.target = channel;
    }

    public TableChangeObserver(V_2 dataSource, String[] table) {
         super(table);
         this.kind = 2;
         this.target = dataSource;
     }

    @Override
    public final void a(Set set) {
        switch (kind) {
            case 0: {
                UriCursorLoader cursorLoader = (UriCursorLoader) ((WeakReference) this.target).get();
                if (cursorLoader != null) {
                    // Notifies the loader through its handler, so the reload runs on the handler's
                    // thread.
                    cursorLoader.handler.sendEmptyMessage(43981);
                } else {
                    // The loader was collected, so this observer removes itself and sends no
                    // further notices.
                    PepperApplication.databaseStatic.e.c(this);
                }
                return;
            }
            case 1: {
                ((dg.l) target).o(Unit.INSTANCE);

                return;
            }
           default: {
               G0.b_2 dataSource = (V_2) this.target;
               // The flag is set only once, so the callbacks run only on the first change after it
               // is cleared.
               if (((AtomicBoolean) dataSource.a).compareAndSet(false, true)) {
                   Iterator iterator = ((CopyOnWriteArrayList) dataSource.b).iterator();
                   while (iterator.hasNext()) {
                       h_2 callback = (h_2) iterator.next();
                       s_2 liveData = callback.a;
                       a_2 executor = a_2.s();
                       // Runs inline when the executor reports true, otherwise hands the runnable
                       // to the executor.
                       if (executor.t()) {
                           ((g_2) liveData.f).run();
                       } else {
                           executor.u((g_2) liveData.f);
                       }
                   }
               }
               return;
           }
        }
    }
}
