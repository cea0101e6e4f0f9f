/*
 * Hosts the feedback thread tabs in a ViewPager2 whose tab strip belongs to the activity.
 * Injection runs in onAttach, and onCreateView inflates with a themed context. onViewCreated then
 * builds the adapter, links the activity's TabLayout through TabLayoutMediator and
 * ProfileTabsMediator, and picks the start tab on first creation. refreshData needs viewPager, so
 * it may only be called after onViewCreated.
 */
package presentation.threadlist

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.tippingcanoe.hukd.R
import app.exploration3.ViewPagerHost
import app.common.navigation.ExplorationViewModel
import app.display.UpdateExtraTrackingInformation
import dagger.android.support.AndroidSupportInjection
import androidx.appcompat.view.ContextThemeWrapper
import app.tabs.ProfileTabsMediator
import app.support.doubleFlingVelocity
import javax.inject.Inject

/**
 * Shows the feedback thread tabs in a ViewPager2 and binds them to the
 * tab layout of the parent activity.
 */
internal class FeedbackThreadsFragment : Fragment(R.layout.fragment_viewpager2), ViewPagerHost {

    /**
     * Assigned in onViewCreated; reading it earlier throws because it is lateinit.
     */
    lateinit var pagerAdapter: DiscussionTabsAdapter

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Scoped to the activity, so other fragments of that activity see the same instance; the
     * factory must be injected before first access.
     */
    private val viewModel: ExplorationViewModel by activityViewModels { viewModelFactory }

    private lateinit var viewPager: ViewPager2
    override fun getViewPager(): ViewPager2 = viewPager

    override fun onAttach(context: Context) {
        // Injection comes before super.onAttach, so viewModelFactory is set before any fragment
        // code can reach the view model.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Titles are matched to pages by position through TabTitleBinder.
        val tabTitles = resources.getStringArray(R.array.tab_titles_feedback_threads)
        // May be null when the argument is absent; the adapter receives it as is.
        val trackingInformation = arguments?.getString("arg:extra_tracking_information")

        viewPager = view.findViewById(R.id.pager)
        pagerAdapter = DiscussionTabsAdapter(0, this, trackingInformation)
        viewPager.adapter = pagerAdapter

        viewPager.doubleFlingVelocity()

        // Throws IllegalStateException if the fragment is detached or the activity layout has no
        // tab_layout.
        val parentTabs = activity?.findViewById<TabLayout>(R.id.tab_layout)
            ?: error("No tab_layout found in parent activity!")

        TabLayoutMediator(parentTabs, viewPager, TabTitleBinder(0, tabTitles)).attach()

        // Also binds the same parent tabs, using the child fragment manager that holds the pages.
        ProfileTabsMediator(childFragmentManager, viewPager, parentTabs)

        // Only on first creation; after recreation ViewPager2 restores its own page.
        if (savedInstanceState == null) {
            // Falls back to page 0 when there are no arguments or the key is missing.
            val startPos = arguments?.getInt("arg:selected_tab", 0) ?: 0
            viewPager.setCurrentItem(startPos, false)
        }
    }

    /** Hands a new intent's tracking information to the pages through the activity's shared view model. */
    fun pushExtraTrackingInformation(extraTrackingInformation: String?) {
        viewModel.stateLiveData.value = UpdateExtraTrackingInformation(extraTrackingInformation)
    }

    /** Reloads the page on screen (the pager adapter tags its pages "f" + position). */
    fun refreshData() {
        (childFragmentManager.findFragmentByTag("f" + viewPager.currentItem) as? ThreadListFragment)?.onRefresh()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val themedContext = ContextThemeWrapper(
            inflater.context,
            R.style.Theme_Pepper
        )
        // Fragment's default onCreateView inflates the layout given to the constructor, here
        // through an inflater themed with Theme_Pepper.
        return super.onCreateView(inflater.cloneInContext(themedContext), container, savedInstanceState)
    }
}
