/*
 * Section state rebuilt from saved rows. Its refreshing flag is false unless the caller sets it.
 */
package app.screen

import emptystate.FooterTimed

data class RestoredState(
    val userActionList: List<FooterTimed>,
    val swipeRefreshLayoutEnabled: Boolean = false
) : SectionState() {
    override fun getItems(): List<FooterTimed> = userActionList
    override fun isRefreshing(): Boolean = swipeRefreshLayoutEnabled

}
