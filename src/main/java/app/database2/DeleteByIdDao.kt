package app.database2

import com.pelnono.database.PepperDatabase_Impl

public class DeleteByIdDao(
  database: PepperDatabase_Impl,
) {
  @JvmField
  public val database: w2.u_2 = database

  @JvmField
  public val deleteStatement: SearchAndThreadCleanupStatement =
      SearchAndThreadCleanupStatement(database, 6)

  /**
   * Returns the count reported by the statement for the bound thread id.
   */
  public fun deleteById(thread: Long): Int {
    val database = this.database
    database.b()
    val statement: M6.e_2 = deleteStatement
    val _stmtThread: D2.j_2 = statement.a()
    _stmtThread.s(1, thread)
    val _tmp: Int
    try {
      database.c()
      try {
        _tmp = _stmtThread.c()
        database.t()
      } finally {
        database.n()
      }
    } finally {
      // The statement is handed back whether or not the delete threw.
      statement.i(_stmtThread)
    }
    return _tmp
  }
}
