/*
 * Saves the Iterable inbox's current unread message count through pickCountRepository.
 */
package app.torvera

import com.iterable.iterableapi.IterableApi

private suspend fun TorveRaViewModel.loadPickCount() {
        pickCountRepository.savePickCount(
            IterableApi.getInstance().inAppManager.unreadInboxMessagesCount
        )
    }
