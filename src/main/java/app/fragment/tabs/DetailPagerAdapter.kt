/*
 * Builds the pages of a ViewPager2 from kind and a single id. Kind 0 makes two ThreadListFragment
 * pages filtered by that id as an event id. Any other kind makes five profile pages, where the
 * same id is treated as a user id. Each page gets its settings only through its arguments Bundle,
 * using "arg:..." keys. getItemCount must agree with the positions that createFragment handles.
 */
package app.fragment.tabs

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.core.os.bundleOf
import app.fragment.UserFeature
import app.fragment.UserStatisticsBadgesFragment
import app.model.ExplorationCriteriaTab
import app.model.ThreadListWhereabouts
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.screen.UserActionListFragment
import com.pelnono.presentation.model.Criteria
import presentation.threadlist.ThreadListFragment

/**
 * Pager adapter showing the event thread tabs when [kind] is 0 and the user profile tabs otherwise.
 */
class DetailPagerAdapter(
	parentFragment: Fragment,
	private val id: Long,
	private val extraTrackingInformation: String?,
	private val kind: Int
) : FragmentStateAdapter(parentFragment) {

	override fun createFragment(position: Int): Fragment {
		// Only 0 is tested, so any other kind, for example 1 or -1, gives the five profile pages.
		when (kind) {
			0 -> {
				// ViewPager2 asks only for positions below getItemCount, which is 2 here, so the
				// throwing else branch is reached only if the two drift apart.
				when (position) {
					0 -> {
						return ThreadListFragment().apply {
							// The two event pages differ only in the Criteria tab, HOT here and
							// NEW at position 1. bundleOf stores a null extraTrackingInformation
							// as a null entry, so the page reads null when there is no tracking
							// information.
							arguments = bundleOf(
								Pair(
									"arg:criteria",
									Criteria(
										tab = ExplorationCriteriaTab.HOT,
										eventId = this@DetailPagerAdapter.id,
										whereabouts = ThreadListWhereabouts.EVENT
									)
								),
								Pair("arg:screen_name", "event"),
								Pair("arg:extra_tracking_information", extraTrackingInformation),
								Pair("arg:ask_for_history_item", false)
							)
						}
					}

					1 -> {
						return ThreadListFragment().apply {
							arguments = bundleOf(
								Pair(
									"arg:criteria",
									Criteria(
										tab = ExplorationCriteriaTab.NEW,
										eventId = this@DetailPagerAdapter.id,
										whereabouts = ThreadListWhereabouts.EVENT
									)
								),
								Pair("arg:screen_name", "event"),
								Pair("arg:extra_tracking_information", extraTrackingInformation),
								Pair("arg:ask_for_history_item", false)
							)
						}
					}

					else -> throw IllegalStateException()
				}
			}

			else -> {
				// Here id is the user id. Positions 0 to 4 match the count of 5 in getItemCount.
				when (position) {
					0 -> {
						// This page gets a plain Bundle with only the user id and screen name,
						// with no criteria or tracking information.
						return UserActionListFragment().apply {
							arguments = Bundle().apply {
								putLong("arg:user_id", this@DetailPagerAdapter.id)
								putString("arg:screen_name", "user_profile_activities")
							}
						}
					}

					1 -> {
						// The deals and discussions pages filter by userId with USER whereabouts,
						// not by eventId.
						return ThreadListFragment().apply {
							arguments = bundleOf(
								Pair(
									"arg:criteria",
									Criteria(
										tab = ExplorationCriteriaTab.DEALS,
										userId = this@DetailPagerAdapter.id,
										whereabouts = ThreadListWhereabouts.USER
									)
								),
								Pair("arg:screen_name", "user_profile_deals"),
								Pair("arg:extra_tracking_information", extraTrackingInformation),
								Pair("arg:ask_for_history_item", false)
							)
						}
					}

					2 -> {
						return ThreadListFragment().apply {
							arguments = bundleOf(
								Pair(
									"arg:criteria",
									Criteria(
										tab = ExplorationCriteriaTab.DISCUSSIONS,
										userId = this@DetailPagerAdapter.id,
										whereabouts = ThreadListWhereabouts.USER
									)
								),
								Pair("arg:screen_name", "user_profiles_discussions"),
								Pair("arg:extra_tracking_information", extraTrackingInformation),
								Pair("arg:ask_for_history_item", false)
							)
						}
					}

					3 -> {
						// bundleOf returns the Bundle that apply then extends, so the screen name
						// lands in the same instance that becomes the arguments.
						return UserStatisticsBadgesFragment().apply {
							arguments = bundleOf("arg:user_id" to this@DetailPagerAdapter.id)
								.apply {
									putString("arg:screen_name", "user_profile_statistics")
								}
						}
					}

					4 -> {
						return UserFeature().apply {
							arguments = bundleOf("arg:user_id" to this@DetailPagerAdapter.id)
								.apply {
									putString("arg:screen_name", "user_profile_badges")
								}
						}
					}

					else -> throw IllegalStateException()
				}
			}
		}
	}

	/**
	 * A count raised without a matching createFragment branch makes that new position throw
	 * IllegalStateException.
	 */
	override fun getItemCount(): Int {
		return when (kind) {
			0 -> 2
			else -> 5
		}
	}
}
