package app.database2

import com.pelnono.database.PepperDatabase_Impl

public class TrimDao(
  database: PepperDatabase_Impl,
) {
  @JvmField
  public val database: w2.u_2 = database

  @JvmField
  public val deleteStatement: SearchAndThreadCleanupStatement =
      SearchAndThreadCleanupStatement(database, 7)

  /**
   * Same pattern as DeleteByIdDao but with selector seven; returns the statement's count for the
   * bound id.
   */
  public fun deleteById(thread1: Long): Int {
    val database = this.database
    database.b()
    val statement: M6.e_2 = deleteStatement
    val _stmtThread1: D2.j_2 = statement.a()
    _stmtThread1.s(1, thread1)
    val _tmp: Int
    try {
      database.c()
      try {
        _tmp = _stmtThread1.c()
        database.t()
      } finally {
        database.n()
      }
    } finally {
      // The statement is released even if execution throws.
      statement.i(_stmtThread1)
    }
    return _tmp
  }
}
