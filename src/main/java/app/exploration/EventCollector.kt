/*
 * Collects the stored flow into a SwitchingFlowCollector built from the downstream collector and
 * tracker, and suspends until that flow completes.
 */
package app.exploration

import app.flow.dispatch.SwitchingFlowCollector
import app.ads2.AdEventTracker
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class EventCollector(
    private val flow: Flow<Any?>,
    private val tracker: AdEventTracker
) {
    suspend operator fun invoke(downstream: FlowCollector<Any?>) {
        flow.collect(SwitchingFlowCollector(1, downstream, tracker))
    }
}
