package search

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.pelnono.presentation.model.Criteria
import presentation.threadlist.ThreadListFragment

/**
 * The two pages of a search exploration (ExplorationThreadListFragment with a query): the deals
 * found, then the discussions found, each a thread list of its own criteria (tab titles
 * R.array.tab_titles_whereabouts_search). Its pages take the arguments ExplorationPagerAdapter's take.
 */
class SearchPagerAdapter(
    parent: Fragment,
    private val dealsCriteria: Criteria,
    private val discussionsCriteria: Criteria,
    private val trackingInformation: String?,
    private val askForHistoryItem: Boolean,
) : FragmentStateAdapter(parent) {

    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment = ThreadListFragment().apply {
        arguments = bundleOf(
            "arg:criteria" to if (position == 0) dealsCriteria else discussionsCriteria,
            "arg:screen_name" to "search_results",
            "arg:extra_tracking_information" to trackingInformation,
            "arg:ask_for_history_item" to askForHistoryItem,
        )
    }
}
