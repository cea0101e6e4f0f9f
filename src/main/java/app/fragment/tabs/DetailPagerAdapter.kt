package app.fragment.tabs

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.data.QueryExecutor
import app.fragment.UserFeature
import app.fragment.UserStatisticsBadgesFragment
import app.hash.HashCombiner
import app.model.ExplorationCriteriaTab
import app.model.ThreadListWhereabouts
import app.pager.ExplorationPagerAdapter
import app.screen.UserActionListFragment
import app.util.KeyValuePair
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
) : ExplorationPagerAdapter(parentFragment) {

	/**
	 * Positions must stay below getItemCount for the same kind; any other position throws
	 * IllegalStateException.
	 */
	override fun createFragment(position: Int): Fragment {
		when (kind) {
			0 -> {
				when (position) {
					0 -> {
						// The event tabs show the HOT list at position 0 and the NEW list at
						// position 1, both queried by the event id.
						return ThreadListFragment(0).apply {
							arguments = QueryExecutor.createBundle(
								KeyValuePair(
									"arg:criteria",
									Criteria(
										tab = ExplorationCriteriaTab.HOT,
										eventQuery = id,
										whereabouts = ThreadListWhereabouts.EVENT
									)
								),
								KeyValuePair("arg:screen_name", "event"),
								KeyValuePair("arg:extra_tracking_information", extraTrackingInformation),
								KeyValuePair("arg:ask_for_history_item", false)
							)
						}
					}

					1 -> {
						return ThreadListFragment(0).apply {
							arguments = QueryExecutor.createBundle(
								KeyValuePair(
									"arg:criteria",
									Criteria(
										tab = ExplorationCriteriaTab.NEW,
										eventQuery = id,
										whereabouts = ThreadListWhereabouts.EVENT
									)
								),
								KeyValuePair("arg:screen_name", "event"),
								KeyValuePair("arg:extra_tracking_information", extraTrackingInformation),
								KeyValuePair("arg:ask_for_history_item", false)
							)
						}
					}

					else -> throw IllegalStateException()
				}
			}

			else -> {
				// For user profiles, id is the user id: activities, deals, discussions,
				// statistics, badges in that order.
				when (position) {
					0 -> {
						// This tab builds its Bundle directly and does not pass the extra tracking
						// information.
						return UserActionListFragment(0).apply {
							arguments = Bundle().apply {
								putLong("arg:user_id", id)
								putString("arg:screen_name", "user_profile_activities")
							}
						}
					}

					1 -> {
						return ThreadListFragment(0).apply {
							arguments = QueryExecutor.createBundle(
								KeyValuePair(
									"arg:criteria",
									Criteria(
										tab = ExplorationCriteriaTab.DEALS,
										userQuery = id,
										whereabouts = ThreadListWhereabouts.USER
									)
								),
								KeyValuePair("arg:screen_name", "user_profile_deals"),
								KeyValuePair("arg:extra_tracking_information", extraTrackingInformation),
								KeyValuePair("arg:ask_for_history_item", false)
							)
						}
					}

					2 -> {
						return ThreadListFragment(0).apply {
							arguments = QueryExecutor.createBundle(
								KeyValuePair(
									"arg:criteria",
									Criteria(
										tab = ExplorationCriteriaTab.DISCUSSIONS,
										userQuery = id,
										whereabouts = ThreadListWhereabouts.USER
									)
								),
								KeyValuePair("arg:screen_name", "user_profiles_discussions"),
								KeyValuePair("arg:extra_tracking_information", extraTrackingInformation),
								KeyValuePair("arg:ask_for_history_item", false)
							)
						}
					}

					3 -> {
						return UserStatisticsBadgesFragment().apply {
							// Only the user id and the screen name are passed here; the extra
							// tracking information is not.
							arguments = HashCombiner.createLongBundle(2, id, "arg:user_id")
								.apply {
									putString("arg:screen_name", "user_profile_statistics")
								}
						}
					}

					4 -> {
						return UserFeature().apply {
							arguments = HashCombiner.createLongBundle(2, id, "arg:user_id")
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
	 * Must match the positions handled in createFragment: 2 for events, 5 for profiles.
	 */
	override fun getItemCount(): Int {
		return when (kind) {
			0 -> 2
			else -> 5
		}
	}
}
