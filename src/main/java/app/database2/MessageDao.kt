/*
 * Gives blocking access to the messages table. Each method opens its own transaction, runs one
 * statement or insert, and marks the transaction successful only when that work completes. Every
 * method asserts first that it is not inside a suspending transaction, except that insertAll
 * returns at once for a null collection. Reusable statements are shared
 * MessageRichContentCleanupQuery objects built once in init, acquired and bound per call and then
 * released in a finally block. deleteByConversationIds instead compiles fresh SQL on each call,
 * because its placeholder count depends on the list.
 */
package app.database2

import androidx.room.util.appendPlaceholders
import app.entity.MessageEntity
import com.pelnono.database.PepperDatabase_Impl
import androidx.room.RoomDatabase

class MessageDao(
    db: PepperDatabase_Impl
) {
    public val database: RoomDatabase = db
    public val insertAdapter: ModelInsertionAdapter
    public val updateStatement: MessageRichContentCleanupQuery
    public val deleteMessageStatement: MessageRichContentCleanupQuery
    public val clearStatement: MessageRichContentCleanupQuery
    public val countUnreadStatement: MessageRichContentCleanupQuery
    public val countAllStatement: MessageRichContentCleanupQuery
    public val resetStatement: MessageRichContentCleanupQuery
    /**
     * Each statement holder is built once with its own kind number and shared by every call of its
     * method.
     */
    init {
        this.insertAdapter = ModelInsertionAdapter(db, 19)
        this.updateStatement = MessageRichContentCleanupQuery(db, 1)
        this.deleteMessageStatement = MessageRichContentCleanupQuery(db, 2)
        this.clearStatement = MessageRichContentCleanupQuery(db, 3)
        this.countUnreadStatement = MessageRichContentCleanupQuery(db, 4)
        this.countAllStatement = MessageRichContentCleanupQuery(db, 5)
        this.resetStatement = MessageRichContentCleanupQuery(db, 6)
    }

    /**
     * Binds messageId to the delete statement's single placeholder; the outer finally returns the
     * statement to its holder even when the transaction throws.
     */
    public fun deleteMessage(messageId: Long) {
        this.database.assertNotSuspendingTransaction()
        val _stmt = this.deleteMessageStatement.acquire()
        var _argIndex = 1
        _stmt.bindLong(_argIndex, messageId)
        try {
            this.database.beginTransaction()
            try {
                _stmt.executeUpdateDelete()
                this.database.setTransactionSuccessful()
            } finally {
                this.database.endTransaction()
            }
        } finally {
            this.deleteMessageStatement.release(_stmt)
        }
    }

    /**
     * Builds an IN list with one placeholder per id, so three ids give three placeholders, bound
     * in list order at indices 1 to 3.
     */
    public fun deleteByConversationIds(conversationIds: List<Long?>?) {
        val database = this.database
        database.assertNotSuspendingTransaction()
        val _stringBuilder = StringBuilder()
        _stringBuilder.append("\n            DELETE FROM messages\n            WHERE messages_conversation_id IN (")
        var _argIndex = 1
        val length: Int
        // A null list still gets one placeholder, bound to NULL below. IN (NULL) matches no row,
        // so nothing is deleted.
        if (conversationIds == null) {
            length = 1
        } else {
            length = conversationIds.size
        }
        appendPlaceholders(_stringBuilder, length)
        _stringBuilder.append(")")
        _stringBuilder.append("\n")
        _stringBuilder.append("        ")
        // Compiled fresh on every call rather than acquired from a shared holder, so there is
        // nothing to release afterwards.
        val _stmt = database.compileStatement(_stringBuilder.toString())
        if (conversationIds == null) {
            _stmt.bindNull(_argIndex)
        } else {
            val iterator = conversationIds.iterator()
            while (iterator.hasNext()) {
                val l = iterator.next()
                // Null entries are bound as NULL. _argIndex advances for them too, so later ids
                // keep their positions.
                if (l == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindLong(_argIndex, l)
                }
                _argIndex++
            }
        }
        database.beginTransaction()
        try {
            _stmt.executeUpdateDelete()
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    /**
     * Binds excludingSenderId to placeholder 1, cursorId to both 2 and 3, and a fixed 10 to 4. The
     * result is the row count that executeUpdateDelete reports.
     */
    public fun countUnread(cursorId: Long, excludingSenderId: Long): Int {
        this.database.assertNotSuspendingTransaction()
        val _stmt = this.countUnreadStatement.acquire()
        var _argIndex = 1
        _stmt.bindLong(_argIndex, excludingSenderId)
        _argIndex = 2
        _stmt.bindLong(_argIndex, cursorId)
        _argIndex = 3
        _stmt.bindLong(_argIndex, cursorId)
        _argIndex = 4
        _stmt.bindLong(_argIndex, 10)
        try {
            this.database.beginTransaction()
            try {
                val _result = _stmt.executeUpdateDelete()
                this.database.setTransactionSuccessful()
                return _result
            } finally {
                this.database.endTransaction()
            }
        } finally {
            this.countUnreadStatement.release(_stmt)
        }
    }

    /**
     * Runs countAllStatement with no arguments and returns the row count reported by
     * executeUpdateDelete.
     */
    public fun countAll(): Int {
        val _cursor = this.database
        _cursor.assertNotSuspendingTransaction()
        val _stmt = this.countAllStatement.acquire()
        try {
            _cursor.beginTransaction()
            try {
                val _result = _stmt.executeUpdateDelete()
                _cursor.setTransactionSuccessful()
                return _result
            } finally {
                _cursor.endTransaction()
            }
        } finally {
            this.countAllStatement.release(_stmt)
        }
    }

    /**
     * Inserts one entity through insertAdapter in its own transaction; if the insert throws, the
     * transaction ends unmarked.
     */
    public fun insertMessage(message: MessageEntity) {
        this.database.assertNotSuspendingTransaction()
        this.database.beginTransaction()
        try {
            this.insertAdapter.insert(message);
            this.database.setTransactionSuccessful()
        } finally {
            this.database.endTransaction()
        }
    }

    /**
     * A null collection is a no-op that opens no transaction. Null elements are dropped, so [a,
     * null, b] inserts a and b together in one transaction.
     */
    public fun insertAll(messages: Collection<*>?) {
        if (messages != null) {
            val list = messages.filterNotNullTo(ArrayList())
            val _cursor = this.database
            _cursor.assertNotSuspendingTransaction()
            _cursor.beginTransaction()
            try {
                this.insertAdapter.insert(list);
                _cursor.setTransactionSuccessful()
            } finally {
                _cursor.endTransaction()
            }
        }
    }
}
