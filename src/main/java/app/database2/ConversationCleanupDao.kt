package app.database2

import com.pelnono.database.PepperDatabase_Impl

public class ConversationCleanupDao(
  database: PepperDatabase_Impl,
) {
  @JvmField
  public val database: w2.u_2 = database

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
    database.c()
    try {
      deleteCommentData(commentGapDao, commentListDao, commentDao, threadDao, commentId, threadId)
      database.t()
    } finally {
      database.n()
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
    val _tmp: M6.e_2 = commentGapDao.entityAdapter
    val _stmtThread: D2.j_2 = _tmp.a()
    _stmtThread.s(1, threadId)
    try {
      _database.c()
      try {
        _stmtThread.c()
        _database.t()
      } finally {
        _database.n()
      }
    } finally {
      _tmp.i(_stmtThread)
    }

    val _database_1 = commentListDao.database
    _database_1.b()
    val _tmp_1: M6.e_2 = commentListDao.insertAdapter
    val _stmtCommentId: D2.j_2 = _tmp_1.a()
    _stmtCommentId.s(1, threadId)
    try {
      _database_1.c()
      try {
        _stmtCommentId.c()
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
    val _tmp_2: M6.e_2 = threadDao.bannerDeleteStatement
    val _stmtCommentId_1: D2.j_2 = _tmp_2.a()
    _stmtCommentId_1.s(1, commentId)
    try {
      _database_2.c()
      try {
        _stmtCommentId_1.c()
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
    database.c()
    try {
      deleteConversationRows(conversationListDao, conversationDao, messageDao,
          conversation)
      database.t()
    } finally {
      database.n()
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
    val _tmp: M6.e_2 = conversationListDao.deleteStatement
    val _stmtConversationId: D2.j_2 = _tmp.a()
    _stmtConversationId.s(1, conversationList)
    try {
      _database.c()
      try {
        _stmtConversationId.c()
        _database.t()
      } finally {
        _database.n()
      }
    } finally {
      _tmp.i(_stmtConversationId)
    }

    val _database_1 = conversationDao.database
    _database_1.b()
    val _tmp_1: M6.e_2 = conversationDao.deleteStatement
    val _stmtConversationId_1: D2.j_2 = _tmp_1.a()
    _stmtConversationId_1.s(1, conversationList)
    try {
      _database_1.c()
      try {
        _stmtConversationId_1.c()
        _database_1.t()
      } finally {
        _database_1.n()
      }
    } finally {
      _tmp_1.i(_stmtConversationId_1)
    }

    val _database_2 = messageDao.database
    _database_2.b()
    val _tmp_2: M6.e_2 = messageDao.clearStatement
    val _stmtConversationId_2: D2.j_2 = _tmp_2.a()
    _stmtConversationId_2.s(1, conversationList)
    try {
      _database_2.c()
      try {
        _stmtConversationId_2.c()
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
    database.c()
    try {
      deleteConversationsFromList(conversationListDao, messageDao,
          conversationDao, listId, conversationIds)
      database.t()
    } finally {
      database.n()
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
    val _cursor: w2.u_2 = conversationDao.database
    _cursor.b()
    val _stringBuilder: java.lang.StringBuilder = java.lang.StringBuilder()
    _stringBuilder.append("\n            DELETE FROM conversations\n            WHERE conversations_id IN (")
    // One bind placeholder per conversation id.
    o4.g_2.b(conversationIds.size, _stringBuilder)
    // For three ids the text ends with three placeholders, one per id, closed by a parenthesis.
    val _sql: kotlin.String = _stringBuilder.append(")").append("\n").append("        ").toString()
    val _stmt: D2.j_2 = _cursor.e(_sql)
    var _argIndex: kotlin.Int = 1
    for (_item: kotlin.Long in conversationIds) {
      _stmt.s(_argIndex, _item)
      _argIndex++
    }
    _cursor.c()
    try {
      _stmt.c()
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
    database.c()
    try {
      deleteEventRows(eventDao, eventStatisticDao, threadId)
      database.t()
    } finally {
      database.n()
    }
  }

  public fun deleteEventRows(
    eventDao: ThreadEventDao,
    eventStatisticDao: ThreadEventStatisticDao,
    threadId: Long,
  ) {
    val _database = eventDao.database
    _database.b()
    val _tmp: M6.e_2 = eventDao.updateAdapter
    val _stmtInstallId: D2.j_2 = _tmp.a()
    _stmtInstallId.s(1, threadId)
    try {
      _database.c()
      try {
        _stmtInstallId.c()
        _database.t()
      } finally {
        _database.n()
      }
    } finally {
      _tmp.i(_stmtInstallId)
    }

    val _database_1 = eventStatisticDao.database
    _database_1.b()
    val _tmp_1: M6.e_2 = eventStatisticDao.deleteAdapter
    val _stmtThreadInstallId: D2.j_2 = _tmp_1.a()
    _stmtThreadInstallId.s(1, threadId)
    try {
      _database_1.c()
      try {
        _stmtThreadInstallId.c()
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
    database.c()
    val _result: kotlin.Int
    try {
      _result = deleteThreadRows(criteriaThreadListDao, commentDao, commentGapDao, updateDao,
          additionalInfoDao, userActivityDao, userActionDao, criteriaPinnedThreadDao,
          pinnedThreadMetadataDao, threadMetadataDao, threadGroupDao, threadLocationDao, threadDao,
          threadId)
      database.t()
    } finally {
      database.n()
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
    val _tmp: M6.e_2 = criteriaThreadListDao.threadReminderQuery
    val _stmtThread: D2.j_2 = _tmp.a()
    _stmtThread.s(1, threadId)
    try {
      _database.c()
      try {
        _stmtThread.c()
        _database.t()
      } finally {
        _database.n()
      }
    } finally {
      _tmp.i(_stmtThread)
    }

    val _database_1 = commentDao.database
    _database_1.b()
    val _tmp_1: M6.e_2 = commentDao.secondStatementAdapter
    val _stmtThread_1: D2.j_2 = _tmp_1.a()
    _stmtThread_1.s(1, threadId)
    try {
      _database_1.c()
      try {
        _stmtThread_1.c()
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
    val _tmp_2: M6.e_2 = updateDao.deleteStatement
    val _stmtThread_2: D2.j_2 = _tmp_2.a()
    _stmtThread_2.s(1, threadId)
    try {
      _database_2.c()
      try {
        _stmtThread_2.c()
        _database_2.t()
      } finally {
        _database_2.n()
      }
    } finally {
      _tmp_2.i(_stmtThread_2)
    }

    val _database_3 = additionalInfoDao.database
    _database_3.b()
    val _tmp_3: M6.e_2 = additionalInfoDao.upsertAdapter
    val _stmtThread_3: D2.j_2 = _tmp_3.a()
    _stmtThread_3.s(1, threadId)
    try {
      _database_3.c()
      try {
        _stmtThread_3.c()
        _database_3.t()
      } finally {
        _database_3.n()
      }
    } finally {
      _tmp_3.i(_stmtThread_3)
    }

    val _database_4 = userActivityDao.database
    _database_4.b()
    val _tmp_4: M6.e_2 = userActivityDao.deleteStatement
    val _stmtThread_4: D2.j_2 = _tmp_4.a()
    _stmtThread_4.s(1, threadId)
    try {
      _database_4.c()
      try {
        _stmtThread_4.c()
        _database_4.t()
      } finally {
        _database_4.n()
      }
    } finally {
      _tmp_4.i(_stmtThread_4)
    }

    val _database_5 = userActionDao.database
    _database_5.b()
    val _tmp_5: M6.e_2 = userActionDao.deleteStatement
    val _stmtThread_5: D2.j_2 = _tmp_5.a()
    _stmtThread_5.s(1, threadId)
    try {
      _database_5.c()
      try {
        _stmtThread_5.c()
        _database_5.t()
      } finally {
        _database_5.n()
      }
    } finally {
      _tmp_5.i(_stmtThread_5)
    }

    val _database_6 = criteriaPinnedThreadDao.database
    _database_6.b()
    val _tmp_6: M6.e_2 = criteriaPinnedThreadDao.deleteStatement
    val _stmtThread_6: D2.j_2 = _tmp_6.a()
    _stmtThread_6.s(1, threadId)
    try {
      _database_6.c()
      try {
        _stmtThread_6.c()
        _database_6.t()
      } finally {
        _database_6.n()
      }
    } finally {
      _tmp_6.i(_stmtThread_6)
    }

    val _database_7 = pinnedThreadMetadataDao.database
    _database_7.b()
    val _tmp_7: M6.e_2 = pinnedThreadMetadataDao.insertAdapter
    val _stmtThread_7: D2.j_2 = _tmp_7.a()
    _stmtThread_7.s(1, threadId)
    try {
      _database_7.c()
      try {
        _stmtThread_7.c()
        _database_7.t()
      } finally {
        _database_7.n()
      }
    } finally {
      _tmp_7.i(_stmtThread_7)
    }

    val _database_8 = threadMetadataDao.database
    _database_8.b()
    val _tmp_8: M6.e_2 = threadMetadataDao.pixelUpdateStatement
    val _stmtThread_8: D2.j_2 = _tmp_8.a()
    _stmtThread_8.s(1, threadId)
    try {
      _database_8.c()
      try {
        _stmtThread_8.c()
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
    val _tmp_9: M6.e_2 = threadLocationDao.deleteStatement
    val _stmtThread_9: D2.j_2 = _tmp_9.a()
    _stmtThread_9.s(1, threadId)
    try {
      _database_9.c()
      try {
        _stmtThread_9.c()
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
    val _tmp_10: M6.e_2 = threadDao.ocularDeleteStatement
    val _stmtThread_10: D2.j_2 = _tmp_10.a()
    _stmtThread_10.s(1, threadId)
    val _result: kotlin.Int
    try {
      _database_10.c()
      try {
        _result = _stmtThread_10.c()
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
