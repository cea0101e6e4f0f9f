/*
 * Holds the initial thread list and returns it directly as its items.
 */
package presentation.threadlist

import emptystate.FooterTimed

data class InitialState(val threadList: ArrayList<FooterTimed>) : ThreadViewState() {

    override fun isSingle(): Boolean = false

    override fun getItems(): List<FooterTimed> = threadList
}
