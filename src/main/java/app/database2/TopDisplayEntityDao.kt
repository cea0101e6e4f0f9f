/*
 * Runs two blocking writes against the database, each in its own transaction: a prepared statement
 * executed as an update or delete, and a bulk insert through MultiTableInsertAdapter.
 */
package app.database2

import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import com.pelnono.database.PepperDatabase_Impl

public class TopDisplayEntityDao(
  __db: PepperDatabase_Impl,
) {
  public val __db: RoomDatabase = __db

  public val __insertionAdapterOfTopDisplayEntityInterface: MultiTableInsertAdapter =
      MultiTableInsertAdapter(__db, 9)

  public val __preparedStmtOfCountTopDisplayEntities: CleanupQuery = CleanupQuery(__db, 29)

  public fun countTopDisplayEntities(): Int {
    // Throws if called inside a suspending transaction, where this blocking transaction would
    // clash.
    __db.assertNotSuspendingTransaction()
    val _rawStatement: SupportSQLiteStatement = __preparedStmtOfCountTopDisplayEntities.acquire()
    var __result: Int = 0
    try {
      __db.beginTransaction()
      try {
        // The result is the number of rows the statement changed, not the result of a SELECT
        // count.
        __result = _rawStatement.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    } finally {
      __preparedStmtOfCountTopDisplayEntities.release(_rawStatement)
    }
    return __result
  }

  public fun insertTopDisplayEntities(topDisplayEntities: List<*>) {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      // All the entities commit together, or none do if insert throws.
      __insertionAdapterOfTopDisplayEntityInterface.insert(topDisplayEntities)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }
}
