package app.database2

import androidx.room.RoomDatabase
import app.entity.ConversationEntity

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
}
