/*
 * Fetches older messages through fetchHome, sending loading and loaded states on the producer
 * channel before storing the result.
 */
package app.lorlaza.data

import app.model.SortDirection
import kotlinx.coroutines.channels.ProducerScope
import messages.MessagesState
import messages.MessagesStatus

internal suspend fun LorlazaRepositoryImpl.loadOldData(messageNumber: SortDirection, scope: ProducerScope<Any>) {
    scope.send(MessagesState(MessagesStatus.LOADING_ADDITIONAL_OLD_DATA))
    val messages = fetchHome(messageNumber)
    scope.send(MessagesState(MessagesStatus.LOADED_ADDITIONAL_OLD_DATA))
    // Passes update = false, unlike the refresh path, which passes true.
    saveMessages(update = false, dataFetchResult = messages)
}
