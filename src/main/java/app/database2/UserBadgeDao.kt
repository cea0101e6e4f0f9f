/*
 * Reads and writes per-user badge data. getTopBadges returns a user's top badges in their stored
 * order, insertAll stores a batch in one transaction, and count runs one prepared write in a
 * transaction. Every method blocks the calling thread.
 */
package app.database2

import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import app.entity.BadgeEntity
import com.pelnono.database.PepperDatabase_Impl

class UserBadgeDao(__db: PepperDatabase_Impl) {
    val db: RoomDatabase = __db
    val insertAdapter: MultiTableInsertAdapter = MultiTableInsertAdapter(__db, 16)
    val statement: CleanupQuery = CleanupQuery(__db, 24)

    // Runs the prepared write statement and returns the number of affected rows.
    fun count(): Int {
        val db = this.db
        db.assertNotSuspendingTransaction()
        val statement = this.statement
        val stmt = statement.acquire()
        return try {
            db.beginTransaction()
            try {
                val result = stmt.executeUpdateDelete()
                db.setTransactionSuccessful()
                result
            } finally {
                db.endTransaction()
            }
        } finally {
            statement.release(stmt)
        }
    }

    /**
     * Returns an empty list when the user has no top badges. The inner query joins badges to
     * users_top_badges for userId and sorts by users_top_badges_order. The outer select narrows
     * the result to nine badge columns in a fixed order, which is why the loop reads positions 0
     * to 8 instead of looking columns up by name.
     */
    fun getTopBadges(userId: Long): ArrayList<BadgeEntity> {
        val statement = RoomSQLiteQuery.acquire(
            "SELECT `badges_id`, `badges_description`, `badges_detail`, `badges_image_greyscale_uri_large`, " +
                "`badges_image_greyscale_uri_small`, `badges_uri_large_large`, `badges_uri_large_small`, " +
                "`badges_locked_description`, `badges_name` FROM (\n            SELECT *\n            FROM badges\n" +
                "            INNER JOIN users_top_badges\n                ON badges_id = users_top_badges_badge_id\n" +
                "            WHERE users_top_badges_user_id = ?\n            ORDER BY users_top_badges_order ASC\n        )",
            1
        )
        statement.bindLong(1, userId)
        val db = this.db
        db.assertNotSuspendingTransaction()
        val cursor = query(db, statement, false, null)
        try {
            val list = ArrayList<BadgeEntity>(cursor.count)
            while (cursor.moveToNext()) {
                val id = cursor.getLong(0)
                val description: String = cursor.getString(1)
                val detail: String = cursor.getString(2)
                val greyscaleUriLarge: String = cursor.getString(3)
                val greyscaleUriSmall: String = cursor.getString(4)
                val uriLargeLarge: String = cursor.getString(5)
                val uriLargeSmall: String = cursor.getString(6)
                // Only the locked description is treated as optional; position 7 must stay that
                // column if the select list changes.
                val lockedDescription: String? = if (cursor.isNull(7)) null else cursor.getString(7)
                val name: String = cursor.getString(8)
                list.add(
                    BadgeEntity(
                        id, description, detail, greyscaleUriLarge, greyscaleUriSmall,
                        uriLargeLarge, uriLargeSmall, lockedDescription, name
                    )
                )
            }
            return list
        } finally {
            // The cursor is closed and the statement released whether the loop finishes or throws;
            // the statement is acquired per call and is not kept.
            cursor.close()
            statement.release()
        }
    }

    fun insertAll(badges: ArrayList<*>?) {
        if (badges != null) {
            // A null list does nothing; null items are removed and the rest are inserted in one
            // transaction that rolls back entirely if any insert throws.
            val list = badges.filterNotNull()
            val db = this.db
            db.assertNotSuspendingTransaction()
            db.beginTransaction()
            try {
                insertAdapter.insert(list)
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        }
    }
}
