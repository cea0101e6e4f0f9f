/*
 * Runs one parameterless shared statement inside its own transaction and reports how many rows it
 * changed. It also exposes the DAO's database statically for callers outside the class.
 */
package app.database2

import com.pelnono.database.PepperDatabase_Impl
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import androidx.room.SharedSQLiteStatement

public class CountDao(
  database: PepperDatabase_Impl,
) {
  @JvmField
  public val database: RoomDatabase = database

  @JvmField
  public val countStatement: SearchAndThreadCleanupStatement =
      SearchAndThreadCleanupStatement(database, 8)

  /**
   * The result is executeUpdateDelete's affected-row count, so 0 means no row matched. The
   * statement is released in the finally even when execution throws.
   */
  public fun count(): Int {
    val database = this.database
    database.assertNotSuspendingTransaction()
    val statement: SharedSQLiteStatement = countStatement
    val _stmtThread: SupportSQLiteStatement = statement.acquire()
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

  public companion object {
    @JvmStatic
    public fun getDatabase(dao: CountDao): RoomDatabase = dao.database
  }
}
