/*
 * Reads and writes groups in the shared Room database. Inserts go through one
 * ModelInsertionAdapter inside a blocking transaction. Each read builds a RoomSQLiteQuery and
 * hands it to a GroupQueryCallable whose type number picks how rows are mapped: 0 for the groups
 * of a list and 1 for the groups of a thread, both returned as Flows, and 2 for a one-shot lookup
 * by id. The list and thread queries name their columns in a fixed order because the callable
 * reads those results by position. deleteAll runs cleanupStatement in its own transaction.
 */
package app.database2

import androidx.room.util.createCancellationSignal
import android.os.CancellationSignal
import app.entity.GroupEntity
import com.pelnono.database.PepperDatabase_Impl
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.CoroutinesRoom
import kotlinx.coroutines.flow.Flow

class GroupDao(__db: PepperDatabase_Impl) {
  val __db: RoomDatabase = __db
  val __insertionAdapterOfGroupEntity: ModelInsertionAdapter = ModelInsertionAdapter(
    __db,
    12
  )

  init {
    // This statement is created but not kept.
    CleanupStatement(
      __db,
      14
    )
  }

  fun insertGroup(groupList: Collection<GroupEntity>?) {
    if (groupList != null) {
      // A null collection is ignored, and any null elements are dropped into a fresh list, so
      // insertGroups never receives nulls.
      insertGroups(groupList.filterNotNullTo(ArrayList()))
    }
  }

  fun insertGroups(groupList: ArrayList<GroupEntity>) {
    val db: RoomDatabase = this.__db
    db.assertNotSuspendingTransaction()
    // All rows are inserted in one transaction. If the adapter throws part way,
    // setTransactionSuccessful is skipped and endTransaction rolls back every row of the batch.
    db.beginTransaction()
    try {
      this.__insertionAdapterOfGroupEntity.insert(groupList)
      db.setTransactionSuccessful()
    } finally {
      db.endTransaction()
    }
  }

  suspend fun loadGroupById(id: Long): Any? {
    val roomSQLiteQuery: RoomSQLiteQuery =
      RoomSQLiteQuery.acquire("\n            SELECT *\n            FROM groups\n            WHERE groups_id = ?\n        ", 1)
    roomSQLiteQuery.bindLong(1, id)
    val cancellationSignal: CancellationSignal? = createCancellationSignal()
    // Suspends until the query has run once. Type 2 makes the callable return the first matching
    // group or null and release the query itself, and cancelling the coroutine reaches the running
    // query through cancellationSignal.
    return CoroutinesRoom.execute(this.__db, false, cancellationSignal, GroupQueryCallable(this, roomSQLiteQuery, 2))
  }

  fun loadGroupsForList(listId: String): Flow<Any?> {
    // The outer SELECT lists the 24 group columns explicitly, which drops the group_lists join
    // columns and fixes the order to match positions 0 to 23 read by GroupQueryCallable type 0.
    // Reordering this list would shift every mapped field.
    val roomSQLiteQuery: RoomSQLiteQuery =
      RoomSQLiteQuery.acquire("SELECT `groups_id`, `groups_active_deal_count`, `groups_active_voucher_count`, `groups_comment_count`, `groups_description`, `groups_description_without_line_breaks`, `groups_display_order`, `groups_flag`, `groups_hero_banner_smartphone_url`, `groups_hero_banner_tablet_url`, `groups_icon_detail_url`, `groups_icon_list_url`, `groups_default`, `groups_title`, `groups_pepper_url`, `groups_section_deals`, `groups_section_discussions`, `groups_sync_date`, `groups_thread_count`, `groups_thread_type_deal`, `groups_thread_type_deal_voucher`, `groups_thread_type_discussion_feedback`, `groups_thread_type_voucher`, `groups_thread_type_referral_offer` FROM (\n            SELECT *\n            FROM group_lists\n            INNER JOIN groups\n                ON groups_id = group_lists_group_id\n            WHERE group_lists_list_id = ?\n       )", 1)
    roomSQLiteQuery.bindString(1, listId)
    val strArr: Array<String> = arrayOf(
      "group_lists",
      "groups"
    )
    // The Flow re-runs the query whenever group_lists or groups changes. The query is not released
    // here because each re-run needs it.
    return CoroutinesRoom.createFlow(this.__db, false, strArr, GroupQueryCallable(this, roomSQLiteQuery, 0))
  }

  fun loadGroupsForThread(threadId: Long): Flow<Any?> {
    val roomSQLiteQuery: RoomSQLiteQuery =
      RoomSQLiteQuery.acquire("SELECT `groups_id`, `groups_active_deal_count`, `groups_active_voucher_count`, `groups_comment_count`, `groups_description`, `groups_description_without_line_breaks`, `groups_display_order`, `groups_flag`, `groups_hero_banner_smartphone_url`, `groups_hero_banner_tablet_url`, `groups_icon_detail_url`, `groups_icon_list_url`, `groups_default`, `groups_title`, `groups_pepper_url`, `groups_section_deals`, `groups_section_discussions`, `groups_sync_date`, `groups_thread_count`, `groups_thread_type_deal`, `groups_thread_type_deal_voucher`, `groups_thread_type_discussion_feedback`, `groups_thread_type_voucher`, `groups_thread_type_referral_offer` FROM (\n            SELECT *\n            FROM thread_groups\n            INNER JOIN groups\n                ON groups_id = thread_groups_group_id\n            WHERE thread_groups_thread_id = ?\n        )", 1)
    roomSQLiteQuery.bindLong(1, threadId)
    val strArr: Array<String> = arrayOf(
      "thread_groups",
      "groups"
    )
    // Uses the same column list and positional mapping as loadGroupsForList, but the rows come
    // from thread_groups and are read by callable type 1.
    return CoroutinesRoom.createFlow(this.__db, false, strArr, GroupQueryCallable(this, roomSQLiteQuery, 1))
  }

    /** Removes the group list entries whose group is gone. */
    @JvmField
    val cleanupStatement: CleanupStatement = CleanupStatement(__db, 16)

    /** Runs [cleanupStatement] (the database cleanup step: group_lists); returns the rows deleted. */
    fun deleteAll(): Int {
        __db.assertNotSuspendingTransaction()
        // The acquired statement must go back through release, which the outer finally does after
        // endTransaction even if the delete throws. The row count is returned only from a
        // committed transaction.
        val statement = cleanupStatement.acquire()
        try {
            __db.beginTransaction()
            try {
                val result = statement.executeUpdateDelete()
                __db.setTransactionSuccessful()
                return result
            } finally {
                __db.endTransaction()
            }
        } finally {
            cleanupStatement.release(statement)
        }
    }
}
