package app.threads.list

import app.common.user.RegularThread as CommentFilter

/**
 * trackingPixel is null when no pixel accompanies the thread.
 */
data class PepperThreadRegularAndTrackingPixel(
    val thread: CommentFilter,
    val trackingPixel: String?
)
