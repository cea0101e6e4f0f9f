package app.ui.editor

import android.database.Cursor
import android.os.Bundle
import androidx.loader.app.LoaderManager.LoaderCallbacks
import androidx.loader.content.Loader
import androidx.recyclerview.widget.RecyclerView
import app.loading.Loader as DataLoader
import app.tagged.LoaderManagerCompat
import app.ui.cursor.BaseListAdapter

/**
 * Every loader callback throws for an id it is not given, so a subclass that starts a loader must
 * override the matching method or the first callback raises IllegalArgumentException.
 */
abstract class BaseRecyclerFragment<RV : RecyclerView, A : BaseListAdapter> : BaseRecyclerFragment2<RV, A>(), LoaderCallbacks<Cursor> {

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

    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor?) {
        throw IllegalArgumentException("Unknown loader id: ${loader.id}")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A fresh fragment has no loaders to reconnect, so subclasses start them on their own.
        if (savedInstanceState == null) {
            return
        }
        val loaderIds = getLoaderIds(0)
        val manager = LoaderManagerCompat.getInstance(this)
        // Reconnect the callback to loaders that already exist
        for (loaderId in loaderIds) {
            // Only loaders that survived recreation are reattached; initLoader on a missing id
            // would create a new loader here.
            if (manager.getLoader<Any>(loaderId) != null) {
                manager.initLoader(loaderId, null, loaderCallback)
            }
        }
    }

    override fun onLoaderReset(loader: Loader<Cursor>) {
        throw IllegalArgumentException("Unknown loader id: ${loader.id}")
    }

    /**
     * The base knows no ids; each subclass creates a loader for its own ids and calls super for
     * the rest.
     */
    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        throw IllegalArgumentException("Unknown loader id: $id")
    }

    /**
     * Subclasses handle the results of their own loaders; unknown ids are rejected.
     */
    open fun onLoadComplete(id: Int, loader: DataLoader, status: Int, data: Bundle?) {
        throw IllegalArgumentException("Unknown loader id = $id")
    }

    open fun onLoaderChanged(id: Int, loader: DataLoader) {
        throw IllegalArgumentException("Unknown loader id = $id")
    }

    /** A reload of the list's rows: the base has none of its own (BaseListFragment starts its reload loader after it). */
    open fun reloadData() {}

    /**
     * Subclasses create the loader for each id they use; unknown ids are rejected.
     */
    open fun createLoaderById(id: Int, args: Bundle?): DataLoader {
        throw IllegalArgumentException("Unknown loader id = $id")
    }
}
