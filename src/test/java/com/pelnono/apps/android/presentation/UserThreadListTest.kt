package com.pelnono.apps.android.presentation

import androidx.recyclerview.widget.RecyclerView
import apiserver.ScreenTest
import com.google.android.material.tabs.TabLayout
import com.pelnono.apps.android.presentation.MainScreen.texts
import com.tippingcanoe.hukd.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import presentation.threadlist.ThreadListFragment

/** A user's list: another user's profile, its Deals tab tapped, lists that user's deals only. */
@RunWith(RobolectricTestRunner::class)
class UserThreadListTest : ScreenTest() {

    @Test
    fun profileDealsTabListsTheUsersDealsOnly() {
        // The seed's second user (1001, bargainbee), as a profile link opens it.
        val activity = start(UserProfileActivity::class.java, UserProfileActivity.createIntent(app, 1001L, null, null, false))
        fun deals() = activity.fragment.childFragmentManager.fragments.filterIsInstance<ThreadListFragment>().firstOrNull { it.isResumed }
        idleUntil {
            activity.window.decorView.findViewById<TabLayout>(R.id.tab_layout)!!.getTabAt(1)!!.view.performClick()
            deals()?.view?.let { "Noise-cancelling headphones" in texts(it) } == true
        }
        // Each card of the list in turn, in the list's order (newest first).
        val list = deals()!!.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        val titles = (0 until list.adapter!!.itemCount).mapNotNull { position ->
            list.scrollToPosition(position)
            idleUntil { list.findViewHolderForAdapterPosition(position) != null }
            texts(list.findViewHolderForAdapterPosition(position)!!.itemView).lines()
                .firstOrNull { it in setOf("Noise-cancelling headphones", "Kettle half price", "55 inch TV at a record low") }
        }
        assertEquals(listOf("Noise-cancelling headphones", "Kettle half price"), titles)
    }
}
