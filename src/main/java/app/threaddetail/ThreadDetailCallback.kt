/*
 * A no-argument callback that, when invoked, builds a scroll-to-comment request from threadId and
 * threadTypeId, passing threadTypeId as mainCommentId. It hands that request to an l call on the
 * target view model, and kind decides which event holder and request type are used.
 */
package app.threaddetail

import actions.ScrollToCommentPositionAction
import androidx.lifecycle.s0_2
import com.pelnono.presentation.threaddetail.MainCommentDetailViewModel
import com.pelnono.presentation.threaddetail.ThreadDetailViewModel
import kotlin.jvm.internal.Lambda

class ThreadDetailCallback(private val target: s0_2, private val threadTypeId: Int, private val threadId: Long, private val kind: Int
): Lambda<Unit>(0), () -> Unit {
    override operator fun invoke() {

          // kinds 0 and 1 post to the comment view model, any other kind to the thread view model
          when(kind){
              // For these kinds target must be a MainCommentDetailViewModel, and for any other
              // kind a ThreadDetailViewModel; otherwise the cast throws ClassCastException.
              0 -> (target as MainCommentDetailViewModel).mutableEvents.l(ScrollToCommentPositionAction(threadId = threadId, mainCommentId = threadTypeId))
              1 -> (target as MainCommentDetailViewModel).mutableEvents.l(ScrollToCommentPositionAction(threadId = threadId, mainCommentId = threadTypeId))

              else -> (target as ThreadDetailViewModel).eventLiveData.l(ScrollToCommentPosition(threadId = threadId, mainCommentId = threadTypeId))
          }
    }
}
