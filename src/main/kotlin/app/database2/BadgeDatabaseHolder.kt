package app.database2

import androidx.room.RoomDatabase

/**
 * The DAO that app.database.DaoProvider makes for an index past its named ones, as Room generates
 * it. Nothing calls a query of it yet.
 */
class BadgeDatabaseHolder(db: RoomDatabase) {
    @JvmField
    val database: RoomDatabase = db
}
