package app.tabcounter

import android.view.View
import android.view.ViewGroup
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
    // TabLayout (auto mode) pins each tab to the widest tab's measured width; wrap again so the counter gets its room.
    view.layoutParams = view.layoutParams.apply { width = ViewGroup.LayoutParams.WRAP_CONTENT }
}
