/*
 * Builds one thread list page for each pager position. Each position's string value is matched to
 * a start tab, then mapped to a criteria tab and an analytics screen name. The criteria tab goes
 * into a Criteria with DEALS whereabouts, which is packed with the screen name and tracking text
 * into the new ThreadListFragment's arguments.
 */
package thread.mainlist

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.model.FutureCriteriaTab
import app.model.MainStartTab
import app.model.ThreadListWhereabouts
import com.pelnono.presentation.thread.hottest.toHottestFilter
import com.pelnono.presentation.model.Criteria
import com.pelnono.presentation.thread.hottest.TimeFrame
import presentation.threadlist.ThreadListFragment

class MainTabPagerAdapter(fragment: Fragment,
                          private val itemCount: Int,
                          val tabValues: Array<String>,
                          private val defaultHottestThreadsTimeFrame: TimeFrame,
                          private val trackingInformation: String?
):  FragmentStateAdapter(fragment) {

    /**
     * The count is given by the caller while tabValues is indexed by position, so tabValues needs
     * at least this many entries.
     */
    override fun getItemCount(): Int = itemCount

    override fun createFragment(position: Int): Fragment {
        val future = when (MainStartTab.findMatchByValue(tabValues[position])) {
            MainStartTab.DISCUSSED -> FutureCriteriaTab.DISCUSSED
            MainStartTab.FEATURED -> FutureCriteriaTab.FEATURED
            MainStartTab.HOT -> FutureCriteriaTab.HOT
            MainStartTab.NEW -> FutureCriteriaTab.NEW
            // Only this branch depends on constructor state; whatever toHottestFilter returns must
            // be one of the four deal tabs matched below, or the screen name lookup ends in error.
            MainStartTab.HOTTEST -> defaultHottestThreadsTimeFrame.toHottestFilter()
        }

        val screenName = when (future) {
            FutureCriteriaTab.DISCUSSED -> "main_list_discussed"
            FutureCriteriaTab.FEATURED -> "main_list_featured"
            FutureCriteriaTab.HOT -> "main_list_hot"
            FutureCriteriaTab.TODAY_DEALS, FutureCriteriaTab.WEEK_DEALS, FutureCriteriaTab.MONTH_DEALS,
            FutureCriteriaTab.ALL_TIMES_DEALS -> "main_list_hottest"

            FutureCriteriaTab.NEW -> "main_list_new"
            else -> error("$future is not a valid MVPFAdapter tab")
        }

        val criteria = Criteria(
            tab = future,
            whereabouts = ThreadListWhereabouts.DEALS
        )

        // A null tracking text is stored in the bundle as null; history items are never requested
        // from these pages.
        return ThreadListFragment().apply {
            arguments = bundleOf(
                "arg:criteria" to criteria,
                "arg:screen_name" to screenName,
                "arg:extra_tracking_information" to trackingInformation,
                "arg:ask_for_history_item" to false
            )
        }
    }
}
