/*
 * Deletes every row whose user id is in a list, from one of two tables chosen by kind: 0 selects
 * users_top_badges and any other value selects user_type_banners. Both branches build an IN clause
 * with one placeholder per id, bind the ids in order, and run the delete in their own transaction.
 */
package app.sync2

import androidx.room.util.appendPlaceholders
import java.util.concurrent.Callable

class DeleteUserRowsCallable(
    private val ids: List<Any?>,
    private val dao: UserFullMetaDao,
    private val kind: Int
) : Callable<Unit> {

    override fun call() {
        when (kind) {
            0 -> {
                val query = buildString {
                    append("\n").append("            ")
                    append("DELETE FROM users_top_badges")
                    append("\n").append("            ")
                    append("WHERE users_top_badges_user_id IN (")
                    // appendPlaceholders writes ids.size comma-separated question marks, so three
                    // ids give IN (?,?,?).
                    appendPlaceholders(this, ids.size)
                    append(")")
                    append("\n").append("        ")
                }
                val statement = dao.db.compileStatement(query)
                var i = 1
                // Each id is cast to Number and widened with toLong. Indices start at 1, so ids
                // [7, 9] bind 7 to index 1 and 9 to index 2.
                ids.forEach { statement.bindLong(i++, (it as Number).toLong()) }
                // If executeUpdateDelete throws, setTransactionSuccessful is skipped, and
                // endTransaction in the finally block then rolls the delete back.
                dao.db.beginTransaction()
                try {
                    statement.executeUpdateDelete()
                    dao.db.setTransactionSuccessful()
                } finally {
                    dao.db.endTransaction()
                }
            }

            else -> {
                val query = buildString {
                    append("\n").append("            ")
                    append("DELETE FROM user_type_banners")
                    append("\n").append("            ")
                    append("WHERE user_type_banners_user_id IN (")
                    appendPlaceholders(this, ids.size)
                    append(")")
                    append("\n").append("        ")
                }
                val statement = dao.db.compileStatement(query)
                var i = 1
                ids.forEach { statement.bindLong(i++, (it as Number).toLong()) }
                dao.db.beginTransaction()
                try {
                    statement.executeUpdateDelete()
                    dao.db.setTransactionSuccessful()
                } finally {
                    dao.db.endTransaction()
                }
            }
        }
    }
}
