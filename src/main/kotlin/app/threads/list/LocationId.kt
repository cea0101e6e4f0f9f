package app.threads.list

/** The id of a location a local thread is posted for. */
data class LocationId(val value: Long)
