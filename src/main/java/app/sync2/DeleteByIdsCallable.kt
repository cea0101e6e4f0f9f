/*
 * Builds a parameterised DELETE for one of three tables, binds every id and runs the statement
 * inside its own transaction. kind picks the table and ids picks the rows; as a Callable, it runs
 * on whichever thread the caller chooses.
 */
package app.sync2

import java.util.concurrent.Callable
import androidx.room.util.appendPlaceholders

// Deletes rows of one comment-related table whose comment id is in the given list.
class DeleteByIdsCallable(
    val ids: List<Number>,
    val dao: DaoRegistry2,
    val kind: Int,
) : Callable<Unit> {
    override fun call() {
        // kind 0 targets comments, 1 targets comment_gaps, and any other value, negative ones
        // included, targets posted_comment_lists; each branch matches on that table's comment-id
        // column.
        when (kind) {
            0 -> {
                val builder = StringBuilder("\n            DELETE FROM comments\n            WHERE comments_id IN (")
                // appendPlaceholders writes one ? per id, separated by commas, so three ids give
                // IN (?,?,?) and the bind loop below must fill exactly ids.size slots.
                appendPlaceholders(builder, ids.size)
                val query = builder.append(")").append("\n").append("        ").toString()
                val db = dao.database
                val statement = db.compileStatement(query)
                // SQLite bind indexes start at 1. Each Number is turned into a Long with toLong,
                // so a Double such as 2.7 binds as 2.
                var i = 1
                for (value in ids) {
                    statement.bindLong(i, value.toLong())
                    i++
                }
                // If executeUpdateDelete throws, setTransactionSuccessful is skipped and
                // endTransaction in the finally block rolls the delete back.
                db.beginTransaction()
                try {
                    statement.executeUpdateDelete()
                    db.setTransactionSuccessful()
                } finally {
                    db.endTransaction()
                }
            }

            1 -> {
                val builder = StringBuilder("\n            DELETE FROM comment_gaps\n            WHERE comment_gaps_comment_id IN (")
                appendPlaceholders(builder, ids.size)
                val query = builder.append(")").append("\n").append("        ").toString()
                val db = dao.database
                val statement = db.compileStatement(query)
                var i = 1
                for (value in ids) {
                    statement.bindLong(i, value.toLong())
                    i++
                }
                db.beginTransaction()
                try {
                    statement.executeUpdateDelete()
                    db.setTransactionSuccessful()
                } finally {
                    db.endTransaction()
                }
            }

            else -> {
                val builder = StringBuilder("\n            DELETE FROM posted_comment_lists\n            WHERE posted_comment_lists_comment_id IN (")
                appendPlaceholders(builder, ids.size)
                val query = builder.append(")").append("\n").append("        ").toString()
                val db = dao.database
                val statement = db.compileStatement(query)
                var i = 1
                for (value in ids) {
                    statement.bindLong(i, value.toLong())
                    i++
                }
                db.beginTransaction()
                try {
                    statement.executeUpdateDelete()
                    db.setTransactionSuccessful()
                } finally {
                    db.endTransaction()
                }
            }
        }
    }
}
