/*
 * A bottom sheet dialog fragment that shows a title and a content text view from one shared
 * layout, and also acts as the cursor-loader callbacks for subclasses. Every loader callback
 * throws IllegalArgumentException by default, so a subclass that starts a cursor loader must
 * override onCreateLoader, handleLoadFinished and onLoaderReset for its ids. The view references
 * are filled only after onViewCreated runs.
 */
package app.loader

import android.database.Cursor
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tippingcanoe.hukd.R

abstract class ContentWithTitleBottomSheetFragment :
    BottomSheetDialogFragment(),
    LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Null until onViewCreated binds it to the layout's title view.
     */
    var titleView: TextView? = null

    var contentView: TextView? = null

    /**
     * Delegates to handleLoadFinished, so subclasses override that hook rather than this callback.
     */
    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor?) {
        handleLoadFinished(loader, data)
    }

    open fun handleLoadFinished(loader: Loader<Cursor>, cursor: Cursor?) {
        throw IllegalArgumentException("Unknown loader id: ${loader.id}")
    }

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        throw IllegalArgumentException("Unknown loader id: $id")
    }

    override fun onLoaderReset(loader: Loader<Cursor>) {
        throw IllegalArgumentException("Unknown loader id: ${loader.id}")
    }

    /**
     * The inflater is cloned with a context themed by R.style.AppTheme, so the sheet's views are
     * inflated with that theme rather than the dialog's.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val appThemedContext = ContextThemeWrapper(requireContext(), R.style.AppTheme)
        val themedInflater = inflater.cloneInContext(appThemedContext)
        return themedInflater.inflate(
            R.layout.content_with_title_bottom_sheet,
            container,
            false,
        )
    }

    /**
     * Final, so subclasses cannot skip binding titleView and contentView.
     */
    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        titleView = view.findViewById(R.id.content_with_title_bottom_sheet_title)
        contentView = view.findViewById(R.id.content_with_title_bottom_sheet_content)
    }
}
