/*
 * Supplies the pages of a ViewPager2 hosted by a parent fragment. For kind 0, each page is a
 * ThreadListFragment whose arguments carry a feedback Criteria, with the NEW tab at position 0 and
 * DISCUSSED at position 1, plus a fixed screen name and the tracking string. For any other kind,
 * page 0 is the inbox conversation list and page 1 a LorlazaFragment, and both receive only the
 * tracking string.
 */
package presentation.threadlist

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.fragment.InboxConversationsFragment
import app.model.ExplorationCriteriaTab
import app.model.ThreadListWhereabouts
import com.pelnono.presentation.model.Criteria
import cylelia.LorlazaFragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * The kind picks the page set. Kind 0 gives two feedback thread lists, and any other kind gives
 * conversations and Lorlaza. Both sets have two pages.
 */
class DiscussionTabsAdapter(private val kind: Int, parentFragment: Fragment, private val trackingInfo: String?) : FragmentStateAdapter(parentFragment) {
    /**
     * Returns 2 for every kind, so createFragment must handle positions 0 and 1 in each branch or
     * the pager reaches its throw.
     */
    override fun getItemCount(): Int {
        when (kind) {
            0 -> return 2
            else -> return 2
        }
    }

    override fun createFragment(position: Int): Fragment {
        when (kind) {
            0 -> {
                // The two feedback pages differ only in the criteria tab. Both use the screen name
                // feedbacks, set arg:ask_for_history_item to false and pass the same tracking
                // string, which may be null.
                return if (position == 0) {
                    val criteria = Criteria(tab = ExplorationCriteriaTab.NEW, whereabouts = ThreadListWhereabouts.FEEDBACK)
                    val fragment: Fragment = ThreadListFragment()
                    fragment.arguments = bundleOf(
                        "arg:criteria" to criteria,
                        "arg:screen_name" to "feedbacks",
                        "arg:extra_tracking_information" to this.trackingInfo,
                        "arg:ask_for_history_item" to false
                    )
                    fragment
                } else if (position == 1) {
                    val criteria = Criteria(tab = ExplorationCriteriaTab.DISCUSSED, whereabouts = ThreadListWhereabouts.FEEDBACK)
                    val fragment: Fragment = ThreadListFragment()
                    fragment.arguments = bundleOf(
                        "arg:criteria" to criteria,
                        "arg:screen_name" to "feedbacks",
                        "arg:extra_tracking_information" to this.trackingInfo,
                        "arg:ask_for_history_item" to false
                    )
                    fragment
                } else {
                    // Reached only for a position at or above getItemCount, which the count of 2
                    // rules out when the pager drives the calls.
                    throw IllegalStateException()
                }
            }
            else -> {
                return if (position == 0) {
                    val fragment: Fragment = InboxConversationsFragment()
                    fragment.arguments = bundleOf("arg:extra_tracking_information" to this.trackingInfo)
                    fragment
                } else if (position == 1) {
                    val fragment: Fragment = LorlazaFragment()
                    // Built with capacity 1 and filled with putString instead of bundleOf, but it
                    // carries the same single key as the conversations page.
                    val bundle = Bundle(1)
                    bundle.putString("arg:extra_tracking_information", this.trackingInfo)
                    fragment.arguments = bundle
                    fragment
                } else {
                    throw IllegalStateException()
                }
            }
        }
    }
}
