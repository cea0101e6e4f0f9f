/*
 * Builds a one-line debug string for a fragment from its toString and lifecycle flags.
 */
package app.ui.widgets

import android.view.View
import androidx.fragment.app.Fragment

object FragmentDebugDescriptor : (Fragment) -> String {
    override fun invoke(f: Fragment): String {
        val view = f.view
        // Visible needs every check: added, not hidden, a view, a window token (the view is
        // attached) and VISIBLE; the parents' visibility is not checked.
        val isVisible = f.isAdded && !f.isHidden && view != null &&
                view.windowToken != null &&
                view.visibility == View.VISIBLE
        return "$f visible:$isVisible hidden:${f.isHidden} added:${f.isAdded} removing:${f.isRemoving}"
    }
}
