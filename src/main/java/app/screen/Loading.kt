package app.screen

import emptystate.FooterTimed

data class Loading(
    val userActionList: List<FooterTimed>,
    val swipeRefreshLayoutEnabled: Boolean = false
) : SectionState() {

    override val items: List<FooterTimed> get() = userActionList
    /**
     * Refresh indicator follows the flag, which defaults to off while loading.
     */
    override val isRefreshing: Boolean get() = swipeRefreshLayoutEnabled

}
