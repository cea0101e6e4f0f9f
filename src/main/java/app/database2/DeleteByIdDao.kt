/*
 * Runs one shared statement with a single id bound at index 1, inside its own transaction, and
 * returns the number of rows it affected.
 */
package app.database2

import com.pelnono.database.PepperDatabase_Impl
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import androidx.room.SharedSQLiteStatement

public class DeleteByIdDao(
  database: PepperDatabase_Impl,
) {
  @JvmField
  public val database: RoomDatabase = database

  @JvmField
  public val deleteStatement: SearchAndThreadCleanupStatement =
      SearchAndThreadCleanupStatement(database, 6)

  /**
   * Returns 0 when no row matches. The release in the outer finally returns the cached statement
   * for reuse even if beginTransaction or execution throws.
   */
  public fun deleteById(thread: Long): Int {
    val database = this.database
    database.assertNotSuspendingTransaction()
    val statement: SharedSQLiteStatement = deleteStatement
    val _stmtThread: SupportSQLiteStatement = statement.acquire()
    _stmtThread.bindLong(1, thread)
    val _tmp: Int
    try {
      database.beginTransaction()
      try {
        _tmp = _stmtThread.executeUpdateDelete()
        database.setTransactionSuccessful()
      } finally {
        database.endTransaction()
      }
    } finally {
      statement.release(_stmtThread)
    }
    return _tmp
  }
}
