package app.database2

import com.pelnono.database.PepperDatabase_Impl

public class CountDao(
  database: PepperDatabase_Impl,
) {
  @JvmField
  public val database: w2.u_2 = database

  @JvmField
  public val countStatement: SearchAndThreadCleanupStatement =
      SearchAndThreadCleanupStatement(database, 8)

  /**
   * Binds no argument; the value returned is whatever the statement's execute call reports.
   */
  public fun count(): Int {
    val database = this.database
    database.b()
    val statement: M6.e_2 = countStatement
    val _stmtThread: D2.j_2 = statement.a()
    val _tmp: Int
    try {
      // Runs inside its own begin and end pair, so an exception leaves nothing committed.
      database.c()
      try {
        _tmp = _stmtThread.c()
        database.t()
      } finally {
        database.n()
      }
    } finally {
      statement.i(_stmtThread)
    }
    return _tmp
  }

  public companion object {
    /**
     * Static accessor for callers that need the dao's database without an instance field
     * reference.
     */
    @JvmStatic
    public fun getDatabase(dao: CountDao): w2.u_2 = dao.database
  }
}
