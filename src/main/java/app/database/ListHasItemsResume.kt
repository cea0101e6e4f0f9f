/*
 * Counts the user's threads in the list; a positive count yields Success(Unit) and zero yields a
 * DefaultError failure.
 */
package app.database

import app.paging2.Failure
import app.model.outcome.Outcome
import app.paging2.Success
import app.state.DefaultError
import app.state.GlobalError

suspend fun Controller.listHasItems(userId: String, listId: String): Outcome {
    val totalItems = threadListDao.countThreadsByUser(userId, listId)
    return if (totalItems > 0) {
        Success(Unit)
    } else {
        Failure(DefaultError())
    }
}
