/*
 * Shows the discussion thread pages in a ViewPager2 and links them to a TabLayout owned by the
 * host activity. onViewCreated reads the group id, tracking string and initial tab from the
 * arguments, builds a DiscussionsPagerAdapter, binds tab titles from a string array and hands the
 * pager to ProfileTabsMediator. selectGroup pushes a group change into the activity-scoped
 * ExplorationViewModel, so other fragments of the same activity observe the same state.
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
import app.common.navigation.ExplorationViewModel
import app.display.UpdateGroup
import app.exploration3.ViewPagerHost
import app.support.doubleFlingVelocity
import app.tabs.ProfileTabsMediator
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.material.tabs.TabLayout
import com.tippingcanoe.hukd.R
import dagger.android.support.AndroidSupportInjection
import androidx.appcompat.view.ContextThemeWrapper

/**
 * Hosts the discussion thread tabs in a [ViewPager2].
 */
class DiscussionTabsFragment : Fragment(R.layout.fragment_viewpager2), ViewPagerHost {
    private lateinit var viewPager: ViewPager2
    override fun getViewPager(): ViewPager2 = viewPager
    lateinit var pagerAdapter: DiscussionsPagerAdapter
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Created lazily on first access using viewModelFactory, so the factory must be assigned
     * before selectGroup runs.
     */
    private val viewModel: ExplorationViewModel by activityViewModels { viewModelFactory }

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val groupId: Long?
        val arguments = this.arguments
        if (arguments != null) {
            // getLong yields 0 when the key is absent, so a missing id and any non-positive id
            // both become null.
            val id = arguments.getLong("arg:group_id")
            groupId = if (id <= 0L) null else id
        } else {
            groupId = null
        }
        val stringArray = resources.getStringArray(R.array.tab_titles_discussion_threads)
        val trackingInformation = this.arguments?.getString("arg:extra_tracking_information")
        pagerAdapter = DiscussionsPagerAdapter(this, groupId, trackingInformation)

        viewPager = view.findViewById(R.id.pager)
        viewPager.adapter = pagerAdapter
        viewPager.doubleFlingVelocity()
        // The tab strip lives in the activity layout, not in this fragment's view, so a host
        // without tab_layout fails here immediately.
        val tabLayout = activity?.findViewById<TabLayout>(R.id.tab_layout) ?: throw IllegalStateException("No tab_layout found in parent activity!")
        TabLayoutMediator(tabLayout, viewPager, TabTitleBinder(0, stringArray)).attach()

        ProfileTabsMediator(childFragmentManager, viewPager, tabLayout)

        // Only on first creation; after recreation the pager's restored state keeps the user's
        // page instead of jumping back to arg:selected_tab.
        if (savedInstanceState == null) {
            val args = this.arguments
            viewPager.setCurrentItem(args?.getInt("arg:selected_tab", 0) ?: 0, false)
        }
    }

    fun selectGroup(groupId: Long, analyticsEvent: String?) {
        val updateGroups = viewModel.stateLiveData
        // -1 stands for no group
        val selectedGroupId: Long? = if (groupId == -1L) null else groupId
        // Only -1 maps to null, so 0 or other negative ids are sent unchanged, together with the
        // false flag and the analytics event.
        updateGroups.setValue(UpdateGroup(selectedGroupId, false, analyticsEvent))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Wrapping the context with Theme_Pepper makes the constructor's layout inflate with that
        // theme applied over the host's.
        val cloneInContext = inflater.cloneInContext(ContextThemeWrapper(inflater.context, R.style.Theme_Pepper))
        return super.onCreateView(cloneInContext, container, savedInstanceState)
    }
}
