/*
 * Section state that hands back a loaded list of rows as its items.
 */
package app.screen

import emptystate.FooterTimed

/**
 * The list is returned as is by getItems, with no copy.
 */
data class Loaded(val userActionList: List<FooterTimed>) : SectionState() {

    override fun getItems(): List<FooterTimed> = userActionList
    override fun isRefreshing(): Boolean = true
}
