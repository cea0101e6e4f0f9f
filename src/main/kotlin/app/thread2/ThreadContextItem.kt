package app.thread2

import app.common.user.RegularThread

/**
 * A thread pinned into a listing by its context: its 0-based position, the display date in
 * milliseconds, its own title, the listing's UTM tag and an optional tracking pixel.
 */
data class ThreadContextItem(
    val thread: RegularThread,
    val position: Int,
    val displayDateInMilliseconds: Long,
    val title: String,
    val threadUtm: String?,
    val trackingPixelUrl: String?,
)
