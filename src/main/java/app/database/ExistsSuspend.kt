/*
 * Runs a statement for the query string and maps its numeric result to a Success or Failure task.
 */
package app.database

import app.async.ContextGroup
import app.database2.CommentListLoader3
import app.db.CoroutineElement
import app.db.ReportNotFoundBlock
import app.dispatch.ContextProvider
import app.paging2.AbstractTask
import app.paging2.Failure
import app.paging2.Success
import app.state.DefaultError
import kotlin.coroutines.coroutineContext

suspend fun ListMapper.exists(query: String): AbstractTask {
    val searchHistory = dao
    val statement = CommentListLoader3(13, searchHistory, query)
    val db = searchHistory.database
    // Inside an open transaction the query runs directly, otherwise on the transaction's dispatcher
    var result: Any? = if (db.isOpen() && db.inTransaction()) statement.call() else {
        // Prefers the dispatcher carried by the coroutine context's CoroutineElement and falls
        // back to one derived from the database.
        val dispatcher = coroutineContext[CoroutineElement]?.dispatcher ?: ContextProvider.dispatcherFor(db)
        val block = ReportNotFoundBlock(statement, null)
        ContextGroup.runInContext(dispatcher, block)
    }
    // Example: a result of 2 gives Success(Unit), while 0 or any negative value gives a Failure
    // holding a DefaultError.
    return if ((result as Number).toInt() > 0) Success(Unit) else Failure(DefaultError(null, 3))
}
