package app.banner2

import emptystate.FooterTimed

/** State holding the loaded thread ticket detail. */
internal data class Loaded(val threadTicketDetail: List<FooterTimed>) : ItemsProvider {
    override fun getItems() = threadTicketDetail
}
