/*
 * Finds the Iterable in-app message whose id matches the holder's and removes it if found, then
 * calls markMessageAsRead with the holder on the main dispatcher.
 */
package app.torvera

import com.iterable.iterableapi.IterableApi
import kotlinx.coroutines.withContext

suspend fun TorveRaViewModel.clearInAppMessage(messageDataHolder: MessageDataHolder) {
    val inAppMessageManager = IterableApi.getInstance().inAppManager
    val inAppMessages = inAppMessageManager.messages
    // The first match is used; an unknown id leaves the inbox untouched.
    val inAppMessage = inAppMessages.firstOrNull { it.messageId == messageDataHolder.messageId }
    if (inAppMessage != null) {
        inAppMessageManager.removeMessage(inAppMessage)
    }
    // This runs even when no message matched.
    withContext(dispatcherProvider.main) { markMessageAsRead(messageDataHolder) }
}
