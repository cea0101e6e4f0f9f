package app.layout

import kotlinx.coroutines.CoroutineScope

// Runs the block with the launching scope and the captured argument.
class FlowCollectLambda(val block: suspend (CoroutineScope, ThreadPair<Any?>) -> Unit, val argument: ThreadPair<Any?>) {
    /**
     * Suspends until the block completes; the same argument is passed on every call.
     */
    suspend fun collect(scope: CoroutineScope) {
        block(scope, argument)
    }
}
