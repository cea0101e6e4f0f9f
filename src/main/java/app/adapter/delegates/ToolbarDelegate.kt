/*
 * Fits the activity's support toolbar to the selected bottom item by setting the title, the
 * container's elevation and whether the search bar shows. On creation it applies the item saved in
 * the instance state, or the initial item if none was saved.
 */
package app.adapter.delegates

import android.os.Bundle
import androidx.core.os.BundleCompat
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import controllers.SearchViewController
import app.logging.LogCategory
import app.threaddetail2.Logger
import com.pelnono.presentation.home.BottomItem
import com.tippingcanoe.hukd.R

class ToolbarDelegate(
    private val activity: AppCompatActivity,
    toolbar: Toolbar,
    val appBarController: SearchViewController,
    initialItem: BottomItem,
    savedInstanceState: Bundle?
) {

    private val toolbarContainer: View = activity.findViewById(R.id.toolbar_container)
    private val toolbarElevation = activity.resources.getDimension(R.dimen.toolbar_elevation)
    /**
     * Stays null until the first onItemSelected call in init.
     */
    var currentItem: BottomItem? = null

    init {
        activity.setSupportActionBar(toolbar)
        val item = savedInstanceState?.getBundle("state:toolbar_delegate")
            ?.let { BundleCompat.getParcelable(it, "state:current_bottom_item", BottomItem::class.java) }
            ?: initialItem
        onItemSelected(item)
    }

    fun onItemSelected(item: BottomItem) {
        // Items are compared by class, so two Home items with different tabs count as the same:
        // the second call logs and returns without changing anything.
        if (item::class == currentItem?.let { it::class }) {
            Logger.log(
                LogCategory.LEGACY_KT,
                "ToolbarDelegate",
                "onItemSelected() ${item::class} is already the selected item.",
                null
            )
            return
        }
        // Home, Inbox and Profile keep the container flat at 0 elevation; Notifications and Search
        // raise it to the toolbar elevation.
        if (item is BottomItem.Home) {
            activity.setTitle(R.string.bottom_item_title_home)
            toolbarContainer.setElevation(0f)
            appBarController.setVisible(false)
        } else if (item == BottomItem.Notifications) {
            activity.setTitle(R.string.bottom_item_title_notifications)
            toolbarContainer.setElevation(toolbarElevation)
            appBarController.setVisible(false)
        } else if (item == BottomItem.Search) {
            activity.setTitle(R.string.bottom_item_title_search)
            toolbarContainer.setElevation(toolbarElevation)
            appBarController.setVisible(true)
        } else if (item is BottomItem.Inbox) {
            activity.setTitle(R.string.bottom_item_title_inbox)
            toolbarContainer.setElevation(0f)
            appBarController.setVisible(false)
        } else if (item is BottomItem.Profile) {
            activity.setTitle(R.string.bottom_item_title_profile)
            toolbarContainer.setElevation(0f)
            appBarController.setVisible(false)
        }
        // Only recorded after a change of class; an item of the current class never reaches this
        // line.
        currentItem = item
    }
}
