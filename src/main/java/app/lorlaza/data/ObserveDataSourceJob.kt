/*
 * Queries the local store for the given sort direction and emits the outcome on the producer
 * channel as a MessagesSourceResult.
 */
package app.lorlaza.data

import app.model.SortDirection
import app.paging2.Failure
import app.paging2.Success
import kotlinx.coroutines.channels.ProducerScope
import messages.MessagesSourceResult

internal suspend fun LorlazaRepositoryImpl.observeDataSource(messageNumber: SortDirection, scope: ProducerScope<Any>) {
    // A Failure is forwarded unchanged, but any other result type emits nothing, so the collector
    // gets no source result for it.
    when (val result = localDataStore.runQuery(messageNumber)) {
        is Success -> {
            // Map the stored rows to messages, then apply the deactivation state
            val dataSourceFactory = result.data
                .map { toMessage(it) }
                .map { mapDeactivated(it, scope, messageNumber) }
            scope.send(MessagesSourceResult(Success(dataSourceFactory)))
        }
        is Failure -> scope.send(MessagesSourceResult(result))
        else -> Unit
    }
}
