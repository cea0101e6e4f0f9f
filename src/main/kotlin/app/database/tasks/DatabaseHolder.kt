package app.database.tasks

import androidx.room.RoomDatabase
import app.database2.MultiTableInsertAdapter

/** The configuration DAO of AnalyticsDatabase as Room generates it. */
class DatabaseHolder(db: RoomDatabase) {
    @JvmField
    val database: RoomDatabase = db

    /** Stores a configuration entry, replacing the one under the same key ([shared.DispatchCallable] kind 29). */
    val configurationAdapter = MultiTableInsertAdapter(db, 21)
}
