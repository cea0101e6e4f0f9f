/*
 * Reads and writes user badge rows through Room. It runs a pooled update/delete statement in its
 * own transaction, inserts a batch of badges in one transaction, and reads users_badges for one
 * user, mapping each cursor row by column position. The statement pool and the insert adapter are
 * built once per instance from the database given to the constructor. Every method asserts that it
 * is not called inside a suspending transaction before it touches the database.
 */
package app.database2

import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import app.entity.UserBadgeEntity
import com.pelnono.database.PepperDatabase_Impl

class ListDao(__db: PepperDatabase_Impl) {
    private val __db: RoomDatabase = __db

    private val deleteStatementPool: CleanupQuery =
        CleanupQuery(__db, 11)

    private val insertAdapter: MultiTableInsertAdapter =
            MultiTableInsertAdapter(__db, 12)

    /**
     * Returns the affected-row count from executeUpdateDelete. The statement goes back to the pool
     * in the outer finally, even when the transaction throws.
     */
    fun deleteOrphanedLists(): Int {
        __db.assertNotSuspendingTransaction()
        val _stmt: SupportSQLiteStatement = deleteStatementPool.acquire()
        return try {
            __db.beginTransaction()
            try {
                val _result: Int = _stmt.executeUpdateDelete()
                __db.setTransactionSuccessful()
                _result
            } finally {
                __db.endTransaction()
            }
        } finally {
            deleteStatementPool.release(_stmt)
        }
    }

    fun insertAll(entities: ArrayList<UserBadgeEntity>) {
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            insertAdapter.insert(entities)
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

    /**
     * A null list does nothing. Null elements are dropped first, so [a, null, b] inserts a and b,
     * and an all-null list still opens and commits an empty transaction.
     */
    fun insertAllIfPresent(entites: ArrayList<UserBadgeEntity?>?): Unit {
        if (entites != null) {
            this@ListDao.insertAll(entites.filterNotNullTo(ArrayList()))
        }
    }

    /** The user's stored badges (users_badges), in their position order (LoadUserBadges reads them). */
    fun loadUserBadges(userId: Long): List<UserBadgeEntity> {
        val statement = RoomSQLiteQuery.acquire(
            "SELECT `users_badges_badge_id`, `users_badges_user_id`, `users_badges_current_progress`, `users_badges_earned`, " +
                "`users_badges_needed_progress`, `users_badges_position` FROM users_badges WHERE users_badges_user_id = ? " +
                "ORDER BY users_badges_position ASC",
            1
        )
        statement.bindLong(1, userId)
        __db.assertNotSuspendingTransaction()
        val cursor = query(__db, statement, false, null)
        try {
            val list = ArrayList<UserBadgeEntity>(cursor.count)
            while (cursor.moveToNext()) {
                // Columns are read by position, so the constructor arguments must follow the
                // SELECT list: ids at 0 and 1 as Long, current progress at 2 as Int, earned at 3
                // as Long, and needed progress at 4 and position at 5 as Int.
                list.add(UserBadgeEntity(cursor.getLong(0), cursor.getLong(1), cursor.getInt(2), cursor.getLong(3), cursor.getInt(4), cursor.getInt(5)))
            }
            return list
        } finally {
            cursor.close()
            statement.release()
        }
    }
}
