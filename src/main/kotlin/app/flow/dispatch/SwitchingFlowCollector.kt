package app.flow.dispatch

import kotlinx.coroutines.flow.FlowCollector

/**
 * R8 merge of flow collectors that hand each upstream value on: `SwitchingFlowCollector(kind, target, source)`.
 * In ForwardingFlow's kinds, EventCollector (1) and the thread-detail loaders (4, 5) [target] is the collector that
 * receives each value and [source] the holder the operator was built from. [dispatch] is the merged emit (the Java
 * resume frames of app/database, app/threaddetail, app/account/session, app/exploration re-enter it as
 * `emit(null, this)` / `dispatch(null, this)`).
 */
class SwitchingFlowCollector(@JvmField val kind: Int, @JvmField val target: Any?, @JvmField val source: Any?) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = dispatch(value)

    @Suppress("UNCHECKED_CAST")
    suspend fun dispatch(value: Any?) = (target as FlowCollector<Any?>).emit(value)
}
