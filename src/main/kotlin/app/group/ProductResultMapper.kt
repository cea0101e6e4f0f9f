package app.group

import kotlinx.coroutines.flow.FlowCollector

/**
 * R8 merge of flow collectors that wrap a downstream [collector]: cylelia FlowCollectJob collects its flow through
 * `ProductResultMapper(collector, 6)`. [dispatch] is the merged emit (the Java resume frames of app/database, app/gallery3,
 * cylelia ... re-enter it as `dispatch(null, this)`); each upstream value reaches the downstream collector.
 */
class ProductResultMapper(@JvmField val collector: FlowCollector<Any?>, @JvmField val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = dispatch(value)

    suspend fun dispatch(value: Any?) = collector.emit(value)
}
