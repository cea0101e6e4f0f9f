package app.feed3

/**
 * Comma separated list of the counters the server should include with a response.
 */
data class FeedFilter(val value: String) {
    /**
     * toString returns the raw list, so it can be sent unchanged.
     */
    override fun toString() = value
}
