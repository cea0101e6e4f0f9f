/*
 * Shows an event's two thread tabs in a ViewPager2, linked to a TabLayout that belongs to the host
 * activity, not to this fragment's view. onAttach injects the view-model factory, and
 * onViewCreated reads the event id from the arguments and builds a kind-0 DetailPagerAdapter.
 * pushExtraTrackingInformation later swaps in a new adapter for another event and posts the
 * tracking information to the activity's shared view model. Both methods that use the pager need
 * onViewCreated to have run first.
 */
package app.fragment.tabs

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import androidx.fragment.app.activityViewModels
import app.common.navigation.ExplorationViewModel
import app.exploration3.ViewPagerHost
import dagger.android.support.AndroidSupportInjection
import app.support.doubleFlingVelocity
import app.tabs.ProfileTabsMediator
import androidx.appcompat.view.ContextThemeWrapper
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.material.tabs.TabLayout
import com.tippingcanoe.hukd.R
import presentation.threadlist.TabTitleBinder
import presentation.threadlist.ThreadListFragment
import app.display.UpdateExtraTrackingInformation

/**
 * Fragment that shows the thread tabs of an event.
 *
 */
class EventThreadsTabsFragment : Fragment(R.layout.fragment_viewpager2), ViewPagerHost {

    /**
     * Replaced, not updated, when another event arrives. It is set in onViewCreated, so
     * pushExtraTrackingInformation before then throws UninitializedPropertyAccessException.
     */
    private lateinit var pagerAdapter: DetailPagerAdapter

    // The activity's shared exploration view model, from the injected factory.
    private val viewModel: ExplorationViewModel by activityViewModels { sharedViewModelOwner }

    /**
     * getViewPager also throws if it is called before onViewCreated has assigned this field.
     */
    private lateinit var viewPager: ViewPager2
    override fun getViewPager(): ViewPager2 = viewPager

    /**
     * Set by injection in onAttach. The viewModel delegate reads it only on first access, so
     * viewModel must not be used before onAttach.
     */
    lateinit var sharedViewModelOwner: ViewModelProvider.Factory

    override fun onAttach(context: Context) {
        // Injects before super.onAttach, so the injected fields are already set for the rest of
        // the lifecycle.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // getLong returns 0 for a missing key, so the !! fails only when there are no arguments at
        // all; a missing id quietly becomes event 0.
        val eventId = arguments?.getLong("arg:event_id")!!

        // Fetch static tab titles
        val tabTitles = resources.getStringArray(R.array.tab_titles_event_deal_threads)
        val extraTrackingInformation = arguments?.getString("arg:extra_tracking_information")
        pagerAdapter = DetailPagerAdapter(this, eventId, extraTrackingInformation, 0)

        viewPager = view.findViewById(R.id.pager)
        viewPager.adapter = pagerAdapter
        viewPager.doubleFlingVelocity()

        // checkNotNull throws IllegalStateException with this message when the activity has no
        // tab_layout.
        val tabLayout = activity?.findViewById<TabLayout>(R.id.tab_layout)
        checkNotNull(tabLayout) {
            "No tab_layout found in parent activity!"
        }

        // attach must come after the adapter is set, because TabLayoutMediator.attach throws
        // IllegalStateException when the ViewPager2 has no adapter.
        TabLayoutMediator(
            tabLayout,
            viewPager,
            TabTitleBinder(2, tabTitles)
        ).attach()

        ProfileTabsMediator(
            fragmentManager = childFragmentManager,
            viewPager = viewPager,
            tabLayout = tabLayout
        )

        if (savedInstanceState == null) {
            // Go to the defined default tab
            val defaultTab = arguments?.getInt("arg:selected_tab", 0) ?: 0
            // Only on first creation, because after recreation ViewPager2 restores its own current
            // item. getInt defaults to 0, ?: 0 covers missing arguments, and ViewPager2 clamps
            // out-of-range values, so 7 becomes tab 1. Passing false jumps to the tab without
            // animation.
            viewPager.setCurrentItem(defaultTab, false)
        }
    }

    /**
     * Another event opened on this screen (EventActivity.onNewIntent): its two lists replace the old ones, and the
     * shared view model gets the new tracking information (as FeedbackThreadsFragment hands it on).
     */
    fun pushExtraTrackingInformation(eventId: Long, extraTrackingInformation: String?) {
        // Stores the new id in the arguments, where onViewCreated reads it after recreation;
        // nothing is stored if there are no arguments.
        arguments?.putLong("arg:event_id", eventId)
        pagerAdapter = DetailPagerAdapter(this, eventId, extraTrackingInformation, 0)
        // The new adapter makes ViewPager2 build its pages anew from the new event id.
        viewPager.adapter = pagerAdapter
        viewModel.stateLiveData.value = UpdateExtraTrackingInformation(extraTrackingInformation)
    }

    /** Reloads the page on screen (the pager adapter tags its pages "f" + position). */
    fun refreshData() {
        (childFragmentManager.findFragmentByTag("f" + viewPager.currentItem) as? ThreadListFragment)?.onRefresh()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Wraps the inflater's context in Theme_Pepper, so super inflates the constructor's layout
        // with that theme's attributes.
        val themeContext = ContextThemeWrapper(inflater.context, R.style.Theme_Pepper)
        return super.onCreateView(inflater.cloneInContext(themeContext), container, savedInstanceState)
    }
}
