package app.database2

import androidx.room.RoomDatabase
import app.entity.ConversationEntity
import app.entity.ConversationListEntity

/** The conversation DAO as Room generates it; [deleteStatement] removes one conversation by id. */
class ConversationDao(db: RoomDatabase) {
    @JvmField
    val database: RoomDatabase = db

    @JvmField
    val deleteStatement: CommentCriteriaCleanupQuery = CommentCriteriaCleanupQuery(db, 10)

    /**
     * The stored conversation with this id, or null (ConversationJsonReader's lookup). The conversations
     * table keeps no message count or infraction flag: those read as 0 / false.
     */
    fun findById(id: Long): ConversationEntity? =
        database.query("SELECT * FROM conversations WHERE conversations_id = ?", arrayOf<Any?>(id)).use { c ->
            if (!c.moveToFirst()) null else ConversationEntity(
                c.getLong(c.getColumnIndexOrThrow("conversations_id")),
                c.getInt(c.getColumnIndexOrThrow("conversations_can_reply")) != 0,
                0,
                false,
                c.getInt(c.getColumnIndexOrThrow("conversations_read")) != 0,
                c.getLong(c.getColumnIndexOrThrow("conversations_recent_message")),
                c.getLong(c.getColumnIndexOrThrow("conversations_sync_date")),
                c.getLong(c.getColumnIndexOrThrow("conversations_updated")),
                c.getLong(c.getColumnIndexOrThrow("conversations_with")),
            )
        }

    /** Removes the conversations no conversation list holds. */
    @JvmField
    val cleanupStatement: CommentCriteriaCleanupQuery = CommentCriteriaCleanupQuery(db, 11)

    /** the database cleanup step: conversations; returns the rows deleted. */
    fun deleteAll(): Int {
        database.assertNotSuspendingTransaction()
        val statement = cleanupStatement.acquire()
        try {
            database.beginTransaction()
            try {
                val result = statement.executeUpdateDelete()
                database.setTransactionSuccessful()
                return result
            } finally {
                database.endTransaction()
            }
        } finally {
            cleanupStatement.release(statement)
        }
    }

    /** The ids of the stored conversations. */
    fun getIds(): LongArray = database.query("SELECT conversations_id FROM conversations", null).use { c ->
        LongArray(c.count) { c.moveToNext(); c.getLong(0) }
    }

    /**
     * Stores a conversation row built from its newest message, with its place in a conversation list
     * (ConversationMessagesTask after a first fetch). One transaction; values bound as parameters.
     */
    fun insertConversation(conversation: ConversationEntity, listEntry: ConversationListEntity) {
        database.runInTransaction {
            val db = database.openHelper.writableDatabase
            db.execSQL(
                "INSERT OR REPLACE INTO `conversations` (`conversations_id`,`conversations_can_reply`,`conversations_read`," +
                    "`conversations_recent_message`,`conversations_sync_date`,`conversations_updated`,`conversations_with`) VALUES (?,?,?,?,?,?,?)",
                arrayOf<Any>(conversation.id, if (conversation.canReply) 1 else 0, if (conversation.read) 1 else 0,
                    conversation.recentMessage, conversation.syncDate, conversation.updated, conversation.with),
            )
            insertListEntry(listEntry)
        }
    }

    /** As [insertConversation] for a stored conversation: its row is updated (nothing is added when it is gone). */
    fun updateConversation(conversation: ConversationEntity, listEntry: ConversationListEntity) {
        database.runInTransaction {
            val db = database.openHelper.writableDatabase
            db.execSQL(
                "UPDATE `conversations` SET `conversations_can_reply` = ?, `conversations_read` = ?, `conversations_recent_message` = ?," +
                    " `conversations_sync_date` = ?, `conversations_updated` = ?, `conversations_with` = ? WHERE `conversations_id` = ?",
                arrayOf<Any>(if (conversation.canReply) 1 else 0, if (conversation.read) 1 else 0, conversation.recentMessage,
                    conversation.syncDate, conversation.updated, conversation.with, conversation.id),
            )
            if (findById(conversation.id) != null) insertListEntry(listEntry)
        }
    }

    private fun insertListEntry(entry: ConversationListEntity) {
        database.openHelper.writableDatabase.execSQL(
            "INSERT OR REPLACE INTO `conversation_lists` (`conversation_lists_conversation_id`,`conversation_lists_flags`," +
                "`conversation_lists_list_id`,`conversation_lists_order`) VALUES (?,?,?,?)",
            arrayOf<Any>(entry.conversationId, entry.flags, entry.listId, entry.order),
        )
    }
}
