package app.list

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Collects the positions a [DelegateAdapter] binds and hands each one, with the item count at
 * bind time, to [onItemBound] in the owner's [scope] (a list loads its next page when its end is
 * bound). The adapter publishes into [boundItems]; a bind is never held up by the handler.
 */
class AdapterOnBindItemCollector(
    val scope: CoroutineScope,
    val onItemBound: suspend (position: Int, count: Int) -> Unit
) {
    val boundItems = MutableStateFlow<RecentActivityTooltipModel?>(null)

    init {
        scope.launch { ItemsCollector(this@AdapterOnBindItemCollector).collect() }
    }
}

/** Builds the [AdapterOnBindItemCollector] of a view model, in its scope. */
class AdapterOnBindItemCollectorFactory {
    fun create(scope: CoroutineScope, onItemBound: suspend (position: Int, count: Int) -> Unit) =
        AdapterOnBindItemCollector(scope, onItemBound)
}
