package app.banner2

/** State holding the loaded thread ticket detail. */
internal data class Loaded(override val threadTicketDetail: List<ActivityThreadDetailItem>) : ItemsProvider
