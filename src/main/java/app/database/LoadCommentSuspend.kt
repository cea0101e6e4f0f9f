/*
 * Loads one comment with its author, rich content, reaction counters and optional badge and
 * statistics, and wraps it as a task result.
 */
package app.database

import androidx.room.util.createCancellationSignal
import android.os.CancellationSignal
import app.compose.widgets.UiHelpers
import app.database2.CommentLoader
import app.execution.CommentTableDao
import app.model2.CommentFull
import app.paging2.AbstractTask
import app.paging2.Success
import app.persistence.QueryHelper
import androidx.room.CoroutinesRoom

suspend fun ListRepository.loadComment(commentId: Long): AbstractTask {
    val dao = userDao
    // Because of the INNER JOINs, a comment that lacks a user, a matching rich_content row or a
    // reaction_counters row returns no row, and so Success(null). Badges and statistics may be
    // absent.
    val query = QueryHelper.acquire(1, "\n            SELECT *\n            FROM comments\n            INNER JOIN users\n                ON comments_user_id = users_id\n            INNER JOIN rich_content\n                ON comments_id = rich_content_object_id\n                AND rich_content_object_type = 3\n            LEFT JOIN badges\n                ON users_best_badge = badges_id\n            LEFT JOIN user_statistics\n                ON users_id = user_statistics_id\n            INNER JOIN reaction_counters\n                ON comments_id = reaction_counters_comment_id\n            WHERE comments_id = ?\n        ")
    query.bindLong(1, commentId)
    val signal: CancellationSignal? = createCancellationSignal()
    val loader = CommentLoader(dao, query, 0)
    // Runs the loader through Room outside a transaction, and the signal can cancel it.
    val result = CommentTableDao.CoroutinesRoom.execute(dao.database, false, signal, loader)
    val comment = result as CommentFull?
    return if (comment != null) UiHelpers.toThreadFullResult(comment) else Success(null)
}
