/*
 * A ThreadListItem variant that adds an Int position and a title to the shared thread, display
 * time and tracking fields. Two instances are equal only when all six properties match, and
 * hashCode follows the same six fields in declaration order.
 */
package app.sponsored2

import app.common.user.RegularThread

class PinnedThread(
    override val thread: RegularThread,
    override val displayDateInMilliseconds: Long,
    override val threadUtm: String?,
    override val trackingPixelUrl: String?,
    @JvmField val position: Int, // position
    val title: String // title
) : ThreadListItem() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PinnedThread) return false
        return if (thread != other.thread) false else if (displayDateInMilliseconds != other.displayDateInMilliseconds) false else if (threadUtm != other.threadUtm) false else if (trackingPixelUrl != other.trackingPixelUrl) false else if (position != other.position) false else title == other.title
    }

    /**
     * Standard 31-multiplier chain. Each nullable tracking string contributes 0 when it is null.
     */
    override fun hashCode(): Int {
        var result = thread.hashCode()
        result = 31 * result + displayDateInMilliseconds.hashCode()
        result = 31 * result + (threadUtm?.hashCode() ?: 0)
        result = 31 * result + (trackingPixelUrl?.hashCode() ?: 0)
        // Position enters as its raw Int. Positions 3 and 4, with everything else equal, give
        // final hashes exactly 31 apart because of the last multiply.
        result = 31 * result + position
        result = 31 * result + title.hashCode()
        return result
    }

    override fun toString(): String {
        return "PinnedThread(thread=$thread, displayDateInMilliseconds=$displayDateInMilliseconds, threadUtm=$threadUtm, trackingPixelUrl=$trackingPixelUrl, position=$position, title=$title)"
    }
}
