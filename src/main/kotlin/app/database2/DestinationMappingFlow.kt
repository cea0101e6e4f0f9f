package app.database2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The DAOs' observed lists paired with their destinations: [kind] 0 maps sponsored threads, 1 maps
 * search history items, each through [CollectorMapper].
 */
class DestinationMappingFlow(
    private val upstream: Flow<*>,
    private val destinationDao: DestinationDao,
    private val kind: Int,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(CollectorMapper(collector, destinationDao, kind))
    }
}
