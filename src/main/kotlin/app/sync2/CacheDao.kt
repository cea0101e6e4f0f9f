package app.sync2

import androidx.room.RoomDatabase

/**
 * The anonymous-user-data DAO (table anonymous_user_data) as Room generates it: its rows go in
 * through app.database.tasks.MultiTaskCallable and are cleared through
 * app.database.query.MultiTaskCallable.
 */
class CacheDao(db: RoomDatabase) {
    @JvmField
    val database: RoomDatabase = db

    /** Inserts or replaces anonymous_user_data rows. */
    @JvmField
    val entryAdapter: EntityInsertionAdapter = EntityInsertionAdapter(db)

    /** Removes every anonymous_user_data row. */
    @JvmField
    val statement: UserDeleteStatement = UserDeleteStatement(db, 6)
}
