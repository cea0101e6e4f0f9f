package app.database2

import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders

/** The conversation-list DAO as Room generates it. */
class ConversationListDao(db: RoomDatabase) {
    @JvmField
    val database: RoomDatabase = db

    /** Removes every list entry of one conversation. */
    @JvmField
    val deleteStatement: CommentCriteriaCleanupQuery = CommentCriteriaCleanupQuery(db, 13)

    /** Removes the given conversations from one list, in one transaction. */
    fun removeConversations(listId: String, conversationIds: List<Long>) {
        database.assertNotSuspendingTransaction()
        val sql = StringBuilder()
        sql.append("DELETE FROM conversation_lists WHERE conversation_lists_list_id = ? AND conversation_lists_conversation_id IN (")
        appendPlaceholders(sql, conversationIds.size)
        sql.append(")")
        val statement = database.compileStatement(sql.toString())
        statement.bindString(1, listId)
        var index = 2
        for (id in conversationIds) {
            statement.bindLong(index, id)
            index++
        }
        database.beginTransaction()
        try {
            statement.executeUpdateDelete()
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }
}
