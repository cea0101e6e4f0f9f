/*
 * Reads and writes rows of the android_template_notifications table through Room's low-level
 * helpers, and every call blocks the calling thread. Writes run inside a database transaction in
 * one of three ways: through a shared insertion adapter, through a shared prepared statement that
 * is acquired and released on each call, or through a statement compiled for that call alone.
 * Reads bind a single string argument to a pooled RoomSQLiteQuery, walk the cursor, and map each
 * row onto AndroidTemplateNotificationEntity by position. Each read closes its cursor and returns
 * the query to the pool in a finally block. Rows belong to stacks through the stack_with column,
 * which the count, delete-by-stack and summary methods filter on.
 */
package app.database2

import app.entity.AndroidTemplateNotificationEntity
import com.pelnono.database.PepperDatabase_Impl
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.room.RoomSQLiteQuery

/**
 * The write helpers below are created once with the instance and reused by every call, so all of
 * them share the database object passed in here.
 */
class AndroidTemplateNotificationDao(
    private val __db: PepperDatabase_Impl,
) {
    /**
     * Created once and reused for every insert. insert only wraps it in a transaction, so whatever
     * happens on a duplicate unique id is decided by this adapter.
     */
    private val __entityInsertionAdapterOfAndroidTemplateNotificationEntity =
        RecordInsertionAdapter(__db, 8, false)

    private val __preparedStmtOfDeleteAll: TableStatement = TableStatement(__db, 24)

    /**
     * Shared statement for deleteByUniqueId. Each call acquires it, binds the id at position 1 and
     * must release it afterwards, or later calls cannot reuse it.
     */
    private val __preparedStmtOfDeleteByUniqueId: TableStatement = TableStatement(__db, 25)

    /**
     * Writes one entity inside its own transaction, so a failing insert leaves the table as it
     * was.
     */
    fun insert(androidTemplateNotificationEntity: AndroidTemplateNotificationEntity) {
        // Throws if called inside a coroutine-based Room transaction, where this blocking call on
        // another thread could deadlock.
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            __entityInsertionAdapterOfAndroidTemplateNotificationEntity.insert(androidTemplateNotificationEntity)
            // Only this call marks the transaction for commit. An exception skips it, and
            // endTransaction then rolls the insert back.
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

    /**
     * Removes the row whose unique id equals uniqueId. When no row matches, nothing is deleted and
     * no error is raised.
     */
    fun deleteByUniqueId(uniqueId: String) {
        __db.assertNotSuspendingTransaction()
        val __stmt = __preparedStmtOfDeleteByUniqueId.acquire()
        var _argIndex = 1
        // SQLite argument positions start at 1, and the statement's single placeholder takes the
        // id.
        __stmt.bindString(_argIndex, uniqueId)
        // The outer try exists only so that the shared statement is released whether the inner
        // transaction commits or throws.
        try {
            __db.beginTransaction()
            try {
                __stmt.executeUpdateDelete()
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        } finally {
            // Returns the shared statement even when the transaction throws, so the next call can
            // acquire it.
            __preparedStmtOfDeleteByUniqueId.release(__stmt)
        }
    }

    /**
     * Deletes every row of one stack in a single statement. For example, three rows sharing the
     * given stack_with all go at once, and an unknown key deletes nothing.
     */
    fun deleteByStackWith(stackWith: String) {
        __db.assertNotSuspendingTransaction()
        // Compiled anew on each call rather than shared, so it has to be closed in the finally
        // below.
        val __stmt = __db.compileStatement(
            """
            DELETE FROM android_template_notifications
            WHERE android_template_notifications_stack_with = ?
        """
        )
        __stmt.bindString(1, stackWith)
        __db.beginTransaction()
        try {
            __stmt.executeUpdateDelete()
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
            // Closed in the same finally that ends the transaction, so the compiled statement is
            // freed on success and on failure.
            __stmt.close()
        }
    }

    /**
     * COUNT(*) always yields exactly one row, so the result is the row count itself. For example,
     * a stack with four rows returns 4 and an unknown key returns 0.
     */
    fun countByStackWith(stackWith: String): Int {
        val _sql: String =
            """
            SELECT COUNT(*)
            FROM android_template_notifications
            WHERE android_template_notifications_stack_with = ?
        """
        // Takes a pooled query sized for one argument. The release in the finally returns it to
        // the pool.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        var _argIndex = 1
        _statement.bindString(_argIndex, stackWith)
        __db.assertNotSuspendingTransaction()
        // Runs the bound query on the calling thread. The cursor must be closed in the finally,
        // whatever happens while reading it.
        val _cursor = query(__db, _statement, false)
        try {
            val _result: Int
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0)
            } else {
                // Reached only if the cursor has no row at all, which COUNT(*) does not produce.
                // It makes the method return 0 instead of reading past the end.
                _result = 0
            }
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * Returns the row with this unique id, or null when none matches. If several rows match, only
     * the first is read.
     */
    fun getByUniqueId(uniqueId: String): AndroidTemplateNotificationEntity? {
        val _sql: String =
            """
            SELECT *
            FROM android_template_notifications
            WHERE android_template_notifications_unique_id = ?
        """
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        var _argIndex = 1
        _statement.bindString(_argIndex, uniqueId)
        __db.assertNotSuspendingTransaction()
        val _cursor = query(__db, _statement, false)
        try {
            // Column indices are resolved by name once, before any row is read, so the column
            // order of SELECT * does not matter. A missing or renamed column throws here instead
            // of reading the wrong field.
            val _cursorIndexOfConversationId: Int =
                getColumnIndexOrThrow(
                    _cursor,
                    "android_template_notifications_conversation_id"
                )
            val _cursorIndexOfUniqueId: Int =
                getColumnIndexOrThrow(_cursor, "android_template_notifications_unique_id")
            val _cursorIndexOfAndroidChannel: Int =
                getColumnIndexOrThrow(_cursor, "android_template_notifications_android_channel")
            val _cursorIndexOfDescription: Int =
                getColumnIndexOrThrow(_cursor, "android_template_notifications_description")
            val _cursorIndexOfDestinationHash: Int =
                getColumnIndexOrThrow(_cursor, "android_template_notifications_destination_hash")
            val _cursorIndexOfDisplayTemplate: Int =
                getColumnIndexOrThrow(_cursor, "android_template_notifications_display_template")
            val _cursorIndexOfExpireAt: Int =
                getColumnIndexOrThrow(_cursor, "android_template_notifications_expire_at")
            val _cursorIndexOfImageUrl: Int =
                getColumnIndexOrThrow(_cursor, "android_template_notifications_image_url")
            val _cursorIndexOfKeywordAlertThreadIdToMarkAsRead: Int =
                getColumnIndexOrThrow(_cursor, "android_template_notifications_keyword_alert_thread_id_to_mark_as_read")
            val _cursorIndexOfOneLineSummary: Int =
                getColumnIndexOrThrow(_cursor, "android_template_notifications_one_line_summary")
            val _cursorIndexOfPushMessageType: Int =
                getColumnIndexOrThrow(_cursor, "android_template_notifications_push_message_type")
            val _cursorIndexOfSendDate: Int =
                getColumnIndexOrThrow(_cursor, "android_template_notifications_send_date")
            val _cursorIndexOfStackNotificationTypeCaption: Int =
                getColumnIndexOrThrow(_cursor, "android_template_notifications_stack_notification_type_caption")
            val _cursorIndexOfStackTitle: Int =
                getColumnIndexOrThrow(_cursor, "android_template_notifications_stack_title")
            val _cursorIndexOfStackWith: Int =
                getColumnIndexOrThrow(_cursor, "android_template_notifications_stack_with")
            val _cursorIndexOfTitle: Int =
                getColumnIndexOrThrow(_cursor, "android_template_notifications_title")
            val _cursorIndexOfUserActivityToMarkAsRead: Int =
                getColumnIndexOrThrow(_cursor, "android_template_notifications_user_activity_to_mark_as_read")
            val _cursorIndexOfUserActivityTypeId: Int =
                getColumnIndexOrThrow(_cursor, "android_template_notifications_user_activity_type_id")
            val _result: AndroidTemplateNotificationEntity?
            if (_cursor.moveToFirst()) {
                // Nullable columns are tested with isNull first, so SQL NULL becomes Kotlin null
                // instead of being read as a value.
                val _tmpConversationId: Long?
                if (_cursor.isNull(_cursorIndexOfConversationId)) {
                    _tmpConversationId = null
                } else {
                    _tmpConversationId = _cursor.getLong(_cursorIndexOfConversationId)
                }
                // Declared non-null, so a NULL in this column fails with a NullPointerException at
                // this assignment. The same holds for the other non-null String fields.
                val _tmpUniqueId: String
                _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId)
                val _tmpAndroidChannel: String
                _tmpAndroidChannel = _cursor.getString(_cursorIndexOfAndroidChannel)
                val _tmpDescription: String?
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                    _tmpDescription = null
                } else {
                    _tmpDescription = _cursor.getString(_cursorIndexOfDescription)
                }
                val _tmpDestinationHash: String?
                if (_cursor.isNull(_cursorIndexOfDestinationHash)) {
                    _tmpDestinationHash = null
                } else {
                    _tmpDestinationHash = _cursor.getString(_cursorIndexOfDestinationHash)
                }
                val _tmpDisplayTemplate: String
                _tmpDisplayTemplate = _cursor.getString(_cursorIndexOfDisplayTemplate)
                // Long fields are read without an isNull check, so this mapping assumes these
                // columns never hold NULL.
                val _tmpExpireAt: Long
                _tmpExpireAt = _cursor.getLong(_cursorIndexOfExpireAt)
                val _tmpImageUrl: String?
                if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                    _tmpImageUrl = null
                } else {
                    _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl)
                }
                val _tmpKeywordAlertThreadIdToMarkAsRead: Long
                _tmpKeywordAlertThreadIdToMarkAsRead = _cursor.getLong(_cursorIndexOfKeywordAlertThreadIdToMarkAsRead)
                val _tmpOneLineSummary: String?
                if (_cursor.isNull(_cursorIndexOfOneLineSummary)) {
                    _tmpOneLineSummary = null
                } else {
                    _tmpOneLineSummary = _cursor.getString(_cursorIndexOfOneLineSummary)
                }
                val _tmpPushMessageType: String
                _tmpPushMessageType = _cursor.getString(_cursorIndexOfPushMessageType)
                val _tmpSendDate: Long
                _tmpSendDate = _cursor.getLong(_cursorIndexOfSendDate)
                val _tmpStackNotificationTypeCaption: String?
                if (_cursor.isNull(_cursorIndexOfStackNotificationTypeCaption)) {
                    _tmpStackNotificationTypeCaption = null
                } else {
                    _tmpStackNotificationTypeCaption =
                        _cursor.getString(_cursorIndexOfStackNotificationTypeCaption)
                }
                val _tmpStackTitle: String?
                if (_cursor.isNull(_cursorIndexOfStackTitle)) {
                    _tmpStackTitle = null
                } else {
                    _tmpStackTitle = _cursor.getString(_cursorIndexOfStackTitle)
                }
                val _tmpStackWith: String?
                if (_cursor.isNull(_cursorIndexOfStackWith)) {
                    _tmpStackWith = null
                } else {
                    _tmpStackWith = _cursor.getString(_cursorIndexOfStackWith)
                }
                val _tmpTitle: String?
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle)
                }
                val _tmpUserActivityToMarkAsRead: Long
                _tmpUserActivityToMarkAsRead = _cursor.getLong(_cursorIndexOfUserActivityToMarkAsRead)
                val _tmpUserActivityTypeId: Long
                _tmpUserActivityTypeId = _cursor.getLong(_cursorIndexOfUserActivityTypeId)
                // Arguments are positional and must follow the entity constructor's parameter
                // order. Adding or moving a field means editing this call and the index lookups
                // above together.
                _result = AndroidTemplateNotificationEntity(
                    _tmpConversationId,
                    _tmpUniqueId,
                    _tmpAndroidChannel,
                    _tmpDescription,
                    _tmpDestinationHash,
                    _tmpDisplayTemplate,
                    _tmpExpireAt,
                    _tmpImageUrl,
                    _tmpKeywordAlertThreadIdToMarkAsRead,
                    _tmpOneLineSummary,
                    _tmpPushMessageType,
                    _tmpSendDate,
                    _tmpStackNotificationTypeCaption,
                    _tmpStackTitle,
                    _tmpStackWith,
                    _tmpTitle,
                    _tmpUserActivityToMarkAsRead,
                    _tmpUserActivityTypeId
                )
            } else {
                // When no row matches, the method returns null rather than throwing.
                _result = null
            }
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * Returns every row with this push message type, and an empty list when none match. The SQL
     * sets no order, so the list order is whatever SQLite yields.
     */
    fun getByPushMessageType(pushMessageType: String): ArrayList<AndroidTemplateNotificationEntity> {
        val _sql: String =
            """
            SELECT *
            FROM android_template_notifications
            WHERE android_template_notifications_push_message_type = ?
        """
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        var _argIndex = 1
        _statement.bindString(_argIndex, pushMessageType)
        __db.assertNotSuspendingTransaction()
        val _cursor = query(__db, _statement, false)
        try {
            val _cursorIndexOfConversationId: Int =
                getColumnIndexOrThrow(
                    _cursor,
                    "android_template_notifications_conversation_id"
                )
            val _cursorIndexOfUniqueId: Int =
                getColumnIndexOrThrow(_cursor, "android_template_notifications_unique_id")
            val _cursorIndexOfAndroidChannel: Int =
                getColumnIndexOrThrow(_cursor, "android_template_notifications_android_channel")
            val _cursorIndexOfDescription: Int =
                getColumnIndexOrThrow(_cursor, "android_template_notifications_description")
            val _cursorIndexOfDestinationHash: Int =
                getColumnIndexOrThrow(_cursor, "android_template_notifications_destination_hash")
            val _cursorIndexOfDisplayTemplate: Int =
                getColumnIndexOrThrow(_cursor, "android_template_notifications_display_template")
            val _cursorIndexOfExpireAt: Int =
                getColumnIndexOrThrow(_cursor, "android_template_notifications_expire_at")
            val _cursorIndexOfImageUrl: Int =
                getColumnIndexOrThrow(_cursor, "android_template_notifications_image_url")
            val _cursorIndexOfKeywordAlertThreadIdToMarkAsRead: Int =
                getColumnIndexOrThrow(_cursor, "android_template_notifications_keyword_alert_thread_id_to_mark_as_read")
            val _cursorIndexOfOneLineSummary: Int =
                getColumnIndexOrThrow(_cursor, "android_template_notifications_one_line_summary")
            val _cursorIndexOfPushMessageType: Int =
                getColumnIndexOrThrow(_cursor, "android_template_notifications_push_message_type")
            val _cursorIndexOfSendDate: Int =
                getColumnIndexOrThrow(_cursor, "android_template_notifications_send_date")
            val _cursorIndexOfStackNotificationTypeCaption: Int =
                getColumnIndexOrThrow(_cursor, "android_template_notifications_stack_notification_type_caption")
            val _cursorIndexOfStackTitle: Int =
                getColumnIndexOrThrow(_cursor, "android_template_notifications_stack_title")
            val _cursorIndexOfStackWith: Int =
                getColumnIndexOrThrow(_cursor, "android_template_notifications_stack_with")
            val _cursorIndexOfTitle: Int =
                getColumnIndexOrThrow(_cursor, "android_template_notifications_title")
            val _cursorIndexOfUserActivityToMarkAsRead: Int =
                getColumnIndexOrThrow(_cursor, "android_template_notifications_user_activity_to_mark_as_read")
            val _cursorIndexOfUserActivityTypeId: Int =
                getColumnIndexOrThrow(_cursor, "android_template_notifications_user_activity_type_id")
            // Presized to the cursor's row count, so adding the rows in the loop never regrows the
            // list.
            val _result: ArrayList<AndroidTemplateNotificationEntity> = ArrayList(_cursor.count)
            // The cursor starts before the first row, so moveToNext visits each row exactly once.
            // For example, two matching rows yield a list of two entities, and none yields an
            // empty list.
            while (_cursor.moveToNext()) {
                val _item: AndroidTemplateNotificationEntity
                val _tmpConversationId: Long?
                if (_cursor.isNull(_cursorIndexOfConversationId)) {
                    _tmpConversationId = null
                } else {
                    _tmpConversationId = _cursor.getLong(_cursorIndexOfConversationId)
                }
                val _tmpUniqueId: String
                _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId)
                val _tmpAndroidChannel: String
                _tmpAndroidChannel = _cursor.getString(_cursorIndexOfAndroidChannel)
                val _tmpDescription: String?
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                    _tmpDescription = null
                } else {
                    _tmpDescription = _cursor.getString(_cursorIndexOfDescription)
                }
                val _tmpDestinationHash: String?
                if (_cursor.isNull(_cursorIndexOfDestinationHash)) {
                    _tmpDestinationHash = null
                } else {
                    _tmpDestinationHash = _cursor.getString(_cursorIndexOfDestinationHash)
                }
                val _tmpDisplayTemplate: String
                _tmpDisplayTemplate = _cursor.getString(_cursorIndexOfDisplayTemplate)
                val _tmpExpireAt: Long
                _tmpExpireAt = _cursor.getLong(_cursorIndexOfExpireAt)
                val _tmpImageUrl: String?
                if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                    _tmpImageUrl = null
                } else {
                    _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl)
                }
                val _tmpKeywordAlertThreadIdToMarkAsRead: Long
                _tmpKeywordAlertThreadIdToMarkAsRead = _cursor.getLong(_cursorIndexOfKeywordAlertThreadIdToMarkAsRead)
                val _tmpOneLineSummary: String?
                if (_cursor.isNull(_cursorIndexOfOneLineSummary)) {
                    _tmpOneLineSummary = null
                } else {
                    _tmpOneLineSummary = _cursor.getString(_cursorIndexOfOneLineSummary)
                }
                val _tmpPushMessageType: String
                _tmpPushMessageType = _cursor.getString(_cursorIndexOfPushMessageType)
                val _tmpSendDate: Long
                _tmpSendDate = _cursor.getLong(_cursorIndexOfSendDate)
                val _tmpStackNotificationTypeCaption: String?
                if (_cursor.isNull(_cursorIndexOfStackNotificationTypeCaption)) {
                    _tmpStackNotificationTypeCaption = null
                } else {
                    _tmpStackNotificationTypeCaption =
                        _cursor.getString(_cursorIndexOfStackNotificationTypeCaption)
                }
                val _tmpStackTitle: String?
                if (_cursor.isNull(_cursorIndexOfStackTitle)) {
                    _tmpStackTitle = null
                } else {
                    _tmpStackTitle = _cursor.getString(_cursorIndexOfStackTitle)
                }
                val _tmpStackWith: String?
                if (_cursor.isNull(_cursorIndexOfStackWith)) {
                    _tmpStackWith = null
                } else {
                    _tmpStackWith = _cursor.getString(_cursorIndexOfStackWith)
                }
                val _tmpTitle: String?
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle)
                }
                val _tmpUserActivityToMarkAsRead: Long
                _tmpUserActivityToMarkAsRead = _cursor.getLong(_cursorIndexOfUserActivityToMarkAsRead)
                val _tmpUserActivityTypeId: Long
                _tmpUserActivityTypeId = _cursor.getLong(_cursorIndexOfUserActivityTypeId)
                _item =
                    AndroidTemplateNotificationEntity(
                        _tmpConversationId,
                        _tmpUniqueId,
                        _tmpAndroidChannel,
                        _tmpDescription,
                        _tmpDestinationHash,
                        _tmpDisplayTemplate,
                        _tmpExpireAt,
                        _tmpImageUrl,
                        _tmpKeywordAlertThreadIdToMarkAsRead,
                        _tmpOneLineSummary,
                        _tmpPushMessageType,
                        _tmpSendDate,
                        _tmpStackNotificationTypeCaption,
                        _tmpStackTitle,
                        _tmpStackWith,
                        _tmpTitle,
                        _tmpUserActivityToMarkAsRead,
                        _tmpUserActivityTypeId
                    )
                // Each entity is appended in cursor order, using the same positional mapping as
                // getByUniqueId.
                _result += _item
            }
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * The rows of one stack, newest first: the first gives the stack's title and caption, and
     * each one a line of the summary notification.
     */
    fun getSummaryNotification(stackWith: String): List<AndroidTemplateNotificationEntity> {
        // The descending send_date order puts the newest row first. For example, send dates 100,
        // 300 and 200 come back as 300, 200, 100.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(
            """
            SELECT *
            FROM android_template_notifications
            WHERE android_template_notifications_stack_with = ?
            ORDER BY android_template_notifications_send_date DESC
        """, 1
        )
        // The stack key is the only argument and binds at position 1.
        _statement.bindString(1, stackWith)
        __db.assertNotSuspendingTransaction()
        val _cursor = query(__db, _statement, false)
        try {
            val _result = ArrayList<AndroidTemplateNotificationEntity>(_cursor.count)
            // Looks up the column by name on the current row and maps SQL NULL to null. The
            // required fields below add !!, so a NULL in any of them throws NullPointerException.
            fun string(column: String): String? = getColumnIndexOrThrow(_cursor, column).let { if (_cursor.isNull(it)) null else _cursor.getString(it) }
            // Reads a non-nullable long column without a NULL check.
            fun long(column: String): Long = _cursor.getLong(getColumnIndexOrThrow(_cursor, column))
            // Unlike the other readers, which resolve each index once before the loop, the helpers
            // here look the column indices up again on every row.
            while (_cursor.moveToNext()) {
                // Conversation id is read inline because it is the only nullable Long field. The
                // other fields go through the helpers in the entity constructor's positional
                // order.
                _result += AndroidTemplateNotificationEntity(
                    getColumnIndexOrThrow(_cursor, "android_template_notifications_conversation_id").let { if (_cursor.isNull(it)) null else _cursor.getLong(it) },
                    string("android_template_notifications_unique_id")!!,
                    string("android_template_notifications_android_channel")!!,
                    string("android_template_notifications_description"),
                    string("android_template_notifications_destination_hash"),
                    string("android_template_notifications_display_template")!!,
                    long("android_template_notifications_expire_at"),
                    string("android_template_notifications_image_url"),
                    long("android_template_notifications_keyword_alert_thread_id_to_mark_as_read"),
                    string("android_template_notifications_one_line_summary"),
                    string("android_template_notifications_push_message_type")!!,
                    long("android_template_notifications_send_date"),
                    string("android_template_notifications_stack_notification_type_caption"),
                    string("android_template_notifications_stack_title"),
                    string("android_template_notifications_stack_with"),
                    string("android_template_notifications_title"),
                    long("android_template_notifications_user_activity_to_mark_as_read"),
                    long("android_template_notifications_user_activity_type_id"),
                )
            }
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }
}
