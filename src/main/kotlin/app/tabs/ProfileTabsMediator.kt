package app.tabs

import androidx.fragment.app.FragmentManager
import androidx.viewpager2.widget.ViewPager2
import app.state.ExplorationSelectionListener
import com.google.android.material.tabs.TabLayout

/**
 * Tells the page of a tabbed screen when the user taps the tab it is already showing: the page
 * (found in [fragmentManager] under the tag ViewPager2's FragmentStateAdapter gives it) hears
 * [ExplorationSelectionListener.onReselected]. It listens from its creation on.
 */
class ProfileTabsMediator(
    private val fragmentManager: FragmentManager,
    private val viewPager: ViewPager2,
    tabLayout: TabLayout,
) : TabLayout.OnTabSelectedListener {

    init {
        tabLayout.addOnTabSelectedListener(this)
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
        val adapter = viewPager.adapter ?: return
        val page = fragmentManager.findFragmentByTag("f" + adapter.getItemId(tab.position))
        (page as? ExplorationSelectionListener)?.onReselected()
    }
}
