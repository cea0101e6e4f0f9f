package app.banner2

/** Initial state holding the thread ticket detail. */
internal data class InitialState(override val threadTicketDetail: List<ActivityThreadDetailItem>) : ItemsProvider
