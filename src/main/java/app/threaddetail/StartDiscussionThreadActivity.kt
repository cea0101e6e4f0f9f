/*
 * Thread detail action carrying context and ids; finishCurrentActivity defaults to true.
 */
package app.threaddetail

import com.pelnono.analytics.model.OcularContext

data class StartDiscussionThreadActivity(
    val ocularContext: OcularContext,
    val threadId: Long,
    val threadTypeId: Long,
    val finishCurrentActivity: Boolean = true
) : ThreadDetailAction()
