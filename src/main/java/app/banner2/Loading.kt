package app.banner2

import emptystate.FooterTimed

/** State while the thread ticket detail is loading. */
internal data class Loading(val threadTicketDetail: List<FooterTimed>) : ItemsProvider {
    override fun getItems() = threadTicketDetail
}
