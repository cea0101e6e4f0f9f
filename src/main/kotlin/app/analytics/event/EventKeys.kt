package app.analytics.event

/**
 * Query parameter names of the tracking pixel URLs.
 */
object EventKeys {
    const val USER_ID = "user_id"
}
