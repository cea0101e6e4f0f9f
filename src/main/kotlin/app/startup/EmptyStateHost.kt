package app.startup

import com.pelnono.apps.android.widget.EmptyStateCapable
import com.pelnono.apps.android.widget.EmptyView

/**
 * A screen that shows its loading, empty and error states in an [EmptyView] (ActivityHostFragment
 * and its subclasses). It is the empty view's type-change listener, so it can fit the view's
 * button to each new type.
 */
interface EmptyStateHost : EmptyStateCapable {
    /** The screen's empty view; null before its view is created. */
    fun getEmptyView(): EmptyView?

    fun isEmptyViewShown(): Boolean

    fun showEmptyView()

    /** The type shown for an error the screen does not map itself. */
    fun getErrorType(): EmptyView.Type

    /** The type shown when an error leaves nothing to show. */
    fun getErrorEmptyType(): EmptyView.Type
}
