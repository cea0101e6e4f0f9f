package app.adapter.delegates

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.events.ContextProvider
import app.events.EventType
import app.exploration3.ViewPagerHost
import app.home.AppInstanceInfoCache
import androidx.lifecycle.ViewModelProvider
import app.tabcounter.updateUnreadCount
import com.pelnono.apps.android.presentation.InboxViewPagerFragmentOnViewCreatedInlinedRegisterViewPager2OnPageChangeCallbackClosure2
import app.support.doubleFlingVelocity
import com.google.android.material.tabs.TabLayoutMediator
import app.tabs.ProfileTabsMediator
import com.google.android.material.tabs.TabLayout
import com.tippingcanoe.hukd.R
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import presentation.threadlist.DiscussionTabsAdapter

class InboxFragment : Fragment(R.layout.fragment_inbox_viewpager2), ViewPagerHost {
    @Inject lateinit var appInstanceInfoCache: AppInstanceInfoCache
    @Inject lateinit var inboxDependency: ViewModelProvider.Factory
    private lateinit var viewPager: ViewPager2
    override fun getViewPager(): ViewPager2 = viewPager

    lateinit var pagerAdapter: DiscussionTabsAdapter

    lateinit var tabLayout: TabLayout

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val tabTitles = resources.getStringArray(R.array.tab_titles_inbox)

        pagerAdapter = DiscussionTabsAdapter(
            1,
            this,
            arguments?.getString("arg:extra_tracking_information"),
        )

        viewPager = view.findViewById(R.id.pager)
        viewPager.adapter = pagerAdapter
        viewPager.doubleFlingVelocity()

        tabLayout = view.findViewById<TabLayout>(R.id.tab_layout)
            ?: throw IllegalStateException("No tab_layout found in parent activity!")

        // attach each tab item to a spot in the viewpager2
        TabLayoutMediator(
            tabLayout,
            viewPager,
        ) { tab, position -> tab.text = tabTitles[position] }.attach()

        tabLayout.tabGravity = TabLayout.GRAVITY_FILL
        tabLayout.tabMode = TabLayout.MODE_AUTO

        // Give each tab a custom view with a counter
        for (i in 0 until tabLayout.tabCount) {
            tabLayout.getTabAt(i)?.let { tab ->
                tab.customView = LayoutInflater.from(tab.view.context)
                    .inflate(R.layout.tab_item_with_counter, tab.view, false)
            }
        }

        ProfileTabsMediator(
            fragmentManager = childFragmentManager,
            viewPager = viewPager,
            tabLayout = tabLayout,
        )

        val callback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) = requireActivity().invalidateMenu()
        }
        lifecycle.addObserver(
            InboxViewPagerFragmentOnViewCreatedInlinedRegisterViewPager2OnPageChangeCallbackClosure2(
                this,
                callback,
            )
        )

        if (savedInstanceState == null) { // only start at a given tab if this isn't a system-initiated change (such as from an orientation change)
            val selectedTab = arguments?.getInt("arg:selected_tab", 0) ?: 0
            viewPager.setCurrentItem(selectedTab, false)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        appInstanceInfoCache.unreadCounts.observe(viewLifecycleOwner) {
            tabLayout.getTabAt(0)?.updateUnreadCount(it.firstTabCount)
            tabLayout.getTabAt(1)?.updateUnreadCount(it.secondTabCount)
        }

        ContextProvider.handle(this, EventType.SCREEN_SHOWN)
    }

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }
}
