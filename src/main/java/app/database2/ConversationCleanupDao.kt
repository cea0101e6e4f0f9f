/*
 * Runs the update/delete statements tied to a comment, a conversation, a set of conversations, a
 * thread's events or a whole thread, by driving statements owned by other DAOs in a fixed order.
 * Each public pair works the same way: a wrapper opens a transaction on this DAO's database and
 * calls its row method. Most steps in a row method acquire a DAO's shared statement, bind the id
 * at index 1, run it in a nested transaction and release it. Called through the wrapper, the steps
 * commit or roll back together when the DAOs share this database. Called outside any transaction,
 * each step commits on its own, so a failure leaves earlier steps in place.
 */
package app.database2

import com.pelnono.database.PepperDatabase_Impl
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import androidx.room.SharedSQLiteStatement
import androidx.room.util.appendPlaceholders

public class ConversationCleanupDao(
  database: PepperDatabase_Impl,
) {
  /**
   * Wrappers open their outer transaction on this field, while steps open theirs on each passed
   * DAO's own database. Only when those are the same object does a step's nested transaction join
   * the outer one, so that one failing step rolls back all of them.
   */
  @JvmField
  public val database: RoomDatabase = database

  /**
   * Wraps deleteCommentData in one transaction. If any step throws, setTransactionSuccessful is
   * skipped and endTransaction rolls back every step that already ran.
   */
  public fun deleteCommentsAndThread(
    commentGapDao: MaintenanceDao_Impl,
    commentListDao: CommentListDao_Impl,
    commentDao: CommentDao,
    threadDao: HeaderBannerTagDao_Impl,
    threadId: Long,
    commentId: Long,
  ) {
    val database = this.database
    database.beginTransaction()
    try {
      deleteCommentData(commentGapDao, commentListDao, commentDao, threadDao, threadId, commentId)
      database.setTransactionSuccessful()
    } finally {
      database.endTransaction()
    }
  }

  /**
   * Each step binds commentId except the last, which binds threadId; swapping the two ids targets
   * different rows.
   */
  public fun deleteCommentData(
    commentGapDao: MaintenanceDao_Impl,
    commentListDao: CommentListDao_Impl,
    commentDao: CommentDao,
    threadDao: HeaderBannerTagDao_Impl,
    threadId: Long,
    commentId: Long,
  ) {
    val _database = commentGapDao.database
    // Room's check that blocking access is not made from a coroutine context inherited from a
    // suspending transaction. Each step repeats it for its own database.
    _database.assertNotSuspendingTransaction()
    val _tmp: SharedSQLiteStatement = commentGapDao.entityAdapter
    // acquire hands out the DAO's cached compiled statement. The matching release in the finally
    // returns it even if execution throws, so later acquires can reuse it instead of compiling a
    // fresh one.
    val _stmtThread: SupportSQLiteStatement = _tmp.acquire()
    _stmtThread.bindLong(1, commentId)
    try {
      // Nested inside the wrapper's transaction, this only adds a level. On its own, it commits
      // this single step immediately.
      _database.beginTransaction()
      try {
        _stmtThread.executeUpdateDelete()
        _database.setTransactionSuccessful()
      } finally {
        _database.endTransaction()
      }
    } finally {
      // Releasing in the outer finally also covers a failure inside beginTransaction or
      // endTransaction.
      _tmp.release(_stmtThread)
    }

    val _database_1 = commentListDao.database
    _database_1.assertNotSuspendingTransaction()
    val _tmp_1: SharedSQLiteStatement = commentListDao.insertAdapter
    val _stmtCommentId: SupportSQLiteStatement = _tmp_1.acquire()
    // The second step binds commentId again, this time into commentListDao's shared statement.
    _stmtCommentId.bindLong(1, commentId)
    try {
      _database_1.beginTransaction()
      try {
        _stmtCommentId.executeUpdateDelete()
        _database_1.setTransactionSuccessful()
      } finally {
        _database_1.endTransaction()
      }
    } finally {
      _tmp_1.release(_stmtCommentId)
    }

    // The third step hands the same commentId to commentDao before the threadId step below.
    commentDao.deleteAll2(commentId)

    // The final delete runs last and alone uses threadId.
    val _database_2 = threadDao.database
    _database_2.assertNotSuspendingTransaction()
    // The last step binds threadId into threadDao's bannerDeleteStatement, not the
    // ocularDeleteStatement that deleteThreadRows uses.
    val _tmp_2: SharedSQLiteStatement = threadDao.bannerDeleteStatement
    val _stmtCommentId_1: SupportSQLiteStatement = _tmp_2.acquire()
    _stmtCommentId_1.bindLong(1, threadId)
    try {
      _database_2.beginTransaction()
      try {
        _stmtCommentId_1.executeUpdateDelete()
        _database_2.setTransactionSuccessful()
      } finally {
        _database_2.endTransaction()
      }
    } finally {
      _tmp_2.release(_stmtCommentId_1)
    }
  }

  /**
   * Wraps deleteConversationRows in one transaction. The conversation argument becomes the id
   * bound at index 1 of all three statements.
   */
  public fun deleteConversationsWithMessages(
    conversationListDao: ConversationListDao,
    conversationDao: ConversationDao,
    messageDao: MessageDao,
    conversation: Long,
  ) {
    val database = this.database
    database.beginTransaction()
    try {
      deleteConversationRows(conversationListDao, conversationDao, messageDao,
          conversation)
      database.setTransactionSuccessful()
    } finally {
      database.endTransaction()
    }
  }

  /**
   * Binds the same id into three statements in order: conversationListDao's, then
   * conversationDao's, then messageDao's. Affected-row counts are discarded, so zero matching rows
   * is not an error.
   */
  public fun deleteConversationRows(
    conversationListDao: ConversationListDao,
    conversationDao: ConversationDao,
    messageDao: MessageDao,
    conversationList: Long,
  ) {
    val _database = conversationListDao.database
    _database.assertNotSuspendingTransaction()
    val _tmp: SharedSQLiteStatement = conversationListDao.deleteStatement
    val _stmtConversationId: SupportSQLiteStatement = _tmp.acquire()
    _stmtConversationId.bindLong(1, conversationList)
    try {
      _database.beginTransaction()
      try {
        _stmtConversationId.executeUpdateDelete()
        _database.setTransactionSuccessful()
      } finally {
        _database.endTransaction()
      }
    } finally {
      _tmp.release(_stmtConversationId)
    }

    val _database_1 = conversationDao.database
    _database_1.assertNotSuspendingTransaction()
    val _tmp_1: SharedSQLiteStatement = conversationDao.deleteStatement
    val _stmtConversationId_1: SupportSQLiteStatement = _tmp_1.acquire()
    _stmtConversationId_1.bindLong(1, conversationList)
    try {
      _database_1.beginTransaction()
      try {
        _stmtConversationId_1.executeUpdateDelete()
        _database_1.setTransactionSuccessful()
      } finally {
        _database_1.endTransaction()
      }
    } finally {
      _tmp_1.release(_stmtConversationId_1)
    }

    val _database_2 = messageDao.database
    _database_2.assertNotSuspendingTransaction()
    val _tmp_2: SharedSQLiteStatement = messageDao.clearStatement
    val _stmtConversationId_2: SupportSQLiteStatement = _tmp_2.acquire()
    _stmtConversationId_2.bindLong(1, conversationList)
    try {
      _database_2.beginTransaction()
      try {
        _stmtConversationId_2.executeUpdateDelete()
        _database_2.setTransactionSuccessful()
      } finally {
        _database_2.endTransaction()
      }
    } finally {
      _tmp_2.release(_stmtConversationId_2)
    }
  }

  /**
   * Wraps deleteConversationsFromList in one transaction, passing the DAOs in the order it
   * received them. This lets the list removal, message delete and conversation delete commit
   * together.
   */
  public fun removeConversationsFromList(
    conversationListDao: ConversationListDao,
    messageDao: MessageDao,
    conversationDao: ConversationDao,
    listId: String,
    conversationIds: List<Long>,
  ) {
    val database = this.database
    database.beginTransaction()
    try {
      deleteConversationsFromList(conversationListDao, messageDao,
          conversationDao, listId, conversationIds)
      database.setTransactionSuccessful()
    } finally {
      database.endTransaction()
    }
  }

  /**
   * Removes the ids from listId through conversationListDao and deletes their messages through
   * messageDao. It then deletes the conversations rows itself, with an IN clause built for the
   * list's exact size.
   */
  public fun deleteConversationsFromList(
    conversationListDao: ConversationListDao,
    messageDao: MessageDao,
    conversationDao: ConversationDao,
    listId: String,
    conversationIds: List<Long>,
  ) {
    conversationListDao.removeConversations(listId, conversationIds)
    messageDao.deleteByConversationIds(conversationIds)
    // The IN statement is compiled on each call instead of taken from a shared statement, because
    // its placeholder count depends on conversationIds.size.
    val _cursor: RoomDatabase = conversationDao.database
    _cursor.assertNotSuspendingTransaction()
    val _stringBuilder: java.lang.StringBuilder = java.lang.StringBuilder()
    _stringBuilder.append("\n            DELETE FROM conversations\n            WHERE conversations_id IN (")
    // One bind placeholder per conversation id.
    appendPlaceholders(_stringBuilder, conversationIds.size)
    // For ids [5, 9, 12], the SQL ends in conversations_id IN (?,?,?) followed by a newline and
    // spaces.
    val _sql: kotlin.String = _stringBuilder.append(")").append("\n").append("        ").toString()
    val _stmt: SupportSQLiteStatement = _cursor.compileStatement(_sql)
    // SQLite bind indexes are 1-based, so in that example 5 goes to index 1, 9 to index 2 and 12
    // to index 3.
    var _argIndex: kotlin.Int = 1
    for (_item: kotlin.Long in conversationIds) {
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    // Only the IN delete runs in this transaction. The two DAO calls above ran before it, so only
    // an outer transaction ties all three together.
    _cursor.beginTransaction()
    try {
      // Returns how many conversations rows matched; the count is dropped.
      _stmt.executeUpdateDelete()
      _cursor.setTransactionSuccessful()
    } finally {
      _cursor.endTransaction()
    }
  }

  /**
   * Wraps deleteEventRows in one transaction so both statements commit or roll back together.
   */
  public fun deleteEventData(
    eventDao: ThreadEventDao,
    eventStatisticDao: DestinationDao2,
    threadId: Long,
  ) {
    val database = this.database
    database.beginTransaction()
    try {
      deleteEventRows(eventDao, eventStatisticDao, threadId)
      database.setTransactionSuccessful()
    } finally {
      database.endTransaction()
    }
  }

  /**
   * Binds threadId into eventDao's updateAdapter and then into eventStatisticDao's deleteAdapter.
   * The affected-row counts are ignored.
   */
  public fun deleteEventRows(
    eventDao: ThreadEventDao,
    eventStatisticDao: DestinationDao2,
    threadId: Long,
  ) {
    val _database = eventDao.database
    _database.assertNotSuspendingTransaction()
    val _tmp: SharedSQLiteStatement = eventDao.updateAdapter
    val _stmtInstallId: SupportSQLiteStatement = _tmp.acquire()
    _stmtInstallId.bindLong(1, threadId)
    try {
      _database.beginTransaction()
      try {
        _stmtInstallId.executeUpdateDelete()
        _database.setTransactionSuccessful()
      } finally {
        _database.endTransaction()
      }
    } finally {
      _tmp.release(_stmtInstallId)
    }

    val _database_1 = eventStatisticDao.database
    _database_1.assertNotSuspendingTransaction()
    val _tmp_1: SharedSQLiteStatement = eventStatisticDao.deleteAdapter
    val _stmtThreadInstallId: SupportSQLiteStatement = _tmp_1.acquire()
    _stmtThreadInstallId.bindLong(1, threadId)
    try {
      _database_1.beginTransaction()
      try {
        _stmtThreadInstallId.executeUpdateDelete()
        _database_1.setTransactionSuccessful()
      } finally {
        _database_1.endTransaction()
      }
    } finally {
      _tmp_1.release(_stmtThreadInstallId)
    }
  }

  /**
   * Wraps deleteThreadRows in one transaction and returns its count. If any step throws, the
   * transaction rolls back and the exception propagates, so the return is reached only after a
   * commit.
   */
  public fun deleteThreadsAndComments(
    criteriaThreadListDao: ThreadListDao,
    commentDao: CommentDao,
    commentGapDao: MaintenanceDao_Impl,
    updateDao: UpdateDao,
    additionalInfoDao: AdditionalInfoDao,
    userActivityDao: UserActivityDao,
    userActionDao: UserActionDao,
    criteriaPinnedThreadDao: EntityLoaderDao,
    pinnedThreadMetadataDao: ThreadCleanupDao,
    threadMetadataDao: ThreadMetadataDao,
    threadGroupDao: ThreadGroupDao,
    threadLocationDao: ThreadLocationDao,
    threadDao: HeaderBannerTagDao_Impl,
    threadId: Long,
  ): Int {
    val database = this.database
    database.beginTransaction()
    // Declared before the try so it can be assigned inside it and read after the finally. Kotlin
    // accepts the read because a throw skips the return.
    val _result: kotlin.Int
    try {
      _result = deleteThreadRows(criteriaThreadListDao, commentDao, commentGapDao, updateDao,
          additionalInfoDao, userActivityDao, userActionDao, criteriaPinnedThreadDao,
          pinnedThreadMetadataDao, threadMetadataDao, threadGroupDao, threadLocationDao, threadDao,
          threadId)
      database.setTransactionSuccessful()
    } finally {
      database.endTransaction()
    }
    return _result
  }

  /**
   * Runs thirteen steps, each with threadId: eleven shared statements acquired, bound at index 1,
   * run and released, plus deleteById calls on commentGapDao and threadGroupDao. Only the last
   * step's affected-row count is returned. For example, if earlier steps remove rows but
   * threadDao's statement matches none, the result is 0.
   */
  public fun deleteThreadRows(
    criteriaThreadListDao: ThreadListDao,
    commentDao: CommentDao,
    commentGapDao: MaintenanceDao_Impl,
    updateDao: UpdateDao,
    additionalInfoDao: AdditionalInfoDao,
    userActivityDao: UserActivityDao,
    userActionDao: UserActionDao,
    criteriaPinnedThreadDao: EntityLoaderDao,
    pinnedThreadMetadataDao: ThreadCleanupDao,
    threadMetadataDao: ThreadMetadataDao,
    threadGroupDao: ThreadGroupDao,
    threadLocationDao: ThreadLocationDao,
    threadDao: HeaderBannerTagDao_Impl,
    threadId: Long,
  ): Int {
    val _database = criteriaThreadListDao.db
    _database.assertNotSuspendingTransaction()
    val _tmp: SharedSQLiteStatement = criteriaThreadListDao.threadReminderQuery
    val _stmtThread: SupportSQLiteStatement = _tmp.acquire()
    _stmtThread.bindLong(1, threadId)
    try {
      _database.beginTransaction()
      try {
        _stmtThread.executeUpdateDelete()
        _database.setTransactionSuccessful()
      } finally {
        _database.endTransaction()
      }
    } finally {
      _tmp.release(_stmtThread)
    }

    // commentDao's shared statement takes threadId here, whereas deleteCommentData passes
    // commentDao a commentId through deleteAll2.
    val _database_1 = commentDao.__db
    _database_1.assertNotSuspendingTransaction()
    val _tmp_1: SharedSQLiteStatement = commentDao.__insertionAdapterOfCommentEntity2
    val _stmtThread_1: SupportSQLiteStatement = _tmp_1.acquire()
    _stmtThread_1.bindLong(1, threadId)
    try {
      _database_1.beginTransaction()
      try {
        _stmtThread_1.executeUpdateDelete()
        _database_1.setTransactionSuccessful()
      } finally {
        _database_1.endTransaction()
      }
    } finally {
      _tmp_1.release(_stmtThread_1)
    }

    // commentGapDao.deleteById receives threadId here, while deleteCommentData binds commentId
    // into commentGapDao's entityAdapter.
    commentGapDao.deleteById(threadId)

    val _database_2 = updateDao.db
    _database_2.assertNotSuspendingTransaction()
    val _tmp_2: SharedSQLiteStatement = updateDao.deleteByThreadIdStatement
    val _stmtThread_2: SupportSQLiteStatement = _tmp_2.acquire()
    _stmtThread_2.bindLong(1, threadId)
    try {
      _database_2.beginTransaction()
      try {
        _stmtThread_2.executeUpdateDelete()
        _database_2.setTransactionSuccessful()
      } finally {
        _database_2.endTransaction()
      }
    } finally {
      _tmp_2.release(_stmtThread_2)
    }

    // This step runs AdditionalInfoDao's upsertAdapter with threadId bound at index 1, executed as
    // an update/delete.
    val _database_3 = additionalInfoDao.database
    _database_3.assertNotSuspendingTransaction()
    val _tmp_3: SharedSQLiteStatement = additionalInfoDao.upsertAdapter
    val _stmtThread_3: SupportSQLiteStatement = _tmp_3.acquire()
    _stmtThread_3.bindLong(1, threadId)
    try {
      _database_3.beginTransaction()
      try {
        _stmtThread_3.executeUpdateDelete()
        _database_3.setTransactionSuccessful()
      } finally {
        _database_3.endTransaction()
      }
    } finally {
      _tmp_3.release(_stmtThread_3)
    }

    val _database_4 = userActivityDao.db
    _database_4.assertNotSuspendingTransaction()
    val _tmp_4: SharedSQLiteStatement = userActivityDao.deleteThreadsStatement
    val _stmtThread_4: SupportSQLiteStatement = _tmp_4.acquire()
    _stmtThread_4.bindLong(1, threadId)
    try {
      _database_4.beginTransaction()
      try {
        _stmtThread_4.executeUpdateDelete()
        _database_4.setTransactionSuccessful()
      } finally {
        _database_4.endTransaction()
      }
    } finally {
      _tmp_4.release(_stmtThread_4)
    }

    val _database_5 = userActionDao.db
    _database_5.assertNotSuspendingTransaction()
    val _tmp_5: SharedSQLiteStatement = userActionDao.deleteByUserIdStatement
    val _stmtThread_5: SupportSQLiteStatement = _tmp_5.acquire()
    _stmtThread_5.bindLong(1, threadId)
    try {
      _database_5.beginTransaction()
      try {
        _stmtThread_5.executeUpdateDelete()
        _database_5.setTransactionSuccessful()
      } finally {
        _database_5.endTransaction()
      }
    } finally {
      _tmp_5.release(_stmtThread_5)
    }

    val _database_6 = criteriaPinnedThreadDao.__db
    _database_6.assertNotSuspendingTransaction()
    val _tmp_6: SharedSQLiteStatement = criteriaPinnedThreadDao.secondAdapter
    val _stmtThread_6: SupportSQLiteStatement = _tmp_6.acquire()
    _stmtThread_6.bindLong(1, threadId)
    try {
      _database_6.beginTransaction()
      try {
        _stmtThread_6.executeUpdateDelete()
        _database_6.setTransactionSuccessful()
      } finally {
        _database_6.endTransaction()
      }
    } finally {
      _tmp_6.release(_stmtThread_6)
    }

    val _database_7 = pinnedThreadMetadataDao.__db
    _database_7.assertNotSuspendingTransaction()
    val _tmp_7: SharedSQLiteStatement = pinnedThreadMetadataDao.deleteStatementPool
    val _stmtThread_7: SupportSQLiteStatement = _tmp_7.acquire()
    _stmtThread_7.bindLong(1, threadId)
    try {
      _database_7.beginTransaction()
      try {
        _stmtThread_7.executeUpdateDelete()
        _database_7.setTransactionSuccessful()
      } finally {
        _database_7.endTransaction()
      }
    } finally {
      _tmp_7.release(_stmtThread_7)
    }

    val _database_8 = threadMetadataDao.database
    _database_8.assertNotSuspendingTransaction()
    val _tmp_8: SharedSQLiteStatement = threadMetadataDao.pixelUpdateStatement
    val _stmtThread_8: SupportSQLiteStatement = _tmp_8.acquire()
    _stmtThread_8.bindLong(1, threadId)
    try {
      _database_8.beginTransaction()
      try {
        _stmtThread_8.executeUpdateDelete()
        _database_8.setTransactionSuccessful()
      } finally {
        _database_8.endTransaction()
      }
    } finally {
      _tmp_8.release(_stmtThread_8)
    }

    // threadGroupDao handles its step through deleteById, between the metadata and location
    // statements.
    threadGroupDao.deleteById(threadId)

    val _database_9 = threadLocationDao.database
    _database_9.assertNotSuspendingTransaction()
    val _tmp_9: SharedSQLiteStatement = threadLocationDao.deleteStatement
    val _stmtThread_9: SupportSQLiteStatement = _tmp_9.acquire()
    _stmtThread_9.bindLong(1, threadId)
    try {
      _database_9.beginTransaction()
      try {
        _stmtThread_9.executeUpdateDelete()
        _database_9.setTransactionSuccessful()
      } finally {
        _database_9.endTransaction()
      }
    } finally {
      _tmp_9.release(_stmtThread_9)
    }

    val _database_10 = threadDao.database
    _database_10.assertNotSuspendingTransaction()
    val _tmp_10: SharedSQLiteStatement = threadDao.ocularDeleteStatement
    val _stmtThread_10: SupportSQLiteStatement = _tmp_10.acquire()
    _stmtThread_10.bindLong(1, threadId)
    // Only this final execution's affected-row count is kept. It becomes the value returned by
    // both deleteThreadRows and deleteThreadsAndComments.
    val _result: kotlin.Int
    try {
      _database_10.beginTransaction()
      try {
        _result = _stmtThread_10.executeUpdateDelete()
        _database_10.setTransactionSuccessful()
      } finally {
        _database_10.endTransaction()
      }
    } finally {
      _tmp_10.release(_stmtThread_10)
    }
    return _result
  }
}
