/*
 * Groups three counters stored as strings, not numbers, with an optional next-update value.
 */
package app.thread2

data class NorveVex(
    val views: String,
    val visits: String,
    val clicks: String,
    val nextUpdateIn: NextUpdateIn?
)
