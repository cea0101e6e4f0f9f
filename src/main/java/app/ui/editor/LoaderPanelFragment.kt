package app.ui.editor

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import app.loading.Loader
import app.tagged.LoaderManagerCompat
import app.ui.cursor.CursorRecyclerAdapter

/**
 * Loader callbacks throw for any id the subclass does not handle.
 */
abstract class LoaderPanelFragment<RV : RecyclerView, A : CursorRecyclerAdapter> : BasePanelFragment<RV, A>() {

    /**
     * Passed to initLoader when existing loaders are reconnected after recreation.
     */
    val loaderCallback = dataLoaderCallbacks(this, this::createLoaderById, this::onLoadComplete, this::onLoaderChanged)

    /**
     * Ids of the loaders whose callbacks are reconnected when the fragment is recreated.
     */
    open fun getLoaderIds(key: Int): IntArray {
        return intArrayOf()
    }

    /**
     * Subclasses handle the results of their own loaders; unknown ids are rejected.
     */
    open fun onLoadComplete(id: Int, loader: Loader, status: Int, data: Bundle?) {
        throw IllegalArgumentException("Unknown loader id = $id")
    }

    open fun onLoaderChanged(id: Int, loader: Loader) {
        throw IllegalArgumentException("Unknown loader id = $id")
    }

    /**
     * Subclasses create the loader for each id they use; unknown ids are rejected.
     */
    open fun createLoaderById(id: Int, args: Bundle?): Loader {
        throw IllegalArgumentException("Unknown loader id = $id")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Nothing to reconnect on a first creation.
        if (savedInstanceState == null) {
            return
        }
        val loaderIds = getLoaderIds(0)
        val manager = LoaderManagerCompat.getInstance(this)
        // Reconnect the callback to loaders that already exist
        for (loaderId in loaderIds) {
            // Only loaders that survived recreation are reattached; without this check initLoader
            // would create a new loader.
            if (manager.getLoader<Any>(loaderId) != null) {
                manager.initLoader(loaderId, null, loaderCallback)
            }
        }
    }
}
