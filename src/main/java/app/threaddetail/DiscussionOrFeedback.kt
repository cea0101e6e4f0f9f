/*
 * An event whose id also serves as its time, and which accepts only an equal event.
 */
package app.threaddetail

data class DiscussionOrFeedback(val id: Long) : ThreadDetailEvent2 {
    override fun getTimeMillis() = id

    override fun accepts(other: Any?) = this == other
}
