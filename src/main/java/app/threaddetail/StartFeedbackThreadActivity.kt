package app.threaddetail

import com.pelnono.analytics.model.OcularContext

/**
 * Action to start the feedback thread activity.
 */
data class StartFeedbackThreadActivity(
    val ocularContext: OcularContext,
    val threadId: Long,
    val threadTypeId: Long,
    val finishCurrentActivity: Boolean = true
) : ThreadDetailAction()
