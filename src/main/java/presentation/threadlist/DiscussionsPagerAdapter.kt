/*
 * Supplies a two-page ViewPager2 with ThreadListFragment pages for the discussions screen. Page 0
 * shows the NEW tab and page 1 the DISCUSSED tab. Both pages are scoped to the same threadId as
 * their groupId and carry identical screen name, tracking and history-item arguments.
 * FragmentStateAdapter calls createFragment to build a page for a position.
 */
package presentation.threadlist

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.model.ExplorationCriteriaTab
import app.model.ThreadListWhereabouts
import com.pelnono.presentation.model.Criteria

class DiscussionsPagerAdapter(
    parentFragment: Fragment,
    private val threadId: Long?,
    private val trackingInformation: String?,
) : FragmentStateAdapter(parentFragment) {
    /**
     * The count is fixed at two, so createFragment must return a page for positions 0 and 1; any
     * other position throws.
     */
    override fun getItemCount() = 2

    override fun createFragment(position: Int): Fragment =
        when (position) {
            0 ->
                ThreadListFragment().apply {
                    // A null threadId becomes a null groupId in the criteria, and a null
                    // trackingInformation is stored as a null bundle value.
                    arguments = bundleOf(
                        "arg:criteria" to Criteria(
                            tab = ExplorationCriteriaTab.NEW,
                            whereabouts = ThreadListWhereabouts.DISCUSSIONS,
                            groupId = threadId,
                        ),
                        "arg:screen_name" to "discussions",
                        "arg:extra_tracking_information" to trackingInformation,
                        "arg:ask_for_history_item" to false
                    )
                }
            // This page differs from page 0 only in its tab, DISCUSSED instead of NEW.
            1 ->
                ThreadListFragment().apply {
                    arguments = bundleOf(
                        "arg:criteria" to Criteria(
                            tab = ExplorationCriteriaTab.DISCUSSED,
                            whereabouts = ThreadListWhereabouts.DISCUSSIONS,
                            groupId = threadId,
                        ),
                        "arg:screen_name" to "discussions",
                        "arg:extra_tracking_information" to trackingInformation,
                        "arg:ask_for_history_item" to false
                    )
                }
            else -> throw IllegalStateException()
        }
}
