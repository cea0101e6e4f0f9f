package app.database2

import androidx.room.RoomDatabase

/** The keyword-list DAO as Room generates it: its statement empties the keyword_lists table. */
class KeywordListDao(db: RoomDatabase) {
    @JvmField
    val database: RoomDatabase = db

    /** DELETE FROM keyword_lists; run through the merged query callables. */
    @JvmField
    val statement: CleanupStatement = CleanupStatement(db, 24)

    /** Removes the threads' keyword lists whose thread is gone (the database cleanup's keyword_lists step). */
    @JvmField
    val deleteStatement: CleanupStatement = CleanupStatement(db, 26)
}
