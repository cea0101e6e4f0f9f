/*
 * Shows or hides the main screen's header container for the selected bottom navigation item, and
 * keeps the header controller's visibility in step with the view. On construction it restores the
 * last item from the saved state bundle, falling back to initialItem, and applies it through
 * onItemSelected. Selecting an item of the same class again only writes a log entry. Items other
 * than the four hiding ones and Profile leave visibility unchanged but still become the selected
 * item.
 */
package app.adapter.delegates

import android.os.Bundle
import android.view.View
import androidx.core.os.BundleCompat
import base.BaseActivity
import app.logging.LogCategory
import app.threaddetail2.Logger
import header.MainActivityHeaderDependencies
import com.pelnono.presentation.home.BottomItem
import com.tippingcanoe.hukd.R

class MainActivityHeaderDelegate(
    activity: BaseActivity,
    val headerController: MainActivityHeaderDependencies,
    initialItem: BottomItem,
    savedInstanceState: Bundle?
) {

    val headerView: View = activity.findViewById(R.id.header_container)

    var selectedItem: BottomItem? = null

    fun onItemSelected(selectedItem: BottomItem) {
        val current = this.selectedItem
        // Comparison is by Kotlin class, not equality, so another instance of the same item
        // subtype counts as already selected. The first call always applies because nothing is
        // selected yet.
        if (current == null || selectedItem::class != current::class) {
            // Home and Inbox are matched by type, Notifications and Search by equality.
            val hideHeader = selectedItem is BottomItem.Home || selectedItem == BottomItem.Notifications || selectedItem == BottomItem.Search || selectedItem is BottomItem.Inbox
            val controller = headerController
            if (hideHeader) {
                headerView.visibility = View.GONE
                controller.setHeaderVisible(false)
            } else if (selectedItem is BottomItem.Profile) {
                headerView.visibility = View.VISIBLE
                controller.setHeaderVisible(true)
                // Showing the header for Profile also restarts the controller state's job; the
                // hiding branch does not touch that job.
                controller.state.restartJob()
            }
            // Recorded only when the selection changes, which is what the duplicate check above
            // relies on.
            this.selectedItem = selectedItem
        } else {
            Logger.log(
                LogCategory.LEGACY_KT,
                "MainActivityHeaderDelegate",
                "onItemSelected() ${selectedItem::class} is already the selected item.",
                null
            )
        }
    }

    init {
        // The outer key names this delegate's nested bundle and the inner key holds the item. If
        // savedInstanceState is null or either key is missing, the result is null.
        val currentItemFromState = savedInstanceState?.getBundle("state:main_activity_header_delegate")?.let {
            BundleCompat.getParcelable(it, "state:current_bottom_item", BottomItem::class.java)
        }
        onItemSelected(currentItemFromState ?: initialItem)
    }
}
