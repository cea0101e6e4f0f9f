/*
 * Launches source observation on the Default dispatcher, then suspends until the channel closes.
 */
package app.lorlaza.data

import app.model.SortDirection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.launch

internal suspend fun LorlazaRepositoryImpl.startDataCollection(scope: ProducerScope<Any>, messageNumber: SortDirection) {
    scope.launch(Dispatchers.Default) {
        observeDataSource(messageNumber, scope)
    }
    // Keeps the producer alive after the launch; closing needs no cleanup.
    scope.awaitClose(NoOpAction)
}
