/*
 * Supplies the fragments for the user profile pager, one page per tab constant. The tabs list is
 * built once at construction. It always holds deal alerts and saved deals, and adds six more pages
 * only when userId is not null, giving 2 or 8 pages. createFragment uses the position directly as
 * a tab constant. This works because the list holds the constants 0 to 7 in order. The thread list
 * pages differ only in Criteria and screen name. Each of them passes trackingInfo and turns off
 * the history item prompt.
 */
package app.adapter.delegates

import androidx.fragment.app.Fragment
import android.os.Bundle
import androidx.core.os.bundleOf
import app.fragment.UserFeature
import app.fragment.UserStatisticsBadgesFragment
import app.model.ExplorationCriteriaTab
import app.model.ThreadListWhereabouts
import androidx.viewpager2.adapter.FragmentStateAdapter
import presentation.threadlist.ThreadListFragment
import app.screen.UserActionListFragment
import app.ui.feed.ReferralOffersFragment
import com.pelnono.presentation.model.Criteria

/**
 * These values double as page positions, so they must stay consecutive from 0 in this order.
 */
private const val TAB_USER_CENTER_DEAL_ALERTS = 0
private const val TAB_USER_CENTER_SAVED_DEALS = 1
private const val TAB_USER_CENTER_ACTIVITIES = 2
private const val TAB_USER_CENTER_DEALS = 3
private const val TAB_USER_CENTER_REFERRALS = 4
private const val TAB_USER_CENTER_DISCUSSIONS = 5
private const val TAB_USER_CENTER_STATISTICS = 6
private const val TAB_USER_CENTER_BADGES = 7

class UserProfilePagerAdapter(
    parentFragment: Fragment,
    var userId: Long?,
    val trackingInfo: String?,
) : FragmentStateAdapter(parentFragment) {

    /**
     * setOf keeps insertion order, so these entries are appended as positions 2 to 7.
     */
    val extraTabs = setOf(
        TAB_USER_CENTER_ACTIVITIES,
        TAB_USER_CENTER_DEALS,
        TAB_USER_CENTER_REFERRALS,
        TAB_USER_CENTER_DISCUSSIONS,
        TAB_USER_CENTER_STATISTICS,
        TAB_USER_CENTER_BADGES
    )

    /**
     * Computed once, so assigning userId later does not change the page count.
     */
    val tabs = mutableListOf<Int>().apply {
        addAll(
            setOf(
                TAB_USER_CENTER_DEAL_ALERTS,
                TAB_USER_CENTER_SAVED_DEALS,
            )
        )
        if (userId != null) {
            addAll(extraTabs)
        }
    }

    /**
     * Returns 2 without a user id and 8 with one.
     */
    override fun getItemCount() = tabs.size

    /**
     * Any position outside 0 to 7 throws IllegalStateException.
     */
    override fun createFragment(
        position: Int
    ): Fragment = when (position) {
        TAB_USER_CENTER_DEAL_ALERTS -> {
            val criteria = Criteria(whereabouts = ThreadListWhereabouts.KEYWORD_ALERTS_FEED)
            ThreadListFragment().apply {
                arguments = bundleOf(
                    "arg:criteria" to criteria,
                    "arg:screen_name" to "own_user_profile_deal_alerts",
                    "arg:extra_tracking_information" to trackingInfo,
                    "arg:ask_for_history_item" to false,
                )
            }
        }
        TAB_USER_CENTER_SAVED_DEALS -> {
            val criteria = Criteria(whereabouts = ThreadListWhereabouts.USER_SAVED_THREADS)
            ThreadListFragment().apply {
                arguments = bundleOf(
                    "arg:criteria" to criteria,
                    "arg:screen_name" to "own_user_profile_saved_deals",
                    "arg:extra_tracking_information" to trackingInfo,
                    "arg:ask_for_history_item" to false,
                )
            }
        }
        TAB_USER_CENTER_ACTIVITIES -> {
            // The non-null assertion holds because this position exists only when userId was
            // non-null at construction. If userId is set to null later, this line throws.
            userId!!.let { id: Long ->
                UserActionListFragment().apply {
                    arguments = Bundle().apply {
                        putLong("arg:user_id", id)
                        putString("arg:screen_name", "own_user_profile_activities")
                    }
                }
            }
        }
        TAB_USER_CENTER_DEALS -> {
            // userId is passed as it is, without the non-null assertion used by the other user
            // pages.
            val criteria = Criteria(
                tab = ExplorationCriteriaTab.DEALS,
                userId = userId,
                whereabouts = ThreadListWhereabouts.ACCOUNT,
            )
            ThreadListFragment().apply {
                arguments = bundleOf(
                    "arg:criteria" to criteria,
                    "arg:screen_name" to "own_user_profile_deals",
                    "arg:extra_tracking_information" to trackingInfo,
                    "arg:ask_for_history_item" to false,
                )
            }
        }
        // The referrals page gets no arguments.
        TAB_USER_CENTER_REFERRALS -> ReferralOffersFragment()
        TAB_USER_CENTER_DISCUSSIONS -> {
            val criteria = Criteria(
                tab = ExplorationCriteriaTab.DISCUSSIONS,
                userId = userId,
                whereabouts = ThreadListWhereabouts.ACCOUNT,
            )
            ThreadListFragment().apply {
                arguments = bundleOf(
                    "arg:criteria" to criteria,
                    "arg:screen_name" to "own_user_profile_discussions",
                    "arg:extra_tracking_information" to trackingInfo,
                    "arg:ask_for_history_item" to false,
                )
            }
        }
        TAB_USER_CENTER_STATISTICS -> {
            val id = userId!!
            UserStatisticsBadgesFragment().apply {
                // bundleOf stores the id, and then the screen name is added to the same bundle.
                val bundle = bundleOf("arg:user_id" to id)
                bundle.putString("arg:screen_name", "own_user_profile_statistics")
                arguments = bundle
            }
        }
        TAB_USER_CENTER_BADGES -> {
            val id = userId!!
            UserFeature().apply {
                val bundle = bundleOf("arg:user_id" to id)
                bundle.putString("arg:screen_name", "own_user_profile_badges")
                arguments = bundle
            }
        }
        else -> throw IllegalStateException()
    }
}
