/*
 * Shows a user's profile as swipeable ViewPager2 pages, with tabs from a TabLayout inside this
 * fragment's own layout rather than the activity's. Injection happens in onAttach, and the layout
 * is inflated under Theme_Pepper. onViewCreated builds the pager from the arguments, connects tabs
 * and pager, and chooses the starting page.
 */
package app.adapter.delegates

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2
import app.common.navigation.ExplorationViewModel
import dagger.android.support.AndroidSupportInjection
import app.exploration3.ViewPagerHost
import app.fragment.tabs.DetailPagerAdapter
import app.support.doubleFlingVelocity
import app.tabs.ProfileTabsMediator
import androidx.appcompat.view.ContextThemeWrapper
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.material.tabs.TabLayout
import com.tippingcanoe.hukd.R

class UserProfileTabsLightFragment : Fragment(R.layout.fragment_viewpager2_tablayout_light), ViewPagerHost {
    lateinit var viewModelStoreOwner: androidx.lifecycle.ViewModelProvider.Factory

    /**
     * The factory is read only when viewModel is first used, so viewModelStoreOwner must be
     * assigned before that.
     */
    private val viewModel by activityViewModels<ExplorationViewModel> { viewModelStoreOwner }

    private lateinit var pagerAdapter: DetailPagerAdapter

    private lateinit var viewPager: ViewPager2

    override fun getViewPager(): ViewPager2 = viewPager

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A null arguments bundle throws here; an absent key gives user id 0.
        val userId = arguments?.getLong("arg:user_id")!!
        val tabTitles = resources.getStringArray(R.array.tab_titles_user_profile)

        val trackingInformation = arguments?.getString("arg:extra_tracking_information")
        pagerAdapter = DetailPagerAdapter(this, userId, trackingInformation, 1)

        viewPager = view.findViewById(R.id.pager)
        viewPager.adapter = pagerAdapter
        viewPager.doubleFlingVelocity()

        // findViewById returns null when the layout lacks this id, and the elvis turns that into
        // an IllegalStateException.
        val tabLayout = view.findViewById<TabLayout>(R.id.tab_layout)
            ?: throw IllegalStateException("No TabLayout with ID `tab_layout` found !")

        // The adapter is already set, as attach requires. Each tab takes tabTitles[position], so
        // the array must cover every page.
        TabLayoutMediator(
            tabLayout,
            viewPager
        ) { tab, position -> tab.text = tabTitles[position] }.attach()

        ProfileTabsMediator(childFragmentManager, viewPager, tabLayout)
        // ViewPager2 restores its page after recreation, so the requested tab is applied only on
        // first creation and defaults to 0.
        if (savedInstanceState == null) {
            val defaultPosition = arguments?.getInt("arg:selected_tab", 0) ?: 0

            viewPager.setCurrentItem(defaultPosition, false)
        }
    }

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout with the Pepper theme applied
        val lightInflater = inflater.cloneInContext(
            ContextThemeWrapper(inflater.context, R.style.Theme_Pepper)
        )
        // The inflater clone carries Theme_Pepper, and the base onCreateView inflates the
        // constructor's layout with it.
        return super.onCreateView(lightInflater, container, savedInstanceState)
    }
}
