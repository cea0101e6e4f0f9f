package app.database2

import androidx.room.RoomDatabase

/**
 * The search-filter DAO that com.pelnono.database.PepperDatabase hands out, as Room generates it for a DAO
 * with no queries of its own: no table of the schema is its, and nothing calls a query of it yet.
 */
class SearchFilterDao(db: RoomDatabase) {
    @JvmField
    val database: RoomDatabase = db
}
