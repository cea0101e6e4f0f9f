package app.banner2

import emptystate.FooterTimed

/** Initial state holding the thread ticket detail. */
internal data class InitialState(val threadTicketDetail: List<FooterTimed>) : ItemsProvider {
    override fun getItems() = threadTicketDetail
}
