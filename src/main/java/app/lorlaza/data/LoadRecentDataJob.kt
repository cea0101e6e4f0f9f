/*
 * Mirror of loadOldData for recent messages: sends a loading state, fetches through fetchHomeAlt,
 * sends a loaded state, then saves with update set to false.
 */
package app.lorlaza.data

import app.model.SortDirection
import kotlinx.coroutines.channels.ProducerScope
import messages.MessagesState
import messages.MessagesStatus

internal suspend fun LorlazaRepositoryImpl.loadRecentData(messageNumber: SortDirection, scope: ProducerScope<Any>) {
    scope.send(MessagesState(MessagesStatus.LOADING_ADDITIONAL_RECENT_DATA))
    val messages = fetchHomeAlt(messageNumber)
    scope.send(MessagesState(MessagesStatus.LOADED_ADDITIONAL_RECENT_DATA))
    saveMessages(update = false, dataFetchResult = messages)
}
