/*
 * Identifies the thread behind an image list and carries an optional tracking-pixel string.
 */
package app.threaddetail

import com.pelnono.presentation.thread.ThreadType

data class ThreadImageListDataHolder(
    val threadId: Long,
    val threadType: ThreadType,
    val threadImageListDisplayTrackingPixel: String?,
)
