/*
 * Wraps one generated database, exposing it as a plain RoomDatabase and building two statement
 * objects bound to it.
 */
package app.sync2

class SyncDaoHolder constructor(database: com.pelnono.database.PepperDatabase_Impl) {
    internal val database: androidx.room.RoomDatabase = database
    internal val entryDao: app.sync2.EntityInsertionAdapter = app.sync2.EntityInsertionAdapter(database, 28)
    internal val pageDao: app.sync2.UserDeleteStatement = app.sync2.UserDeleteStatement(database, 5)
}
