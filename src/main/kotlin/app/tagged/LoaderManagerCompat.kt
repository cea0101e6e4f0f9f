package app.tagged

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader

/** The [LoaderManager] of a fragment or activity, under the names the screens call it by. */
class LoaderManagerCompat private constructor(private val loaderManager: LoaderManager) {

    /** The loader with [id], or null when none was started. */
    fun <D> getLoader(id: Int): Loader<D>? = loaderManager.getLoader(id)

    /** Starts the loader [id], or reconnects [callback] to it when it already runs. */
    fun <D> initLoader(id: Int, args: Bundle?, callback: LoaderManager.LoaderCallbacks<D>): Loader<D> =
        loaderManager.initLoader(id, args, callback)

    /** Starts the loader [id] anew, dropping a running one. */
    fun <D> restartLoader(id: Int, args: Bundle?, callback: LoaderManager.LoaderCallbacks<D>): Loader<D> =
        loaderManager.restartLoader(id, args, callback)

    /** Drops the loader [id] (a finished one, so the next initLoader starts a new load). */
    fun destroyLoader(id: Int) = loaderManager.destroyLoader(id)

    /** Runs the loader [id] again with [args]: each call starts a new load. */
    fun <D> startLoader(id: Int, args: Bundle?, callback: LoaderManager.LoaderCallbacks<D>): Loader<D> =
        loaderManager.restartLoader(id, args, callback)

    companion object {
        @JvmStatic
        fun <T> getInstance(owner: T): LoaderManagerCompat where T : LifecycleOwner, T : ViewModelStoreOwner =
            LoaderManagerCompat(LoaderManager.getInstance(owner))

        @JvmStatic
        fun <T> of(owner: T): LoaderManagerCompat where T : LifecycleOwner, T : ViewModelStoreOwner = getInstance(owner)

        @JvmStatic
        fun <T> get(owner: T): LoaderManagerCompat where T : LifecycleOwner, T : ViewModelStoreOwner = getInstance(owner)
    }
}
