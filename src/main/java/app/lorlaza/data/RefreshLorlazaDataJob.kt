/*
 * Reloads the home data from the remote store, sending updating and updated states around the
 * request, then saves with update set to true.
 */
package app.lorlaza.data

import kotlinx.coroutines.channels.ProducerScope
import messages.MessagesState
import messages.MessagesStatus

internal suspend fun LorlazaRepositoryImpl.refreshLorlazaData(scope: ProducerScope<Any>) {
    scope.send(MessagesState(MessagesStatus.UPDATING_INITIAL_DATA))
    val messages = remoteDataStore.getLorlazaHome()
    scope.send(MessagesState(MessagesStatus.UPDATED_INITIAL_DATA))
    saveMessages(update = true, dataFetchResult = messages)
}
