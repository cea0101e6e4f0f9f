/*
 * Reads one thread's additional_info rows, joined with their user, rich content and optional
 * badge, through a cancellable coroutine query. It also batch-inserts entries inside a blocking
 * transaction. The statement fields are public so other DAOs can acquire them;
 * ConversationCleanupDao.deleteThreadRows binds a thread id into upsertAdapter.
 */
package app.database2

import androidx.room.util.createCancellationSignal
import android.os.CancellationSignal
import app.database.query.QueryTask
import com.pelnono.database.PepperDatabase_Impl
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.CoroutinesRoom

public class AdditionalInfoDao(
  database: PepperDatabase_Impl,
) {
  @JvmField
  public val database: RoomDatabase = database

  @JvmField
  public val insertAdapter: RecordInsertionAdapter = RecordInsertionAdapter(database, 7, false)

  @JvmField
  public val updateAdapter: TableStatement = TableStatement(database, 20)

  @JvmField
  public val deleteAdapter: TableStatement = TableStatement(database, 21)

  @JvmField
  public val upsertAdapter: TableStatement = TableStatement(database, 22)

  @JvmField
  public val clearAdapter: TableStatement = TableStatement(database, 23)

  public suspend fun getAdditionalInfoWithUsers(threadId: Long): Any? {
    // Inner joins drop entries that lack a matching user or a rich_content row of object type 2.
    // The left join keeps entries whose user has no badge, with null badge columns. Rows come
    // oldest first.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("\n            SELECT *\n            FROM additional_info\n            INNER JOIN users\n                ON additional_info_user_id = users_id\n            INNER JOIN rich_content\n                ON additional_info_id = rich_content_object_id\n            AND rich_content_object_type = 2\n            LEFT JOIN badges\n                ON users_best_badge = badges_id\n            WHERE additional_info_thread_id = ?\n            ORDER BY additional_info_created ASC\n        ", 1)
    _statement.bindLong(1, threadId)
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    val _task = QueryTask(10, this, _statement, false)
    return CoroutinesRoom.execute(database, false, _cancellationSignal, _task)
  }

  public fun insertAdditionalInfo(additionalInfo: Collection<*>?) {
    if (additionalInfo == null) {
      return
    }
    // A null collection returns without touching the database. Null elements are dropped, and an
    // empty collection still opens and commits a transaction.
    val _list: java.util.ArrayList<*> = additionalInfo.filterNotNullTo(ArrayList())
    val database = this.database
    database.assertNotSuspendingTransaction()
    database.beginTransaction()
    try {
      insertAdapter.insert(_list)
      database.setTransactionSuccessful()
    } finally {
      database.endTransaction()
    }
  }
}
