package fab

import android.view.View
import com.google.android.material.floatingactionbutton.FloatingActionButton

/**
 * The FAB behaviour's show/hide listener: a hidden button is left INVISIBLE rather than GONE, since the
 * CoordinatorLayout passes no nested scroll to a GONE child, and so an upward scroll shows it again.
 */
class DefaultVisibilityListener : FloatingActionButton.OnVisibilityChangedListener() {
    override fun onHidden(fab: FloatingActionButton) {
        fab.visibility = View.INVISIBLE
    }
}
