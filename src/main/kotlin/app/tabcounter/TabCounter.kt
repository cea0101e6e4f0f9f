package app.tabcounter

import android.view.View
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.tippingcanoe.hukd.R

/**
 * Shows a tab's unread count in its counter (the tab_item_with_counter custom view); a count of
 * zero hides the counter.
 */
fun TabLayout.Tab.updateUnreadCount(count: Int) {
    val counter = customView?.findViewById<TextView>(R.id.tab_item_counter) ?: return
    counter.text = count.toString()
    counter.visibility = if (count > 0) View.VISIBLE else View.GONE
}
