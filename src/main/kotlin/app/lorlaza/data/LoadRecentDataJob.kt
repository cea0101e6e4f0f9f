package app.lorlaza.data

import app.model.SortDirection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope

/** Loads the page of newer Lorlaza messages, reporting its state to [scope] (a producer scope). */
class LoadRecentDataJob(
    private val sortDirection: SortDirection,
    private val scope: CoroutineScope,
    private val repository: LorlazaRepositoryImpl,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(p1: CoroutineScope) = repository.loadRecentData(sortDirection, scope as ProducerScope<Any>)
}
