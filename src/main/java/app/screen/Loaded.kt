package app.screen

import collections.ItemList
import emptystate.FooterTimed

data class Loaded(val userActionList: ItemList) : SectionState() {

    override val items: List<FooterTimed> get() = userActionList
    /**
     * Always reports refreshing, so a loaded list still shows the refresh indicator.
     */
    override val isRefreshing: Boolean get() = true
}
