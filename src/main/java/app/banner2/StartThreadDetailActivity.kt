package app.banner2

import app.ids.LongId
import com.pelnono.analytics.model.OcularContext
import com.pelnono.presentation.thread.ThreadType

/** Action starting the thread detail activity for a voucher thread. */
internal data class ThreadDetailRequest(
    val threadId: LongId,
    val ocularContext: OcularContext,
    val extraTrackingInformation: String?,
    val welrezoRecommendationId: String?,
) : MarkerState {
    /**
     * Fixed for every instance, so this action always opens a voucher thread whatever the thread
     * id.
     */
    val threadType: ThreadType = ThreadType.VOUCHER
}
