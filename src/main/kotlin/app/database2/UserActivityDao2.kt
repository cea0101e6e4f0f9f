package app.database2

import androidx.room.RoomDatabase

/**
 * The second user-activity DAO as Room generates it. Its callers take it only as a dependency;
 * none calls a query of it yet.
 */
class UserActivityDao2(db: RoomDatabase) {
    @JvmField
    val database: RoomDatabase = db
}
