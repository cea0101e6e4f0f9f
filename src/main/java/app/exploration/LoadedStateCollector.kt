/*
 * Collects the stored flow into a StateEmitter, so each upstream value becomes a Loadable that
 * carries the stored failure with the given status.
 */
package app.exploration

import app.paging2.AbstractTask
import app.paging2.LoadStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class LoadedStateCollector(
    private val flow: Flow<Any?>,
    private val state: AbstractTask,
    private val loadStatus: LoadStatus
) {
    suspend operator fun invoke(downstream: FlowCollector<Any?>) {
        flow.collect(StateEmitter(downstream, state, loadStatus, caseIndex = 0))
    }
}
