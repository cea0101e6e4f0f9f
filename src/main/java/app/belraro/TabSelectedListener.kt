/*
 * Forwards tab selections to the shared view model: position 0 selects the deal tab and 1 the
 * voucher tab. Other positions, unselect events and reselect events do nothing.
 */
package app.belraro

import com.google.android.material.tabs.TabLayout

class TabSelectedListener(
    private val fragment: CheckUrlFragment
) : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab) {
        when (tab.position) {
            0 -> fragment.viewModel.selectDealTab()
            1 -> fragment.viewModel.selectVoucherTab()
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {

    }

    override fun onTabReselected(tab: TabLayout.Tab) {

    }
}
