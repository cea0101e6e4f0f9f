/*
 * Describes the bottom navigation tabs as a closed set of parcelable items, each tied to its menu
 * item id and carrying any state needed to open that tab.
 */
package com.pelnono.presentation.home

import android.os.Parcelable
import androidx.annotation.IdRes
import com.pelnono.presentation.thread.hottest.TimeFrame
import com.tippingcanoe.hukd.R
import kotlinx.parcelize.Parcelize

sealed class BottomItem(@IdRes val itemId: Int) : Parcelable {
    var enabled: Boolean = true

    /** Set on the item that back navigation selects again (MainActivityCallback). */
    var isFromBackStack: Boolean = false

    @Parcelize
    data class Home(
        val tabPosition: Int?,
        val timeFrame: TimeFrame?,
        val extraTrackingInformation: String?,
    ) : BottomItem(R.id.bottom_item_home)

    @Parcelize
    data class Inbox(
        val selectedTabIndex: Int = 0,
        val extraTrackingInformation: String? = null,
    ) : BottomItem(R.id.bottom_item_inbox)

    @Parcelize
    data object Notifications : BottomItem(R.id.bottom_item_notifications)

    @Parcelize
    data class Profile(
        val selectedTabIndex: Int = 0,
        val extraTrackingInformation: String? = null,
    ) : BottomItem(R.id.bottom_item_profile)

    @Parcelize
    data object Search : BottomItem(R.id.bottom_item_search)
}
