package app.screen

import emptystate.FooterTimed

/**
 * Section state that keeps the rows already shown while loading. It reports refreshing from a flag
 * that is false unless set.
 */
data class Loading(
    val userActionList: List<FooterTimed>,
    val swipeRefreshLayoutEnabled: Boolean = false
) : SectionState() {

    override fun getItems(): List<FooterTimed> = userActionList
    override fun isRefreshing(): Boolean = swipeRefreshLayoutEnabled

}
