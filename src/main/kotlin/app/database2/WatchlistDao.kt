package app.database2

import androidx.room.RoomDatabase

/**
 * The watchlist DAO that com.pelnono.database.PepperDatabase hands out, as Room generates it for a DAO
 * with no queries of its own: no table of the schema is its, and nothing calls a query of it yet.
 */
class WatchlistDao(db: RoomDatabase) {
    @JvmField
    val database: RoomDatabase = db
}
