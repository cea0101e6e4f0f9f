/*
 * Pipes the tracker's requests through a kind-0 ForwardingFlow and a buffer into a kind-1
 * StateDispatcher. It suspends until collection ends.
 */
package app.flow.dispatch

import app.common.bottomsheet.StateDispatcher
import app.torvera.IterableVisibilityTracker
import eg.FlowUtils
import kotlinx.coroutines.flow.buffer

suspend fun collectFlowContinuation(tracker: IterableVisibilityTracker) {
    val flow = tracker.requests
    FlowUtils.forwarded(ForwardingFlow(flow, tracker, 0)).buffer().collect(StateDispatcher(tracker, 1))
}
