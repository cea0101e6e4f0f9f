package app.databinding

import android.view.View

/** The binding of the pull-to-refresh list layout (fragment_swipe_refresh_recycler_view): its root is the refresh layout. */
class SwipeRefreshListBinding(val root: View)
