/*
 * Tab configuration strategy for TabLayoutMediator that, for every kind, sets each tab's text to
 * the title at the same index; tabTitles must hold at least as many entries as the pager has
 * pages.
 */
package presentation.threadlist

import app.exploration2.ExplorationThreadListFragment
import com.pelnono.presentation.model.Criteria
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class TabTitleBinder(private val kind: Int, private val tabTitles: Array<String>) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        when (kind) {
            3 -> {
                val criteria: Criteria = ExplorationThreadListFragment.DEALS_CRITERIA
                tab.setText(tabTitles[position])
            }
            else -> {
                tab.setText(tabTitles[position])
            }
        }
    }
}
