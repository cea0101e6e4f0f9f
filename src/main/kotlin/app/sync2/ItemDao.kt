package app.sync2

import androidx.room.RoomDatabase

/**
 * The destination-writing DAO as Room generates it: one insertion adapter per table that a
 * destination and its exploration definition fill (destinations, destination_urls,
 * exploration_definition, top_display, criteria), run together by
 * app.database2.ReplaceAllTransactionCallable.
 */
class ItemDao(database: RoomDatabase) {
    @JvmField
    val db: RoomDatabase = database
    @JvmField
    val insertAdapter: TableInserter = TableInserter(database, 4)
    @JvmField
    val updateAdapter: TableInserter = TableInserter(database, 5)
    @JvmField
    val deleteAdapter: TableInserter = TableInserter(database, 6)
    @JvmField
    val upsertAdapter: TableInserter = TableInserter(database, 7)
    @JvmField
    val clearAdapter: TableInserter = TableInserter(database, 8)
}
