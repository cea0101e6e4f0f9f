/*
 * A no-argument function object that chooses an action by index and passes it to onEvent. Each
 * action it builds carries the stored context, the thread's id and the type's typeId.
 */
package app.threaddetail

import app.common.user.Comment
import com.pelnono.analytics.model.OcularContext
import com.pelnono.presentation.thread.ThreadType

class ThreadDetailTrackingLambda(
    private val onEvent: (ThreadDetailAction) -> Unit,
    private val context: OcularContext,
    private val thread: Comment,
    private val type: ThreadType,
    private val index: Int,
) : () -> Unit {
    override fun invoke() {
        // Only index 0 opens the feedback action. Any other value, such as 1 or -1, falls to the
        // discussion action.
        when (index) {
            0 -> StartFeedbackThreadActivity(
                ocularContext = context,
                threadId = thread.id,
                threadTypeId = type.typeId,
            )

            else -> StartDiscussionThreadActivity(
                ocularContext = context,
                threadId = thread.id,
                threadTypeId = type.typeId,
            )
        }.let(onEvent)
    }
}
