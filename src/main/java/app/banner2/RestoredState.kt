package app.banner2

import emptystate.FooterTimed

/** State holding a restored thread ticket detail. */
internal data class RestoredState(val threadTicketDetail: List<FooterTimed>) : ItemsProvider {
    override fun getItems() = threadTicketDetail
}
