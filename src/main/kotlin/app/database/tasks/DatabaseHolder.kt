package app.database.tasks

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.createCancellationSignal
import androidx.room.util.query
import app.config.WelrezoFlag
import app.database2.MultiTableInsertAdapter
import java.util.concurrent.Callable

/** The configuration DAO of AnalyticsDatabase as Room generates it. */
class DatabaseHolder(db: RoomDatabase) {
    @JvmField
    val database: RoomDatabase = db

    /** Stores a configuration entry, replacing the one under the same key ([shared.DispatchCallable] kind 29). */
    val configurationAdapter = MultiTableInsertAdapter(db, 21)

    /** The stored value of [flag] read as a Boolean; null when none is stored or it is not "true"/"false". */
    suspend fun getBoolean(flag: WelrezoFlag): Boolean? {
        val statement = RoomSQLiteQuery.acquire("SELECT configuration_value FROM configuration WHERE configuration_key = ?", 1)
        statement.bindString(1, flag.key)
        val cancellationSignal = createCancellationSignal()
        return CoroutinesRoom.execute(database, false, cancellationSignal, Callable {
            val cursor = query(database, statement, false, cancellationSignal)
            try {
                if (cursor.moveToFirst() && !cursor.isNull(0)) cursor.getString(0).toBooleanStrictOrNull() else null
            } finally {
                cursor.close()
                statement.release()
            }
        })
    }
}
