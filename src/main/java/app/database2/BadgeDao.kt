/*
 * Gives access to badge-related rows. count runs one prepared write in its own transaction, and
 * insertAll stores a batch through the multi-table adapter in a single transaction. getUserLists
 * reads a user list and then asks UserProfileDao for each user's details. getGapsForThread hands a
 * bound query to a QueryTask over the maintenance DAO. The two suspend reads go through
 * CoroutinesRoom.execute, while count and insertAll block the calling thread.
 */
package app.database2

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.createCancellationSignal
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import app.database.query.QueryTask
import app.entity.CommentGapEntity
import app.entity.UserListEntity
import app.model2.UserFull
import app.model2.UserListEntityAndChildren
import com.pelnono.database.PepperDatabase_Impl
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.first

class BadgeDao(__db: PepperDatabase_Impl) {
    val db: RoomDatabase = __db
    /**
     * Kept with its concrete type beside db because the two reads need userProfileDao() and
     * maintenanceDao(), which RoomDatabase does not offer.
     */
    private val database: PepperDatabase_Impl = __db
    val insertAdapter: MultiTableInsertAdapter = MultiTableInsertAdapter(__db, 14)
    val statement18: CleanupQuery = CleanupQuery(__db, 18)
    val statement19: CleanupQuery = CleanupQuery(__db, 19)
    val statement20: CleanupQuery = CleanupQuery(__db, 20)

    init {
        CleanupQuery(__db, 21)
    }

    val countStatement: CleanupQuery = CleanupQuery(__db, 22)

    // Runs the prepared write statement and returns the number of affected rows.
    fun count(): Int {
        val db = this.db
        db.assertNotSuspendingTransaction()
        val statement = this.countStatement
        val stmt = statement.acquire()
        return try {
            db.beginTransaction()
            try {
                // The number of rows the statement changed, e.g. 0 when nothing matched; it is
                // returned only after the transaction commits.
                val result = stmt.executeUpdateDelete()
                db.setTransactionSuccessful()
                result
            } finally {
                db.endTransaction()
            }
        } finally {
            statement.release(stmt)
        }
    }

    fun insertAll(badges: ArrayList<*>?) {
        if (badges != null) {
            // A null list skips everything and null items are dropped; the rest go in one
            // transaction, so a throw part-way keeps none of the batch.
            val list = badges.filterNotNull()
            val db = this.db
            db.assertNotSuspendingTransaction()
            db.beginTransaction()
            try {
                insertAdapter.insert(list)
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        }
    }

    /**
     * The users of the list [listId] in list order, each with its full user (app.database
     * loadUserLists reads them). Entries are joined to users, so one whose user row is gone is left out.
     */
    suspend fun getUserLists(listId: String): List<UserListEntityAndChildren> {
        val statement = RoomSQLiteQuery.acquire(
            "SELECT user_lists.* FROM user_lists INNER JOIN users ON users_id = user_lists_user_id" +
                " WHERE user_lists_list_id = ? ORDER BY user_lists_order ASC",
            1
        )
        statement.bindString(1, listId)
        // The same signal is given to execute and to query, so cancelling the calling coroutine
        // can interrupt the SQLite read itself.
        val cancellationSignal = createCancellationSignal()
        val rows = CoroutinesRoom.execute(db, false, cancellationSignal, Callable {
            val cursor = query(db, statement, false, cancellationSignal)
            try {
                val listIdIndex = getColumnIndexOrThrow(cursor, "user_lists_list_id")
                val userIdIndex = getColumnIndexOrThrow(cursor, "user_lists_user_id")
                val orderIndex = getColumnIndexOrThrow(cursor, "user_lists_order")
                val queryIndex = getColumnIndexOrThrow(cursor, "user_lists_query")
                val result = ArrayList<UserListEntity>(cursor.count)
                while (cursor.moveToNext()) {
                    result.add(UserListEntity(cursor.getString(listIdIndex), cursor.getLong(userIdIndex),
                        cursor.getInt(orderIndex), cursor.getString(queryIndex)))
                }
                result
            } finally {
                cursor.close()
                statement.release()
            }
        })
        val userProfileDao = database.userProfileDao()
        // Each row runs its own getUserWithDetails query, and first() takes one snapshot of that
        // observable flow, in row order; a null snapshot drops the row. Example: rows for users 5,
        // 7 and 9, where 7 reads as null, give two results, 5 then 9. The list read and these
        // lookups are separate queries.
        return rows.mapNotNull { row ->
            (userProfileDao.getUserWithDetails(row.userId).first() as UserFull?)?.let { UserListEntityAndChildren(row, it) }
        }
    }

    /**
     * The stored gaps of comment list [listIdHash] of thread [threadId] (where its pages left comments
     * out), read by the gap rows' callable on the maintenance DAO (QueryTask 12).
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun getGapsForThread(listIdHash: String, threadId: Long): List<CommentGapEntity> {
        val statement = RoomSQLiteQuery.acquire(
            "SELECT * FROM comment_gaps WHERE comment_gaps_list_id_hash = ? AND comment_gaps_thread_id = ?", 2
        )
        statement.bindString(1, listIdHash)
        statement.bindLong(2, threadId)
        // Placeholders 1 and 2 take the hash and then the thread id; the task result is cast
        // unchecked to the gap list.
        return CoroutinesRoom.execute(db, false, createCancellationSignal(), QueryTask(12, database.maintenanceDao(), statement, false)) as List<CommentGapEntity>
    }
}
