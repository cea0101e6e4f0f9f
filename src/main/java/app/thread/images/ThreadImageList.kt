/*
 * Pairs a list of image slots with a nullable tracking pixel string.
 */
package app.thread.images

data class ThreadImageList(
    val threadImageSlots: List<ThreadImageSlot>,
    val displayTrackingPixel: String?
)
