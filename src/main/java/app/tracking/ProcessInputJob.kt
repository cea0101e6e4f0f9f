/*
 * Holds one input until invoked, then hands it to EventTracker.process.
 */
package app.tracking

import app.state.FlowState

class ProcessInputJob(
    private val tracker: EventTracker,
    private val policy: FlowState
) {
    suspend operator fun invoke() {
        tracker.process(policy)
    }
}
