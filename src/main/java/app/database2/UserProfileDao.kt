package app.database2

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import com.pelnono.database.PepperDatabase_Impl
import kotlinx.coroutines.flow.Flow

class UserProfileDao(__db: PepperDatabase_Impl) {
    val db: RoomDatabase = __db
    /**
     * The numbers passed to the adapter and statements pick which SQL each one runs. The same
     * number can mean different things in the insert and write-statement types.
     */
    val insertAdapter: MultiTableInsertAdapter = MultiTableInsertAdapter(__db, 13)
    val statement12: CleanupQuery = CleanupQuery(__db, 12)
    val countStatement: CleanupQuery = CleanupQuery(__db, 13)
    val statement14: CleanupQuery = CleanupQuery(__db, 14)
    val statement15: CleanupQuery = CleanupQuery(__db, 15)
    val statement16: CleanupQuery = CleanupQuery(__db, 16)
    val statement17: CleanupQuery = CleanupQuery(__db, 17)

    // Runs the prepared write statement and returns the number of affected rows.
    fun count(): Int {
        val db = this.db
        // Fails fast when called from a suspending transaction, because this blocking write would
        // run on a thread outside it.
        db.assertNotSuspendingTransaction()
        val statement = this.countStatement
        val stmt = statement.acquire()
        return try {
            db.beginTransaction()
            try {
                val result = stmt.executeUpdateDelete()
                db.setTransactionSuccessful()
                result
            } finally {
                db.endTransaction()
            }
        } finally {
            // Released in an outer finally so the statement returns to the holder whether or not
            // the transaction commits.
            statement.release(stmt)
        }
    }

    /**
     * Emits again whenever any listed table changes. The user_type_banners join keeps only rows
     * with banner type 1, because that filter sits in the ON clause and not in WHERE.
     */
    fun getUserWithDetails(userId: Long): Flow<Any?> {
        val statement = RoomSQLiteQuery.acquire(
            "\n            SELECT *\n            FROM users\n            LEFT JOIN badges\n" +
                "                ON users_best_badge = badges_id\n            LEFT JOIN user_statistics\n" +
                "                ON users_id = user_statistics_id\n            LEFT JOIN user_type_banners\n" +
                "                ON user_type_banners_user_id = users_id\n" +
                "            AND user_type_banners_banner_type = 1\n            LEFT JOIN destinations\n" +
                "                ON destinations_hash = user_type_banners_destination_1\n" +
                "            LEFT JOIN exploration_definition\n" +
                "                ON exploration_definition_id = destinations_exploration_definition_id\n" +
                "            LEFT JOIN top_display\n" +
                "                ON top_display_id = exploration_definition_top_display_id\n" +
                "            LEFT JOIN criteria\n" +
                "                ON criteria_hash = exploration_definition_criteria_hash\n" +
                "            WHERE users_id = ?\n        ",
            1
        )
        statement.bindLong(1, userId)
        // This list must name every table in the joins, or changes to a missing table will not
        // re-emit the flow.
        val tables = arrayOf(
            "users", "badges", "user_statistics", "user_type_banners", "destinations",
            "exploration_definition", "top_display", "criteria"
        )
        val callable = DaoQueryCallable(this, statement, 1)
        // The false argument means the flow's query does not run inside a transaction.
        return CoroutinesRoom.createFlow(db, false, tables, callable)
    }

    /**
     * A null collection is a no-op. Null elements are dropped before the insert, and the whole
     * batch commits or rolls back together.
     */
    fun insertAll(users: Collection<*>?) {
        if (users != null) {
            val list = users.filterNotNull()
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
}
