package app.core

import X.ComposeUtils
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.coroutineContext

class CoroutineLoop(@JvmField val controller: Controller) : suspend (CoroutineScope) -> Unit {

    // Forwards every frame to the controller until the coroutine is cancelled.
    override suspend fun invoke(scope: CoroutineScope) {
        // The duration scale is read again on every frame, so changes to it take effect on the
        // next frame.
        while (true) {
            val scale = DurationScales.scale(scope.coroutineContext)
            val onFrame = DispatchLambda(scale, 0, controller)
            ComposeUtils.frameClock(coroutineContext).awaitFrame(onFrame)
        }
    }
}
