package app.data.cursor

import androidx.room.InvalidationTracker
import com.pelnono.apps.android.app.PepperApplication
import java.lang.ref.WeakReference

/**
 * Draft (keywords-24; written from UriCursorLoader, its only user): watches [tables] for the loader, which it holds weakly;
 * a change reaches the loader as message 43981 on its handler (UriCursorLoader.handleMessage reloads). Once the loader is
 * gone the observer unregisters itself. Lands with PepperApplication (the database it registers with).
 */
class TableChangeObserver(loader: UriCursorLoader, tables: Array<String>) : InvalidationTracker.Observer(tables) {
    private val loaderRef = WeakReference(loader)

    override fun onInvalidated(tables: Set<String>) {
        val loader = loaderRef.get()
        if (loader == null) {
            PepperApplication.databaseStatic.invalidationTracker.removeObserver(this)
            return
        }
        loader.handler.sendEmptyMessage(43981)
    }
}
