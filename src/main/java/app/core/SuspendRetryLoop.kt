/*
 * Repeatedly runs a frame built from the owner and action inside the calling coroutine, and waits
 * on a flow whenever the shared retry value reaches zero.
 */
package app.core

import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

class SuspendRetryLoop(
    val owner: X.Q_2,
    val action: ScrollTarget,
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        val retry = Ref.FloatRef()
        retry.element = 1f
        // The loop has no break, so it leaves only through an exception such as cancellation.
        while (true) {
            val frame = ViewActionLambda(owner, action, retry, scope, 1)
            checkContextElement(coroutineContext[G0.t0_2.a])
            X.p_2.G(coroutineContext).t(frame)
            // Once the value has dropped to zero, wait on the flow before the next frame.
            if (retry.element == 0.0f) {
                val flow = X.p_2.U(ProfileScope(scope, 0))
                flow.first(CommentDetailFragment(2, null))
            }
        }
    }
}
