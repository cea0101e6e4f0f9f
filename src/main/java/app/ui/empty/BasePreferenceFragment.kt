package app.ui.empty

import android.os.Bundle
import app.tagged.LoaderManagerCompat
import app.loading.Loader
import app.ui.editor.dataLoaderCallbacks

internal abstract class BasePreferenceFragment : BaseEmptyStateFragment() {
    /**
     * One callbacks instance handles every id, so loader creation always routes through
     * createLoaderById.
     */
    @JvmField
    val loaderCallbacks = dataLoaderCallbacks(this, this::createLoaderById, this::finishLoader, this::reattachLoader)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (savedInstanceState != null) {
            // Reattach the callbacks to loaders that already exist for the known ids
            val loaderManager = LoaderManagerCompat.getInstance(this)
            // The default getLoaderIds returns no ids, so nothing is reattached unless a subclass
            // overrides it.
            for (id in this.getLoaderIds(0)) {
                // Only loaders that survived the restore are re-inited. Calling initLoader for an
                // absent id would create a new loader instead.
                if (loaderManager.getLoader<Any>(id) != null) {
                    loaderManager.initLoader(id, null, this.loaderCallbacks)
                }
            }
        }

    }

    /**
     * Subclasses must override this for every id they list in getLoaderIds. Otherwise a restore
     * throws.
     */
    protected open fun createLoaderById(id: Int, args: Bundle?): Loader {
        throw IllegalArgumentException("Unknown loader id = $id")
    }

    protected open fun finishLoader(id: Int, loader: Loader, statusCode: Int, args: Bundle?) {
        throw IllegalArgumentException("Unknown loader id = $id")
    }

    /** Settings screens whose loaders need not outlive the screen answer false. */
    protected open fun isLoaderRetainable(): Boolean = true

    protected open fun getLoaderIds(statusCode: Int): IntArray {
        return intArrayOf()
    }

    protected open fun reattachLoader(id: Int, loader: Loader) {
        // A loader the screen lists is known: its reset (once its result is handed over) needs nothing more.
        if (id !in getLoaderIds(0)) throw IllegalArgumentException("Unknown loader id = $id")
    }
}
