package com.pelnono.apps.android.presentation

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2
import app.common.navigation.ExplorationViewModel
import app.exploration3.ViewPagerHost
import app.fragment.tabs.DetailPagerAdapter
import app.support.doubleFlingVelocity
import app.tabs.ProfileTabsMediator
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.tippingcanoe.hukd.R

/**
 * The tabbed pager of another user's profile (UserProfileActivity, under the profile header):
 * the user's activities, deals, discussions, statistics and badges (DetailPagerAdapter kind 1),
 * under a tab strip of its own. The activity hands a new user to the pages through [viewModel]'s
 * stateLiveData (an UpdateUser), which the thread lists follow.
 */
class UserProfileViewPagerFragment : Fragment(R.layout.fragment_viewpager2_tablayout_light), ViewPagerHost {

    /** Shared with the activity and the pages' thread lists. */
    val viewModel = activityViewModels<ExplorationViewModel>()

    private lateinit var viewPager: ViewPager2

    override fun getViewPager(): ViewPager2 = viewPager

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The activity always passes the user id; a missing one fails here.
        val userId = requireArguments().getLong("arg:user_id")
        val extraTrackingInformation = arguments?.getString("arg:extra_tracking_information")
        val tabTitles = resources.getStringArray(R.array.tab_titles_user_profile)

        viewPager = view.findViewById(R.id.pager)
        viewPager.adapter = DetailPagerAdapter(this, userId, extraTrackingInformation, 1)
        viewPager.doubleFlingVelocity()
        val tabLayout = view.findViewById<TabLayout>(R.id.tab_layout) ?: throw IllegalStateException("No tab_layout found !")
        TabLayoutMediator(tabLayout, viewPager) { tab, position -> tab.text = tabTitles[position] }.attach()
        ProfileTabsMediator(childFragmentManager, viewPager, tabLayout)

        // A restored pager keeps its page; the argument tab applies on first creation only.
        if (savedInstanceState == null) {
            viewPager.setCurrentItem(arguments?.getInt("arg:selected_tab", 0) ?: 0, false)
        }
    }
}
