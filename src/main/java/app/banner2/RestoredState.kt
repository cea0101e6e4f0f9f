package app.banner2

/** State holding a restored thread ticket detail. */
internal data class RestoredState(override val threadTicketDetail: List<ActivityThreadDetailItem>) : ItemsProvider
