/*
 * A no-argument function object that builds a StartDealThreadAction and passes it to onAction. The
 * action is built from the stored context, the thread's id, the type's typeId and the two optional
 * tracking strings.
 */
package app.threaddetail

import app.common.user.Comment
import com.pelnono.analytics.model.OcularContext
import com.pelnono.presentation.thread.ThreadType

class ThreadDetailActionLambda(
  private val onAction: (ThreadDetailAction) -> Unit,
  private val context: OcularContext,
  private val thread: Comment,
  private val type: ThreadType,
  private val extraTrackingInformation: String?,
  private val welrezoRecommendationId: String?,
) : () -> Unit {
    /**
     * Each call builds a new action, so invoking it twice sends two actions; null tracking strings
     * are passed on unchanged.
     */
    override fun invoke() {
        StartDealThreadAction(
            ocularContext = context,
            threadId = thread.id,
            threadTypeId = type.typeId,
            extraTrackingInformation = extraTrackingInformation,
            welrezoRecommendationId = welrezoRecommendationId,
        ).let(onAction)
    }
}
