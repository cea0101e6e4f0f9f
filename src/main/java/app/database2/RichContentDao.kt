/*
 * Provides blocking writes and one read on the rich_content table, each guarded by
 * assertNotSuspendingTransaction. The delete statements come from pooled adapters that are
 * acquired, bound, executed and released in finally, and every write runs in its own transaction.
 */
package app.database2

import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import app.entity.RichContentEntity
import com.pelnono.database.PepperDatabase_Impl
import java.util.ArrayList

class RichContentDao(__db: PepperDatabase_Impl) {

    val db: RoomDatabase = __db

    val richContentInsertAdapter = ModelInsertionAdapter(__db, 27)
    val richContentDeleteByIdAdapter = MessageRichContentCleanupQuery(__db, 28)
    val richContentDeleteAllAdapter = MessageRichContentCleanupQuery(__db, 29)

    /**
     * Binds id to the statement's single parameter before the transaction opens. The count of
     * affected rows is discarded.
     */
    fun deleteByThreadId(id: Long) {
        db.assertNotSuspendingTransaction()
        val stmt = richContentDeleteByIdAdapter.acquire()
        stmt.bindLong(1, id)
        try {
            db.beginTransaction()
            try {
                stmt.executeUpdateDelete()
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        } finally {
            richContentDeleteByIdAdapter.release(stmt)
        }
    }

    /**
     * Returns the number of rows the statement deleted. The deletion is committed only because
     * setTransactionSuccessful runs before endTransaction.
     */
    fun deleteAll(): Int {
        db.assertNotSuspendingTransaction()
        val stmt = richContentDeleteAllAdapter.acquire()
        return try {
            db.beginTransaction()
            try {
                val count = stmt.executeUpdateDelete()
                db.setTransactionSuccessful()
                count
            } finally {
                db.endTransaction()
            }
        } finally {
            richContentDeleteAllAdapter.release(stmt)
        }
    }

    /**
     * Returns the first row that matches both id and a fixed object type, or null when no row
     * matches. Content and tags info are read without null checks.
     */
    fun getRichContent(id: Long): RichContentEntity? {
        val query = RoomSQLiteQuery.acquire(
            "\n            SELECT *" +
            "\n            FROM rich_content" +
            "\n            WHERE rich_content_object_id = ?" +
            "\n            AND rich_content_object_type = ?" +
            "\n        ",
            2
        )
        query.bindLong(1, id)
        // The second parameter is fixed at 8, so rows of other object types that share the same id
        // are never returned.
        query.bindLong(2, 8)
        db.assertNotSuspendingTransaction()
        val cursor = androidx.room.util.query(db, query, false, null)
        return try {
            val objectId = getColumnIndexOrThrow(cursor, "rich_content_object_id")
            val content = getColumnIndexOrThrow(cursor, "rich_content_content")
            val objectType = getColumnIndexOrThrow(cursor, "rich_content_object_type")
            val tagsInfo = getColumnIndexOrThrow(cursor, "rich_content_tags_info")
            if (cursor.moveToFirst()) {
                RichContentEntity(
                    cursor.getLong(objectId),
                    cursor.getString(content),
                    cursor.getInt(objectType),
                    cursor.getString(tagsInfo)
                )
            } else {
                null
            }
        } finally {
            cursor.close()
            // This query is acquired on every call, so it is released here together with the
            // cursor.
            query.release()
        }
    }

    /**
     * A null list is ignored. Otherwise the entries are copied with nulls dropped and inserted in
     * one transaction, so either all of them are written or none are.
     */
    fun insertAll(list: ArrayList<RichContentEntity>?) {
        if (list == null) return
        val list2 = list.filterNotNullTo(ArrayList())
        db.assertNotSuspendingTransaction()
        db.beginTransaction()
        try {
            richContentInsertAdapter.insert(list2)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }
}
