/*
 * Binds one id into a shared statement, runs it in a single transaction and reports the affected
 * row count. It follows the same pattern as DeleteByIdDao, with a differently configured
 * statement.
 */
package app.database2

import com.pelnono.database.PepperDatabase_Impl
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import androidx.room.SharedSQLiteStatement

public class TrimDao(
  database: PepperDatabase_Impl,
) {
  @JvmField
  public val database: RoomDatabase = database

  @JvmField
  public val deleteStatement: SearchAndThreadCleanupStatement =
      SearchAndThreadCleanupStatement(database, 7)

  /**
   * A zero result means nothing matched thread1. An exception rolls back and propagates after the
   * statement is released.
   */
  public fun deleteById(thread1: Long): Int {
    val database = this.database
    database.assertNotSuspendingTransaction()
    val statement: SharedSQLiteStatement = deleteStatement
    val _stmtThread1: SupportSQLiteStatement = statement.acquire()
    _stmtThread1.bindLong(1, thread1)
    val _tmp: Int
    try {
      database.beginTransaction()
      try {
        _tmp = _stmtThread1.executeUpdateDelete()
        database.setTransactionSuccessful()
      } finally {
        database.endTransaction()
      }
    } finally {
      statement.release(_stmtThread1)
    }
    return _tmp
  }
}
