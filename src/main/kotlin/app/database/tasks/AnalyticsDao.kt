package app.database.tasks

import androidx.room.RoomDatabase

/** The analytics-event DAO of AnalyticsDatabase as Room generates it: the events and the session they belong to. */
class AnalyticsDao(db: RoomDatabase) {
    @JvmField
    val database: RoomDatabase = db
}
