/*
 * Writes and reads rows holding notification payloads. Each write method asserts it is not in a
 * suspending transaction, then acquires a shared statement and binds its arguments. It runs the
 * statement in its own transaction and releases it in a finally block. getPayload uses a pooled
 * one-shot query instead and returns the payload text for one id.
 */
package app.database2

import com.pelnono.database.PepperDatabase_Impl
import app.model2.NotificationPayloadType
import app.entity.NotificationPayloadEntity
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement

class NotificationSourceDao(db: PepperDatabase_Impl) {

    val db: RoomDatabase = db
    val insertAdapter = ModelInsertionAdapter(db, 20)
    val deleteStatement = MessageRichContentCleanupQuery(db, 7)
    val updateByIdStatement = MessageRichContentCleanupQuery(db, 8)
    val updateAllStatement = MessageRichContentCleanupQuery(db, 9)

    /**
     * Binds [type] as the only argument of updateAllStatement and applies it in one committed
     * transaction. The number of changed rows is discarded.
     */
    fun updateAll(type: NotificationPayloadType) {
        db.assertNotSuspendingTransaction()
        val statement: SupportSQLiteStatement = updateAllStatement.acquire()
        statement.bindString(
            1, when (type) {
                NotificationPayloadType.UNSET -> "UNSET"
                NotificationPayloadType.STACK -> "STACK"
                NotificationPayloadType.NOTIFICATION_PAYLOAD -> "NOTIFICATION_PAYLOAD"
            }
        )

        try {
            db.beginTransaction()

            try {
                statement.executeUpdateDelete()
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        } finally {
            updateAllStatement.release(statement)
        }
    }

    fun update(id: String, type: NotificationPayloadType) {
        db.assertNotSuspendingTransaction()
        val statement: SupportSQLiteStatement = updateByIdStatement.acquire()
        statement.bindString(
            1, when (type) {
                NotificationPayloadType.UNSET -> "UNSET"
                NotificationPayloadType.STACK -> "STACK"
                NotificationPayloadType.NOTIFICATION_PAYLOAD -> "NOTIFICATION_PAYLOAD"
            }
        )
        // The type is bound at position 1 and the id at position 2. These positions must match the
        // order of the placeholders in updateByIdStatement's SQL.
        statement.bindString(2, id)
        try {
            db.beginTransaction()
            try {
                statement.executeUpdateDelete()
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        } finally {
            updateByIdStatement.release(statement)
        }
    }

    /** The payload stored under [id], or null. */
    fun getPayload(id: String): String? {
        // The query is taken from Room's pool and must be released after use, which the finally
        // block does.
        val statement = RoomSQLiteQuery.acquire(
            "SELECT notification_payload_notification_payload FROM notification_payload WHERE notification_payload_notification_payload_id = ?",
            1,
        )
        statement.bindString(1, id)
        db.assertNotSuspendingTransaction()
        val cursor = query(db, statement, false)
        try {
            // No matching row gives null. If several rows match, only the first is read.
            return if (cursor.moveToFirst()) cursor.getString(0) else null
        } finally {
            cursor.close()
            // Runs after the cursor is closed, even when reading throws, so the query always goes
            // back to the pool.
            statement.release()
        }
    }

    fun deleteById(id: String) {
        db.assertNotSuspendingTransaction()
        val statement: SupportSQLiteStatement = deleteStatement.acquire()
        statement.bindString(1, id)
        try {
            db.beginTransaction()
            try {
                statement.executeUpdateDelete()
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        } finally {
            deleteStatement.release(statement)
        }
    }

    /**
     * The insert runs inside its own transaction and is rolled back if the adapter throws. Any
     * conflict handling is up to insertAdapter.
     */
    fun insert(entity: NotificationPayloadEntity) {
        db.assertNotSuspendingTransaction()
        db.beginTransaction()

        try {
            insertAdapter.insert(entity)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }
}
