package app.database2

import com.pelnono.database.PepperDatabase_Impl
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import androidx.room.SharedSQLiteStatement
import androidx.room.util.appendPlaceholders

public class ConversationCleanupDao(
  database: PepperDatabase_Impl,
) {
  @JvmField
  public val database: RoomDatabase = database

  /**
   * Wraps deleteCommentData in one outer transaction, so either every delete commits or none does.
   */
  public fun deleteCommentsAndThread(
    commentGapDao: MaintenanceDao,
    commentListDao: CommentListDao,
    commentDao: CommentDao,
    threadDao: HeaderBannerTagDao,
    commentId: Long,
    threadId: Long,
  ) {
    val database = this.database
    // The outer transaction stays open across the nested begin and end calls made inside
    // deleteCommentData.
    database.beginTransaction()
    try {
      deleteCommentData(commentGapDao, commentListDao, commentDao, threadDao, commentId, threadId)
      database.setTransactionSuccessful()
    } finally {
      database.endTransaction()
    }
  }

  /**
   * Each step binds threadId except the last, which binds commentId; swapping the two ids targets
   * different rows.
   */
  public fun deleteCommentData(
    commentGapDao: MaintenanceDao,
    commentListDao: CommentListDao,
    commentDao: CommentDao,
    threadDao: HeaderBannerTagDao,
    commentId: Long,
    threadId: Long,
  ) {
    val _database = commentGapDao.database
    _database.b()
    val _tmp: SharedSQLiteStatement = commentGapDao.entityAdapter
    val _stmtThread: SupportSQLiteStatement = _tmp.a()
    _stmtThread.bindLong(1, threadId)
    try {
      _database.c()
      try {
        _stmtThread.executeUpdateDelete()
        _database.t()
      } finally {
        _database.n()
      }
    } finally {
      _tmp.i(_stmtThread)
    }

    val _database_1 = commentListDao.database
    _database_1.b()
    val _tmp_1: SharedSQLiteStatement = commentListDao.insertAdapter
    val _stmtCommentId: SupportSQLiteStatement = _tmp_1.a()
    _stmtCommentId.bindLong(1, threadId)
    try {
      _database_1.c()
      try {
        _stmtCommentId.executeUpdateDelete()
        _database_1.t()
      } finally {
        _database_1.n()
      }
    } finally {
      _tmp_1.i(_stmtCommentId)
    }

    // This call passes threadId, not commentId, despite its name.
    commentDao.deleteByCommentId(threadId)

    // The final delete runs last and alone uses commentId.
    val _database_2 = threadDao.database
    _database_2.b()
    val _tmp_2: SharedSQLiteStatement = threadDao.bannerDeleteStatement
    val _stmtCommentId_1: SupportSQLiteStatement = _tmp_2.a()
    _stmtCommentId_1.bindLong(1, commentId)
    try {
      _database_2.c()
      try {
        _stmtCommentId_1.executeUpdateDelete()
        _database_2.t()
      } finally {
        _database_2.n()
      }
    } finally {
      _tmp_2.i(_stmtCommentId_1)
    }
  }

  /**
   * Runs deleteConversationRows inside one outer transaction so the three deletes commit together.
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
   * All three statements bind the same conversationList id at index one.
   */
  public fun deleteConversationRows(
    conversationListDao: ConversationListDao,
    conversationDao: ConversationDao,
    messageDao: MessageDao,
    conversationList: Long,
  ) {
    val _database = conversationListDao.database
    _database.b()
    val _tmp: SharedSQLiteStatement = conversationListDao.deleteStatement
    val _stmtConversationId: SupportSQLiteStatement = _tmp.a()
    _stmtConversationId.bindLong(1, conversationList)
    try {
      _database.c()
      try {
        _stmtConversationId.executeUpdateDelete()
        _database.t()
      } finally {
        _database.n()
      }
    } finally {
      _tmp.i(_stmtConversationId)
    }

    val _database_1 = conversationDao.database
    _database_1.b()
    val _tmp_1: SharedSQLiteStatement = conversationDao.deleteStatement
    val _stmtConversationId_1: SupportSQLiteStatement = _tmp_1.a()
    _stmtConversationId_1.bindLong(1, conversationList)
    try {
      _database_1.c()
      try {
        _stmtConversationId_1.executeUpdateDelete()
        _database_1.t()
      } finally {
        _database_1.n()
      }
    } finally {
      _tmp_1.i(_stmtConversationId_1)
    }

    val _database_2 = messageDao.database
    _database_2.b()
    val _tmp_2: SharedSQLiteStatement = messageDao.clearStatement
    val _stmtConversationId_2: SupportSQLiteStatement = _tmp_2.a()
    _stmtConversationId_2.bindLong(1, conversationList)
    try {
      _database_2.c()
      try {
        _stmtConversationId_2.executeUpdateDelete()
        _database_2.t()
      } finally {
        _database_2.n()
      }
    } finally {
      _tmp_2.i(_stmtConversationId_2)
    }
  }

  /**
   * Wraps deleteConversationsFromList in one transaction so list removal, message deletion and
   * conversation deletion succeed or fail together.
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
   * Bind indexes start at one and follow the order of conversationIds; the placeholder count must
   * equal the list size.
   */
  public fun deleteConversationsFromList(
    conversationListDao: ConversationListDao,
    messageDao: MessageDao,
    conversationDao: ConversationDao,
    listId: String,
    conversationIds: List<Long>,
  ) {
    // List entries and messages are removed before the conversation rows themselves.
    conversationListDao.removeConversations(listId, conversationIds)
    messageDao.deleteByConversationIds(conversationIds)
    val _cursor: RoomDatabase = conversationDao.database
    _cursor.b()
    val _stringBuilder: java.lang.StringBuilder = java.lang.StringBuilder()
    _stringBuilder.append("\n            DELETE FROM conversations\n            WHERE conversations_id IN (")
    // One bind placeholder per conversation id.
    appendPlaceholders(_stringBuilder, conversationIds.size)
    // For three ids the text ends with three placeholders, one per id, closed by a parenthesis.
    val _sql: kotlin.String = _stringBuilder.append(")").append("\n").append("        ").toString()
    val _stmt: SupportSQLiteStatement = _cursor.e(_sql)
    var _argIndex: kotlin.Int = 1
    for (_item: kotlin.Long in conversationIds) {
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    _cursor.c()
    try {
      _stmt.executeUpdateDelete()
      _cursor.t()
    } finally {
      _cursor.n()
    }
  }

  public fun deleteEventData(
    eventDao: ThreadEventDao,
    eventStatisticDao: ThreadEventStatisticDao,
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

  public fun deleteEventRows(
    eventDao: ThreadEventDao,
    eventStatisticDao: ThreadEventStatisticDao,
    threadId: Long,
  ) {
    val _database = eventDao.database
    _database.assertNotSuspendingTransaction()
    val _tmp: SharedSQLiteStatement = eventDao.updateAdapter
    val _stmtInstallId: SupportSQLiteStatement = _tmp.a()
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
      _tmp.i(_stmtInstallId)
    }

    val _database_1 = eventStatisticDao.database
    _database_1.b()
    val _tmp_1: SharedSQLiteStatement = eventStatisticDao.deleteAdapter
    val _stmtThreadInstallId: SupportSQLiteStatement = _tmp_1.a()
    _stmtThreadInstallId.bindLong(1, threadId)
    try {
      _database_1.c()
      try {
        _stmtThreadInstallId.executeUpdateDelete()
        _database_1.t()
      } finally {
        _database_1.n()
      }
    } finally {
      _tmp_1.i(_stmtThreadInstallId)
    }
  }

  /**
   * Runs deleteThreadRows in one outer transaction and returns the count from its last delete.
   */
  public fun deleteThreadsAndComments(
    criteriaThreadListDao: ThreadListDao,
    commentDao: CommentDao,
    commentGapDao: MaintenanceDao,
    updateDao: UpdateDao,
    additionalInfoDao: AdditionalInfoDao,
    userActivityDao: UserActivityDao,
    userActionDao: UserActionDao,
    criteriaPinnedThreadDao: EntityLoaderDao,
    pinnedThreadMetadataDao: ThreadCleanupDao,
    threadMetadataDao: ThreadMetadataDao,
    threadGroupDao: ThreadGroupDao,
    threadLocationDao: ThreadLocationDao,
    threadDao: HeaderBannerTagDao,
    threadId: Long,
  ): Int {
    val database = this.database
    database.beginTransaction()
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
   * Eleven thread-keyed deletes run in a fixed order, all binding threadId; only the final
   * delete's count is returned.
   */
  public fun deleteThreadRows(
    criteriaThreadListDao: ThreadListDao,
    commentDao: CommentDao,
    commentGapDao: MaintenanceDao,
    updateDao: UpdateDao,
    additionalInfoDao: AdditionalInfoDao,
    userActivityDao: UserActivityDao,
    userActionDao: UserActionDao,
    criteriaPinnedThreadDao: EntityLoaderDao,
    pinnedThreadMetadataDao: ThreadCleanupDao,
    threadMetadataDao: ThreadMetadataDao,
    threadGroupDao: ThreadGroupDao,
    threadLocationDao: ThreadLocationDao,
    threadDao: HeaderBannerTagDao,
    threadId: Long,
  ): Int {
    val _database = criteriaThreadListDao.database
    _database.b()
    val _tmp: SharedSQLiteStatement = criteriaThreadListDao.threadReminderQuery
    val _stmtThread: SupportSQLiteStatement = _tmp.a()
    _stmtThread.bindLong(1, threadId)
    try {
      _database.c()
      try {
        _stmtThread.executeUpdateDelete()
        _database.t()
      } finally {
        _database.n()
      }
    } finally {
      _tmp.i(_stmtThread)
    }

    val _database_1 = commentDao.database
    _database_1.b()
    val _tmp_1: SharedSQLiteStatement = commentDao.secondStatementAdapter
    val _stmtThread_1: SupportSQLiteStatement = _tmp_1.a()
    _stmtThread_1.bindLong(1, threadId)
    try {
      _database_1.c()
      try {
        _stmtThread_1.executeUpdateDelete()
        _database_1.t()
      } finally {
        _database_1.n()
      }
    } finally {
      _tmp_1.i(_stmtThread_1)
    }

    // This step delegates to the dao's own method rather than a local statement block.
    commentGapDao.deleteById(threadId)

    val _database_2 = updateDao.database
    _database_2.b()
    val _tmp_2: SharedSQLiteStatement = updateDao.deleteStatement
    val _stmtThread_2: SupportSQLiteStatement = _tmp_2.a()
    _stmtThread_2.bindLong(1, threadId)
    try {
      _database_2.c()
      try {
        _stmtThread_2.executeUpdateDelete()
        _database_2.t()
      } finally {
        _database_2.n()
      }
    } finally {
      _tmp_2.i(_stmtThread_2)
    }

    val _database_3 = additionalInfoDao.database
    _database_3.b()
    val _tmp_3: SharedSQLiteStatement = additionalInfoDao.upsertAdapter
    val _stmtThread_3: SupportSQLiteStatement = _tmp_3.a()
    _stmtThread_3.bindLong(1, threadId)
    try {
      _database_3.c()
      try {
        _stmtThread_3.executeUpdateDelete()
        _database_3.t()
      } finally {
        _database_3.n()
      }
    } finally {
      _tmp_3.i(_stmtThread_3)
    }

    val _database_4 = userActivityDao.database
    _database_4.b()
    val _tmp_4: SharedSQLiteStatement = userActivityDao.deleteStatement
    val _stmtThread_4: SupportSQLiteStatement = _tmp_4.a()
    _stmtThread_4.bindLong(1, threadId)
    try {
      _database_4.c()
      try {
        _stmtThread_4.executeUpdateDelete()
        _database_4.t()
      } finally {
        _database_4.n()
      }
    } finally {
      _tmp_4.i(_stmtThread_4)
    }

    val _database_5 = userActionDao.database
    _database_5.b()
    val _tmp_5: SharedSQLiteStatement = userActionDao.deleteStatement
    val _stmtThread_5: SupportSQLiteStatement = _tmp_5.a()
    _stmtThread_5.bindLong(1, threadId)
    try {
      _database_5.c()
      try {
        _stmtThread_5.executeUpdateDelete()
        _database_5.t()
      } finally {
        _database_5.n()
      }
    } finally {
      _tmp_5.i(_stmtThread_5)
    }

    val _database_6 = criteriaPinnedThreadDao.database
    _database_6.b()
    val _tmp_6: SharedSQLiteStatement = criteriaPinnedThreadDao.deleteStatement
    val _stmtThread_6: SupportSQLiteStatement = _tmp_6.a()
    _stmtThread_6.bindLong(1, threadId)
    try {
      _database_6.c()
      try {
        _stmtThread_6.executeUpdateDelete()
        _database_6.t()
      } finally {
        _database_6.n()
      }
    } finally {
      _tmp_6.i(_stmtThread_6)
    }

    val _database_7 = pinnedThreadMetadataDao.database
    _database_7.b()
    val _tmp_7: SharedSQLiteStatement = pinnedThreadMetadataDao.insertAdapter
    val _stmtThread_7: SupportSQLiteStatement = _tmp_7.a()
    _stmtThread_7.bindLong(1, threadId)
    try {
      _database_7.c()
      try {
        _stmtThread_7.executeUpdateDelete()
        _database_7.t()
      } finally {
        _database_7.n()
      }
    } finally {
      _tmp_7.i(_stmtThread_7)
    }

    val _database_8 = threadMetadataDao.database
    _database_8.b()
    val _tmp_8: SharedSQLiteStatement = threadMetadataDao.pixelUpdateStatement
    val _stmtThread_8: SupportSQLiteStatement = _tmp_8.a()
    _stmtThread_8.bindLong(1, threadId)
    try {
      _database_8.c()
      try {
        _stmtThread_8.executeUpdateDelete()
        _database_8.t()
      } finally {
        _database_8.n()
      }
    } finally {
      _tmp_8.i(_stmtThread_8)
    }

    threadGroupDao.deleteById(threadId)

    val _database_9 = threadLocationDao.database
    _database_9.b()
    val _tmp_9: SharedSQLiteStatement = threadLocationDao.deleteStatement
    val _stmtThread_9: SupportSQLiteStatement = _tmp_9.a()
    _stmtThread_9.bindLong(1, threadId)
    try {
      _database_9.c()
      try {
        _stmtThread_9.executeUpdateDelete()
        _database_9.t()
      } finally {
        _database_9.n()
      }
    } finally {
      _tmp_9.i(_stmtThread_9)
    }

    // This last delete gives the result, so reordering would change the returned count.
    val _database_10 = threadDao.database
    _database_10.b()
    val _tmp_10: SharedSQLiteStatement = threadDao.ocularDeleteStatement
    val _stmtThread_10: SupportSQLiteStatement = _tmp_10.a()
    _stmtThread_10.bindLong(1, threadId)
    val _result: kotlin.Int
    try {
      _database_10.c()
      try {
        _result = _stmtThread_10.executeUpdateDelete()
        _database_10.t()
      } finally {
        _database_10.n()
      }
    } finally {
      _tmp_10.i(_stmtThread_10)
    }
    return _result
  }
}
