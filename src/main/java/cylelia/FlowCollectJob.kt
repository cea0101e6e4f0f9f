/*
 * Collects the flow through a ProductResultMapper that wraps the given collector.
 */
package cylelia

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.group.ProductResultMapper

suspend fun FlowCollectJob(flow: Flow<Any?>, collector: FlowCollector<Any?>) {
    flow.collect(
        ProductResultMapper(collector, 6)
    )
}
