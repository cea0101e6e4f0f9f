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

    /** Removes the entries of one list older than a bound, past the newest ones kept. */
    @JvmField
    val trimStatement: CommentCriteriaCleanupQuery = CommentCriteriaCleanupQuery(db, 14)

    /** the database cleanup step: the entries of [listId] ordered before [order], keeping its 10 newest; returns the rows deleted. */
    fun deleteConversation(order: Long, listId: String): Int {
        database.assertNotSuspendingTransaction()
        val statement = trimStatement.acquire()
        statement.bindString(1, listId)
        statement.bindLong(2, order)
        statement.bindString(3, listId)
        statement.bindLong(4, 10L)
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
            trimStatement.release(statement)
        }
    }

    /** The ids of the stored conversation lists. */
    fun getConversationIds(): ArrayList<String> =
        database.query("SELECT DISTINCT conversation_lists_list_id FROM conversation_lists", null).use { c ->
            ArrayList<String>(c.count).apply { while (c.moveToNext()) add(c.getString(0)) }
        }
}
