/*
 * Shows a user's profile as swipeable ViewPager2 pages whose tabs live in the hosting activity's
 * tab layout. onAttach injects first. onCreateView inflates the fragment layout through a themed
 * inflater. onViewCreated builds the pager adapter from the arguments, links the activity's tabs
 * to the pager and picks the starting tab only on first creation.
 */
package app.adapter.delegates

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2
import app.common.navigation.ExplorationViewModel
import dagger.android.support.AndroidSupportInjection
import app.exploration3.ViewPagerHost
import app.fragment.tabs.DetailPagerAdapter
import app.header.AppBarTabActivity
import app.support.doubleFlingVelocity
import app.tabs.ProfileTabsMediator
import androidx.appcompat.view.ContextThemeWrapper
import com.google.android.material.tabs.TabLayoutMediator
import com.tippingcanoe.hukd.R

class UserProfileTabsFragment : Fragment(R.layout.fragment_viewpager2), ViewPagerHost {
    lateinit var viewModelStoreOwner: androidx.lifecycle.ViewModelProvider.Factory

    /**
     * The factory lambda is read lazily when viewModel is first accessed, so viewModelStoreOwner
     * must be set by then.
     */
    private val viewModel by activityViewModels<ExplorationViewModel> { viewModelStoreOwner }

    private lateinit var pagerAdapter: DetailPagerAdapter

    private lateinit var viewPager: ViewPager2

    override fun getViewPager(): ViewPager2 = viewPager

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This throws only when arguments is null; a missing key gives 0 from getLong.
        val userId = arguments?.getLong("arg:user_id")!!
        val tabTitles = resources.getStringArray(R.array.tab_titles_user_profile)

        val trackingInformation = arguments?.getString("arg:extra_tracking_information")
        pagerAdapter = DetailPagerAdapter(this, userId, trackingInformation, 1)

        viewPager = view.findViewById(R.id.pager)
        viewPager.adapter = pagerAdapter
        viewPager.doubleFlingVelocity()

        // The tab layout belongs to the hosting activity, not to this fragment's view
        val tabLayout = (activity as AppBarTabActivity?)?.tabLayout
            ?: throw IllegalStateException("No tab_layout found in parent activity!")

        // This must come after the adapter is set, because attach requires one. Titles are indexed
        // by page position, so the array needs at least as many entries as there are pages.
        TabLayoutMediator(
            tabLayout,
            viewPager
        ) { tab, position -> tab.text = tabTitles[position] }.attach()

        ProfileTabsMediator(childFragmentManager, viewPager, tabLayout)

        // On recreation ViewPager2 restores its own current page, so the argument applies only the
        // first time; without it the first tab is used.
        if (savedInstanceState == null) {
            val defaultPosition = arguments?.getInt("arg:selected_tab", 0) ?: 0
            viewPager.setCurrentItem(defaultPosition, false)
        }
    }

    override fun onAttach(context: android.content.Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: android.view.LayoutInflater,
        container: android.view.ViewGroup?,
        savedInstanceState: Bundle?
    ): android.view.View? {
        // Inflate the layout with the Pepper theme applied
        val lightInflater = inflater.cloneInContext(
            ContextThemeWrapper(inflater.context, R.style.Theme_Pepper)
        )
        // The base implementation inflates the constructor's layout id with the Theme_Pepper
        // inflater, so views resolve attributes from that theme.
        return super.onCreateView(lightInflater, container, savedInstanceState)
    }
}
