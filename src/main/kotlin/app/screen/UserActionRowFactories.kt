package app.screen

import app.ui.viewholder.ItemDelegate
import com.tippingcanoe.hukd.R
import presentation.threadlist.ViewTypeDelegate

/*
 * The actions list's simple row factories (UserActionListFragment's injected
 * userActionPlaceholderAdapterDelegateFactory / recentActivityTooltipAdapterDelegateFactory fields; the tree has
 * them only as R8 names): the rows are ViewTypeDelegate's kinds 14 (PepperActionPlaceholderViewHolder's shimmer)
 * and 17 (the recent activities tooltip).
 */

/** The shimmer row shown while the actions load. */
class UserActionPlaceholderAdapterDelegateFactory {
    fun create(): ItemDelegate = ViewTypeDelegate(R.layout.row_pepper_action_placeholder, 14)
}

/** The tooltip row above the actions. */
class RecentActivityTooltipAdapterDelegateFactory {
    fun create(): ItemDelegate = ViewTypeDelegate(R.layout.row_recent_activities_tooltip, 17)
}
