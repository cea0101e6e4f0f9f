package app.banner2

/** State while the thread ticket detail is loading. */
internal data class Loading(override val threadTicketDetail: List<ActivityThreadDetailItem>) : ItemsProvider
