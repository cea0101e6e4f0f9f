package app.database.tasks

import androidx.room.RoomDatabase

/** The configuration DAO of AnalyticsDatabase as Room generates it. */
class DatabaseHolder(db: RoomDatabase) {
    @JvmField
    val database: RoomDatabase = db
}
