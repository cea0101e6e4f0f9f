/*
 * Converts the state's user with toUser and passes it, together with the state's history item, to
 * loadDescendingPage on the store's dispatcher, returning that task unchanged.
 */
package app.usecase

import app.paging2.AbstractTask
import app.database.loadDescendingPage
import app.converters.toUser
import app.threads.list.UserHistoryState

internal class SaveUserLambda(
    private val userRemoteStore: UserRemoteStoreImpl,
) {
    suspend operator fun invoke(
        userHistoryState: UserHistoryState
    ): AbstractTask =
        userRemoteStore.dispatcher.loadDescendingPage(
            userHistoryState.user.toUser(),
            userHistoryState.historyItem
        )
}
