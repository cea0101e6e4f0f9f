package app.sync2

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import app.analytics.AnalyticsEventKey
import app.database.tasks.MultiTaskCallable
import app.preferences.entity.NotificationEntity
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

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

    /** Stores one row, replacing the value kept under the same key. */
    suspend fun saveEntity(entity: NotificationEntity) {
        CoroutinesRoom.execute(database, true, MultiTaskCallable(18, this, entity))
    }

    /** Stores the rows in one transaction, each replacing the value kept under its key. */
    suspend fun insertAll(entities: List<NotificationEntity>) {
        CoroutinesRoom.execute(database, true, Callable {
            database.beginTransaction()
            try {
                entryAdapter.insert(entities)
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        })
    }

    /** The value stored under [key], read again whenever the table changes; null while none is stored. */
    fun observe(key: AnalyticsEventKey): Flow<String?> {
        val statement = RoomSQLiteQuery.acquire(
            "SELECT anonymous_user_data_value FROM anonymous_user_data WHERE anonymous_user_data_key = ?", 1
        )
        statement.bindString(1, key.key)
        return CoroutinesRoom.createFlow(database, false, arrayOf("anonymous_user_data"), object : Callable<String?> {
            override fun call(): String? {
                val cursor = query(database, statement, false, null)
                try {
                    return if (cursor.moveToFirst() && !cursor.isNull(0)) cursor.getString(0) else null
                } finally {
                    cursor.close()
                }
            }

            protected fun finalize() {
                statement.release()
            }
        })
    }
}
