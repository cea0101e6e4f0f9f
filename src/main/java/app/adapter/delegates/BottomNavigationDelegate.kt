/*
 * Swaps the fragment in the main content container whenever a bottom item is selected, and keeps a
 * saved state per item so that returning to an item restores it. The constructor restores those
 * states from the instance state and, on a fresh start only, selects the initial item. Each
 * selection saves the outgoing fragment's state, builds the new fragment with its arguments and
 * updates the shared home back stack when there is one. The toolbar and header delegates are told
 * of the selection only after the transaction commits.
 */
package app.adapter.delegates

import android.os.Bundle
import android.util.SparseArray
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commit
import app.fragment.SearchSuggestionFragment
import thread.mainlist.MainViewPagerFragment
import com.pelnono.presentation.home.BottomItem
import com.tippingcanoe.hukd.R
import androidx.core.os.BundleCompat

class BottomNavigationDelegate(
    private val homeState: HomeNavigationState?,
    private val toolbarDelegate: ToolbarDelegate,
    private val mainActivityHeaderDelegate: MainActivityHeaderDelegate,
    val fragmentManager: FragmentManager,
    initialItem: BottomItem,
    savedInstanceState: Bundle?
) {

    // Saved fragment states, keyed by the bottom item id.
    val savedStates: SparseArray<Fragment.SavedState>

    init {
        // The whole map lives in one nested bundle holding two parallel arrays: item ids and their
        // saved states at matching indexes.
        val fragmentStateBundle = savedInstanceState?.getBundle("state:bottom_navigation_fragment_manager")

        val keys = fragmentStateBundle?.getIntArray("state:fragment_saved_state_keys")
        val values = savedInstanceState
            ?.getBundle("state:bottom_navigation_fragment_manager")
            ?.let {
                BundleCompat.getParcelableArray(it, "state:fragment_saved_state_values", Fragment.SavedState::class.java)
            }
            ?.let { parcelables -> Array(parcelables.size) { parcelables[it] as Fragment.SavedState? } }

        savedStates = SparseArray<Fragment.SavedState>().apply {
            // The states are restored only if both arrays are present and equally long; otherwise
            // the map starts empty and every item opens fresh.
            if (keys != null && values != null && keys.size == values.size) {
                keys.forEachIndexed { index, key ->
                    append(key, values[index])
                }
            }
        }

        // On restore, the fragment manager brings back the previous content fragment itself, so
        // creating one here would replace it.
        if (savedInstanceState == null) {
            selectItem(initialItem)
        }
    }

    fun selectItem(item: BottomItem) {
        // The outgoing fragment's state is saved under the id of the item that matches its type; a
        // fragment of any other type is replaced without saving.
        val oldFragment = fragmentManager.findFragmentById(R.id.activity_main_content)
        if (oldFragment != null) {
            fragmentManager.saveFragmentInstanceState(oldFragment)?.also {
                when (oldFragment) {
                    is MainViewPagerFragment -> {
                        savedStates.put(R.id.bottom_item_home, it)
                    }

                    is UserActivityListFragment -> {
                        savedStates.put(R.id.bottom_item_notifications, it)
                    }

                    is SearchSuggestionFragment -> {
                        savedStates.put(R.id.bottom_item_search, it)
                    }

                    is InboxFragment -> {
                        savedStates.put(R.id.bottom_item_inbox, it)
                    }

                    is TabbedProfileFragment -> {
                        savedStates.put(R.id.bottom_item_profile, it)
                    }

                }
            }
        }

        // Home, Profile and Inbox get their tab position and tracking source as arguments;
        // Notifications and Search take none.
        val newFragment = when (item) {
            is BottomItem.Home -> {
                MainViewPagerFragment().apply {
                    arguments = bundleOf(
                        "arg:selected_tab" to item.tabPosition,
                        "arg:time_frame" to item.timeFrame,
                        "arg:extra_tracking_information" to item.extraTrackingInformation,
                    )
                }
            }

            BottomItem.Notifications -> UserActivityListFragment()
            BottomItem.Search -> SearchSuggestionFragment()
            is BottomItem.Profile -> TabbedProfileFragment().apply {
                arguments = bundleOf(
                    "arg:selected_tab" to item.selectedTabIndex,
                    "arg:extra_tracking_information" to item.extraTrackingInformation,
                )
            }

            is BottomItem.Inbox -> InboxFragment().apply {
                arguments = bundleOf(
                    "arg:selected_tab" to item.selectedTabIndex,
                    "arg:extra_tracking_information" to item.extraTrackingInformation,
                )
            }
        }
        // An item that is not enabled is marked enabled and opens without its saved state; once
        // enabled, later selections restore any state stored for its id.
        if (!item.enabled) {
            item.enabled = true
        } else {
            val state = savedStates.get(item.itemId)
            newFragment.setInitialSavedState(state)
        }
        // For example, with [Home, Search], choosing Profile gives [Home, Profile]. With only
        // [Home], choosing Search resets the stack to the home item and gives [homeItem, Search].
        // Choosing Home always leaves just [Home].
        if (homeState != null) {
            val backStack = homeState.backStack
            if (item is BottomItem.Home) {
                backStack.clear()
                backStack.addLast(item)
            } else {
                if (backStack.size > 1) {
                    backStack.removeLast()
                } else {
                    backStack.clear()
                    backStack.addLast(homeState.homeItem)
                }
                backStack.addLast(item)
            }
        }
        fragmentManager.commit {
            replace(R.id.activity_main_content, newFragment)
            // The toolbar and the header follow the selection only once the transaction has been
            // committed.
            runOnCommit {
                toolbarDelegate.onItemSelected(item)
                mainActivityHeaderDelegate.onItemSelected(item)
            }
        }
    }
}
