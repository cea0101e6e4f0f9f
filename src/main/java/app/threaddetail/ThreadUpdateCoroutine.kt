/*
 * Deletes one thread update, keyed by its thread id and update id, and shows the error in a
 * snackbar when the delete fails.
 */
package app.threaddetail

import app.forum.ThreadUpdateKey
import app.paging2.Failure
import com.pelnono.presentation.threaddetail.ThreadDetailViewModel
import com.pelnono.presentation.threaddetail.ThreadUpdateDisplayModel
import kotlinx.coroutines.withContext

internal suspend fun ThreadDetailViewModel.threadUpdateCoroutine(update: ThreadUpdateDisplayModel.DataHolder) {
    val key = ThreadUpdateKey(update.threadId, update.updateId)
    val result = deleteThreadUpdateUseCase.execute(key)

    if (result is Failure) {
        val error = result.value
        // The use case runs on the caller's context, and only the snackbar is switched to the main
        // dispatcher.
        val coroutineDispatcher = coroutineDispatcherProvider.main
        withContext(coroutineDispatcher) {
            showSnackbar(error)
        }
    }
}
