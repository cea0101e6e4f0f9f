package app.database2

import androidx.room.RoomDatabase

/** The keyword DAO as Room generates it: its statement empties the keywords table. */
class KeywordDao(db: RoomDatabase) {
    @JvmField
    val database: RoomDatabase = db

    /** DELETE FROM keywords; run through the merged query callables. */
    @JvmField
    val statement: CleanupStatement = CleanupStatement(db, 21)
}
