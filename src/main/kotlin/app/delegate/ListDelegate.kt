package app.delegate

import android.os.Bundle
import androidx.loader.app.LoaderManager
import app.loading.Loader
import app.tagged.LoaderManagerCompat

/**
 * A part of a screen that runs its own loaders on its host's LoaderManager (the rich text editors' image upload):
 * it creates each loader ([onCreatePostImageLoader]) and gets each finished bundle with its "arg:status"
 * ([onPostImageLoaded]), after which the loader is dropped, so each load yields one callback; a reset is handed on
 * ([onPostImageLoaderReset]). Each throws for an id the part does not own. When its host is created again,
 * [onFragmentCreated] reconnects the part's running loaders ([getLoaderIds]) to it.
 */
abstract class ListDelegate {

    abstract fun getLoaderManager(): LoaderManagerCompat

    /** Ids of the loaders reconnected to this part when its host is recreated. */
    open fun getLoaderIds(key: Int): IntArray = intArrayOf()

    /** Passed to initLoader for this part's loaders. */
    @JvmField
    val callbacks: LoaderManager.LoaderCallbacks<Any> = object : LoaderManager.LoaderCallbacks<Any> {
        override fun onCreateLoader(id: Int, args: Bundle?): androidx.loader.content.Loader<Any> =
            onCreatePostImageLoader(id, args)

        override fun onLoadFinished(loader: androidx.loader.content.Loader<Any>, data: Any?) {
            val bundle = data as Bundle?
            onPostImageLoaded(loader.id, loader as Loader, bundle?.getInt("arg:status") ?: 0, bundle)
            getLoaderManager().destroyLoader(loader.id)
        }

        override fun onLoaderReset(loader: androidx.loader.content.Loader<Any>) {
            onPostImageLoaderReset(loader.id, loader as Loader)
        }
    }

    open fun onPostImageLoaded(id: Int, loader: Loader, resultCode: Int, bundle: Bundle?) {
        throw IllegalArgumentException("Unknown loader id = $id")
    }

    open fun onPostImageLoaderReset(id: Int, loader: Loader) {
        throw IllegalArgumentException("Unknown loader id = $id")
    }

    open fun onCreatePostImageLoader(id: Int, bundle: Bundle?): Loader {
        throw IllegalArgumentException("Unknown loader id = $id")
    }

    /** On a recreation ([savedInstanceState] not null), the running loaders of [getLoaderIds] report here again. */
    open fun onFragmentCreated(savedInstanceState: Bundle?) {
        if (savedInstanceState == null) {
            return
        }
        val manager = getLoaderManager()
        for (loaderId in getLoaderIds(0)) {
            // Checking first keeps initLoader from starting a new load with null args.
            if (manager.getLoader<Any>(loaderId) != null) {
                manager.initLoader(loaderId, null, callbacks)
            }
        }
    }
}
