/*
 * Gives recycler fragments built on a CursorRecyclerAdapter default Cursor loader callbacks that
 * throw for every id, so a subclass has to override each callback for the loaders it starts.
 */
package app.ui.editor

import android.database.Cursor
import android.os.Bundle
import androidx.loader.app.LoaderManager.LoaderCallbacks
import androidx.loader.content.Loader
import androidx.recyclerview.widget.RecyclerView
import app.ui.cursor.CursorRecyclerAdapter

abstract class LoaderBaseFragment<RV : RecyclerView, A : CursorRecyclerAdapter> : BaseRecyclerFragment2<RV, A>(), LoaderCallbacks<Cursor> {

    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor?) {
        throw IllegalArgumentException("Unknown loader id: ${loader.id}")
    }

    override fun onLoaderReset(loader: Loader<Cursor>) {
        throw IllegalArgumentException("Unknown loader id: ${loader.id}")
    }

    /**
     * Throws for any id that no override handles, with that id in the message.
     */
    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        throw IllegalArgumentException("Unknown loader id: $id")
    }
}
