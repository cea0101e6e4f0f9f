/*
 * Supplies the pages of a ViewPager2 as ThreadListFragment instances, one per TabPosition entry.
 * Each page gets tab criteria from the shared multi-list definition, plus screen name, tracking
 * and history flag arguments. createFragment picks one of three argument sets, checked in this
 * order: bottom-sheet thread, scroll-to-thread, or plain.
 */
package app.exploration2

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.pelnono.presentation.model.ExplorationDefinition
import com.pelnono.presentation.model.ExplorationDefinitionMapper.toTabCriteria
import presentation.threadlist.ThreadListFragment

class ExplorationPagerAdapter(parent: Fragment, private val multiList: ExplorationDefinition.MultiList,
                              private val trackingInformation: String?,
                              private val askForHistoryItem: Boolean,
                              private val threadId: Long?,
                              private val threadTypeId: Long?): FragmentStateAdapter(parent) {

    override fun getItemCount(): Int = TabPosition.entries.size

    override fun createFragment(position: Int): Fragment {
        // first throws NoSuchElementException if no entry has this position, so positions must
        // stay within the TabPosition entries that getItemCount counts.
        val tab = TabPosition.entries.first { position == it.position }
        val screenName = multiList.analyticsScreenName
        // A thread to show in the bottom sheet takes precedence over scrolling to a thread
        if (threadId != null && threadTypeId != null) {
            val criteriaTab = multiList.criteria.tab
            // Both ids are needed, and so is a criteria tab; with threadId 5 but threadTypeId
            // null, or with no tab, this branch is skipped and the scroll check below runs
            // instead.
            if (criteriaTab != null) {
                // Every page, not only the target one, receives the same target tab value.
                val tabToDisplayBottomSheetOrScroll = criteriaTab.value
                val criteria = multiList.toTabCriteria(tab)
                return ThreadListFragment().apply {
                    arguments = bundleOf(
                            "arg:criteria" to criteria,
                            "arg:screen_name" to screenName,
                            "arg:extra_tracking_information" to trackingInformation,
                            "arg:ask_for_history_item" to askForHistoryItem,
                            "arg:thread_id_for_bottom_sheet" to threadId,
                            "arg:thread_type_id_for_bottom_sheet" to threadTypeId,
                            "arg:tab_to_display_bottom_sheet_or_scroll" to tabToDisplayBottomSheetOrScroll
                    )
                }
            }
        }
        val goToThreadId = multiList.goToThreadId
        if (goToThreadId != null) {
            val criteriaTab = multiList.criteria.tab
            // Without a criteria tab a goToThreadId is ignored, and the page gets the plain
            // arguments below.
            if (criteriaTab != null) {
                val criteria = multiList.toTabCriteria(tab)
                val tabToScroll = criteriaTab.value
                return ThreadListFragment().apply {
                    arguments = bundleOf(
                            "arg:criteria" to criteria,
                            "arg:screen_name" to screenName,
                            "arg:extra_tracking_information" to trackingInformation,
                            "arg:ask_for_history_item" to askForHistoryItem,
                            "arg:go_to_thread_id" to goToThreadId,
                            "arg:tab_to_display_bottom_sheet_or_scroll" to tabToScroll
                    )
                }
            }
        }
        // Reached when no thread target applies; both tabs get the same four arguments, differing
        // only in the criteria built for their tab.
        return when (tab) {
            TabPosition.FIRST, TabPosition.SECOND -> {
                val criteria = multiList.toTabCriteria(tab)
                ThreadListFragment().apply {
                    arguments = bundleOf(
                            "arg:criteria" to criteria,
                            "arg:screen_name" to screenName,
                            "arg:extra_tracking_information" to trackingInformation,
                            "arg:ask_for_history_item" to askForHistoryItem
                    )
                }
            }
        }
    }
}
