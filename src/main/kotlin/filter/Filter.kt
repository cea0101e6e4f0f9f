package filter

/**
 * The value of a Pepper-Include-Counters header: the counters (unseen_activities,
 * unseen_messages...) the server is asked to send back in the answer's headers. Retrofit writes
 * it with toString, comma-separated.
 */
data class Filter(val counters: List<String>) {
    override fun toString(): String = counters.joinToString(",")
}
