/*
 * Identifies a thread in the header and carries its type, status, optional destination, and
 * optional impression pixel URL and click event for tracking.
 */
package app.threaddetail

import app.display.OcularOnClickEvent
import app.model.ThreadStatus
import com.pelnono.presentation.model.Destination
import com.pelnono.presentation.thread.ThreadType

data class ThreadHeaderDataHolder(
    val threadId: Long,
    val threadType: ThreadType,
    val status: ThreadStatus,
    val destination: Destination?,
    val impressionTrackingPixelUrl: String?,
    val ocularOnClickEvent: OcularOnClickEvent?
)
