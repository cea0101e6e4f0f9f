package app.sync2

import androidx.room.RoomDatabase

/**
 * The link-thread DAO that com.pelnono.database.PepperDatabase hands out, as Room generates it for a DAO
 * with no queries of its own: no table of the schema is its, and nothing calls a query of it yet.
 */
class LinkThreadDao(db: RoomDatabase) {
    @JvmField
    val database: RoomDatabase = db
}
