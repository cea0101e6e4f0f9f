package app.database2

import app.database.query.MultiTaskCallable
import app.database.query.QueryTask
import com.pelnono.database.PepperDatabase_Impl
import java.util.concurrent.Callable
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.withTransaction

/**
 * Each adapter and statement is built with the same database and a numeric selector that picks
 * which statement it runs.
 */
public class ThreadListDao2(
  database: PepperDatabase_Impl,
) {
  @JvmField
  public val database: RoomDatabase = database

  @JvmField
  public val insertAdapter: ModelInsertionAdapter = ModelInsertionAdapter(database, 1)

  @JvmField
  public val deleteAdapter: CleanupStatement = CleanupStatement(database, 2)

  /**
   * The insert runs through the same transaction check as the clear in replaceList, so both use
   * one thread when called inside a transaction.
   */
  public suspend fun insertAll(savedEntries: List<*>) {
    val callable: Callable<Any?> = QueryTask(22, this, savedEntries, false)
    val database = this.database
    // Already inside an open transaction: run on the current thread.
    CoroutinesRoom.execute(database, true, callable)
  }

  public companion object {
    @JvmStatic
    public suspend fun replaceList(dao: ThreadListDao2, insertList: List<*>) {
      val clearTask = MultiTaskCallable(dao, 8)
      val database = dao.database
      database.withTransaction {
        // Already inside an open transaction: run on the current thread.
        CoroutinesRoom.execute(database, true, clearTask)
        // Insertion runs in the same transaction as the clear; a failure here rolls back the
        // clear.
        dao.insertAll(insertList)
      }
    }
  }
}
