package app.lorlaza.data

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope

/** Reloads the first page of Lorlaza messages, reporting its state to [scope] (a producer scope). */
class RefreshLorlazaDataJob(
    private val scope: CoroutineScope,
    private val repository: LorlazaRepositoryImpl,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(p1: CoroutineScope) = repository.refreshLorlazaData(scope as ProducerScope<Any>)
}
