package app.loader

import android.os.Bundle
import app.loading.Loader
import app.ui.editor.dataLoaderCallbacks
import app.tagged.LoaderManagerCompat

abstract class LoaderBottomSheetFragment : ContentWithTitleBottomSheetFragment() {

    /**
     * The fragment passes itself as owner; the second argument is passed as given.
     */
    @JvmField
    val loaderCallbacks = dataLoaderCallbacks(this, this::createLoaderById, this::onLoaderRestart, this::onLoaderRelease)

    /**
     * Base implementations throw, so every loader id a subclass uses must be handled by an
     * override of each callback.
     */
    open fun onLoaderRelease(id: Int, loader: Loader) {
        throw IllegalArgumentException("Unknown loader id = $id")
    }

    open fun onLoaderRestart(id: Int, loader: Loader, reason: Int, error: Bundle?) {
        throw IllegalArgumentException("Unknown loader id = $id")
    }

    open fun createLoaderById(id: Int, error: Bundle?): Loader {
        throw IllegalArgumentException("Unknown loader id = $id")
    }

    open fun loaderIdsToRestore(reason: Int): IntArray {
        return IntArray(0)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Reattach the callbacks to loaders that are still alive after a state restore.
        if (savedInstanceState != null) {
            // Only reason 0 is queried here; subclasses return an empty array by default, so
            // nothing is restarted unless they override this.
            val ids = loaderIdsToRestore(0)
            val loaderManager = LoaderManagerCompat.getInstance(this)
            for (i in ids.indices) {
                val id = ids[i]
                // Reattaching only loaders that already exist avoids creating fresh loaders for ids
                // that were never started before the state was saved.
                if (loaderManager.getLoader<Any>(id) != null) {
                    loaderManager.initLoader(id, null, loaderCallbacks)
                }
            }
        }
    }
}
