package app.screen

import emptystate.FooterTimed

data class RestoredState(
    val userActionList: List<FooterTimed>,
    val swipeRefreshLayoutEnabled: Boolean = false
) : SectionState() {
    override val items: List<FooterTimed> get() = userActionList
    /**
     * Refresh indicator state is carried over from the flag given at restore.
     */
    override val isRefreshing: Boolean get() = swipeRefreshLayoutEnabled

}
