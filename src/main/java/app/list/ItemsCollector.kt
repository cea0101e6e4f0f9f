package app.list

import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.filterNotNull

internal class ItemsCollector(private val source: AdapterOnBindItemCollector) {

    suspend fun collect() {
        // The buffer lets the adapter keep emitting while the handler is still handling earlier
        // values.
        source.boundItems.filterNotNull()
            .buffer()
            .collect { source.onItemBound(it.position, it.count) }
    }
}
