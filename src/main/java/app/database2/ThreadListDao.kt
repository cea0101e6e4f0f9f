package app.database2

import app.code.LabelType
import androidx.room.util.appendPlaceholders
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndex
import androidx.room.util.query
import androidx.room.util.recursiveFetchHashMap
import app.entity.MerchantEntity
import app.entity.ThreadReminderEntity
import app.entity.VoucherLabelEntity
import app.model.TitleStyle
import app.model2.UserLight
import java.util.concurrent.Callable
import com.pelnono.database.PepperDatabase_Impl
import java.util.HashMap
import kotlinx.coroutines.flow.Flow

/**
 * Room DAO for thread lists filtered by a criteria hash, with batch loaders that fill related
 * merchants, reminders, users and voucher labels into caller-supplied maps.
 */
class ThreadListDao(__db: PepperDatabase_Impl) {

    val db: RoomDatabase = __db

    /**
     * Each adapter takes a numeric selector that picks which statement it runs, so these numbers
     * must stay in step with the code that reads them.
     */
    val merchantInsertAdapter = RecordInsertionAdapter(__db, 21, false)
    val merchantDeleteAdapter = RecordInsertionAdapter(__db, 22, false)
    val threadReminderInsertAdapter = RecordInsertionAdapter(__db, 23, false)
    val threadReminderDeleteAdapter = RecordInsertionAdapter(__db, 24, false)
    val userInsertAdapter = RecordInsertionAdapter(__db, 25, false)
    val userDeleteAdapter = RecordInsertionAdapter(__db, 26, false)
    val voucherLabelInsertAdapter = RecordInsertionAdapter(__db, 27, false)
    val voucherLabelDeleteAdapter = RecordInsertionAdapter(__db, 28, false)
    val criteriaThreadInsertAdapter = RecordInsertionAdapter(__db, 29, false)
    val criteriaThreadDeleteAdapter = RecordInsertionAdapter(__db, 18, false)
    val criteriaPinnedInsertAdapter = RecordInsertionAdapter(__db, 19, false)
    val criteriaPinnedDeleteAdapter = RecordInsertionAdapter(__db, 20, false)
    val threadListUpdateAdapter = TableStatement(__db, 3)
    val merchantQuery = CommentCriteriaCleanupQuery(__db, 26)
    val threadReminderQuery = CommentCriteriaCleanupQuery(__db, 27)
    val userQuery = CommentCriteriaCleanupQuery(__db, 28)
    val voucherLabelQuery = CommentCriteriaCleanupQuery(__db, 29)

    /**
     * Runs as a write transaction on Room's transaction dispatcher, so callers may suspend instead
     * of blocking.
     */
    suspend fun deleteCriteriaThreadList(criteriaHash: String) {
        CoroutinesRoom.execute(db, true, Callable {
            val _stmt = merchantQuery.acquire()
            _stmt.bindString(1, criteriaHash)
            try {
                db.beginTransaction()
                try {
                    _stmt.executeUpdateDelete()
                    db.setTransactionSuccessful()
                } finally {
                    db.endTransaction()
                }
            } finally {
                merchantQuery.release(_stmt)
            }
        })
    }

    fun getCriteriaThreadList(criteriaHash: String): Flow<List<ThreadListItem>> {
        // Pinned threads for the same hash are excluded here, so a thread pinned under this
        // criteria never appears in this unpinned list.
        val query = RoomSQLiteQuery.acquire(
            "\n            SELECT *" +
            "\n            FROM criteria_thread_list" +
            "\n            INNER JOIN threads" +
            "\n                ON criteria_thread_list_thread_id = threads_id" +
            "\n            WHERE criteria_thread_list_criteria_hash = ?" +
            "\n                AND criteria_thread_list_thread_id NOT IN (" +
            "\n                    SELECT criteria_pinned_thread_thread_id" +
            "\n                    FROM criteria_pinned_thread" +
            "\n                    WHERE criteria_pinned_thread_criteria_hash = ?" +
            "\n                )" +
            "\n            ORDER BY criteria_thread_list_sort_value DESC" +
            "\n        ",
            2
        )
        // The hash is bound twice because the outer filter and the pinned subquery each hold their
        // own placeholder.
        query.bindString(1, criteriaHash)
        query.bindString(2, criteriaHash)
        // Every table the row mapping reads is listed so a change to users, merchants, reminders
        // or labels also re-emits the list, not only changes to the joined tables.
        return CoroutinesRoom.createFlow(
            db,
            true,
            arrayOf(
                "users", "merchants", "thread_reminders", "voucher_label",
                "criteria_thread_list", "threads", "criteria_pinned_thread"
            ),
            QueryCallable(this, query, 2)
        )
    }

    companion object {

        // Fills the entries of the map whose keys are found in the table; large key sets are fetched in chunks.
        fun loadMerchants(dao: ThreadListDao, map: HashMap<Long, MerchantEntity?>) {
            // Keys are the ids to look up; matching entries are overwritten in place and ids with
            // no row keep their existing value.
            val keys = map.keys
            // An empty key set would yield "IN ()", so return before building any SQL.
            if (keys.isEmpty()) return

            // 999 is SQLite's default limit on bound parameters; larger maps are split and this
            // loader runs again on each chunk.
            if (map.size > 999) {
                recursiveFetchHashMap(map, false) { loadMerchants(dao, it) }
                return
            }

            val sb = StringBuilder("SELECT `merchants_id`,`merchants_description`," +
                "`merchants_description_without_line_breaks`,`merchants_external_url`," +
                "`merchants_hero_banner_smartphone_url`,`merchants_hero_banner_tablet_url`," +
                "`merchants_icon_detail_uri`,`merchants_icon_list_uri`,`merchants_name`," +
                "`merchants_pepper_url`,`merchants_url_name` FROM `merchants` WHERE `merchants_id` IN (")
            // Adds one "?" per key and the closing ")"; the returned count is what the query must
            // be acquired with.
            val paramCount = keys.size.also { appendPlaceholders(sb, it); sb.append(")") }
            val sql = sb.toString()
            val roomSQLiteQuery = RoomSQLiteQuery.acquire(sql, paramCount)
            // SQLite parameters are 1-based, so three keys bind to positions 1, 2 and 3 in
            // iteration order.
            var i = 1
            for (k in keys) {
                roomSQLiteQuery.bindLong(i, k)
                i++
            }
            val cursor = query(dao.db, roomSQLiteQuery, false, null)
            try {
                val idIndex = getColumnIndex(cursor, "merchants_id")
                // Without the id column no row can be matched back to a key, so the map is left
                // unchanged.
                if (idIndex == -1) return
                while (cursor.moveToNext()) {
                    val key = cursor.getLong(idIndex)
                    // Rows are filtered again by key because only ids already present in the map
                    // may be filled.
                    if (map.containsKey(key)) {
                        // Columns are read by position, so the getters follow the SELECT list
                        // order; only columns that may hold NULL are checked with isNull.
                        val value = MerchantEntity(
                            cursor.getLong(0),
                            cursor.getString(1),
                            cursor.getString(2),
                            if (cursor.isNull(3)) null else cursor.getString(3),
                            if (cursor.isNull(4)) null else cursor.getString(4),
                            if (cursor.isNull(5)) null else cursor.getString(5),
                            if (cursor.isNull(6)) null else cursor.getString(6),
                            if (cursor.isNull(7)) null else cursor.getString(7),
                            cursor.getString(8),
                            if (cursor.isNull(9)) null else cursor.getString(9),
                            cursor.getString(10)
                        )
                        map[key] = value
                    }
                }
            } finally {
                cursor.close()
            }
        }

        /**
         * Same pattern as loadMerchants, keyed by reminder thread id; the chunked path uses
         * selector 1.
         */
        fun loadThreadReminders(dao: ThreadListDao, map: HashMap<Long, ThreadReminderEntity?>) {
            val keys = map.keys
            if (keys.isEmpty()) return

            if (map.size > 999) {
                recursiveFetchHashMap(map, false) { loadThreadReminders(dao, it) }
                return
            }

            val sb = StringBuilder("SELECT `thread_reminders_thread_id`,`thread_reminders_date`," +
                "`thread_reminders_thread_title`,`thread_reminders_thread_type`," +
                "`thread_reminders_thread_merchant_name`,`thread_reminders_thread_image_url`," +
                "`thread_reminders_thread_price`,`thread_reminders_alarm_id` FROM `thread_reminders` " +
                "WHERE `thread_reminders_thread_id` IN (")
            val paramCount = keys.size.also { appendPlaceholders(sb, it); sb.append(")") }
            val sql = sb.toString()
            val roomSQLiteQuery = RoomSQLiteQuery.acquire(sql, paramCount)
            var i = 1
            for (k in keys) {
                roomSQLiteQuery.bindLong(i, k)
                i++
            }
            val cursor = query(dao.db, roomSQLiteQuery, false, null)
            try {
                val idIndex = getColumnIndex(cursor, "thread_reminders_thread_id")
                if (idIndex == -1) return
                while (cursor.moveToNext()) {
                    val key = cursor.getLong(idIndex)
                    if (map.containsKey(key)) {
                        val value = ThreadReminderEntity(
                            cursor.getLong(0),
                            cursor.getLong(1),
                            cursor.getString(2),
                            cursor.getLong(3),
                            if (cursor.isNull(4)) null else cursor.getString(4),
                            if (cursor.isNull(5)) null else cursor.getString(5),
                            if (cursor.isNull(6)) null else cursor.getString(6),
                            cursor.getInt(7)
                        )
                        map[key] = value
                    }
                }
            } finally {
                cursor.close()
            }
        }

        /**
         * Same pattern as loadMerchants, keyed by user id; the chunked path uses selector 2.
         */
        fun loadUsers(dao: ThreadListDao, map: HashMap<Long, UserLight?>) {
            val keys = map.keys
            if (keys.isEmpty()) return

            if (map.size > 999) {
                recursiveFetchHashMap(map, false) { loadUsers(dao, it) }
                return
            }

            val sb = StringBuilder("SELECT `users_id`,`users_username`,`users_title`,`users_title_style`," +
                "`users_should_display_title_in_thread_list`,`users_followable`,`users_status`," +
                "`users_icon_list_url`,`users_icon_detail_url`,`users_joined`,`users_user_type_icon_url`," +
                "`users_user_type_expired_icon_url`,`users_flags` FROM `users` WHERE `users_id` IN (")
            val paramCount = keys.size.also { appendPlaceholders(sb, it); sb.append(")") }
            val sql = sb.toString()
            val roomSQLiteQuery = RoomSQLiteQuery.acquire(sql, paramCount)
            var i = 1
            for (k in keys) {
                roomSQLiteQuery.bindLong(i, k)
                i++
            }
            val cursor = query(dao.db, roomSQLiteQuery, false, null)
            try {
                val idIndex = getColumnIndex(cursor, "users_id")
                if (idIndex == -1) return
                while (cursor.moveToNext()) {
                    val key = cursor.getLong(idIndex)
                    if (map.containsKey(key)) {
                        val id = cursor.getLong(0)
                        val username = cursor.getString(1)
                        val title = if (cursor.isNull(2)) null else cursor.getString(2)
                        val titleStyleStr = if (cursor.isNull(3)) null else cursor.getString(3)
                        // The stored style name is mapped back to the enum; a null or unknown name
                        // gives a null style.
                        val titleStyle = TitleStyle.findByNameOrNull(titleStyleStr)
                        // Booleans are stored as integers, and any non-zero value counts as true.
                        val shouldDisplayTitleInThreadList = cursor.getInt(4) != 0
                        val followable = cursor.getInt(5) != 0
                        val status = cursor.getString(6)
                        val iconListUrl = if (cursor.isNull(7)) null else cursor.getString(7)
                        val iconDetailUrl = if (cursor.isNull(8)) null else cursor.getString(8)
                        val joinedDateInMilliseconds = cursor.getLong(9)
                        val userTypeIconUrl = if (cursor.isNull(10)) null else cursor.getString(10)
                        val userTypeExpiredIconUrl = if (cursor.isNull(11)) null else cursor.getString(11)
                        val flags = cursor.getInt(12)
                        map[key] = UserLight(
                            id, username, title, titleStyle, shouldDisplayTitleInThreadList, followable, status,
                            iconListUrl, iconDetailUrl, joinedDateInMilliseconds, userTypeIconUrl,
                            userTypeExpiredIconUrl, flags
                        )
                    }
                }
            } finally {
                cursor.close()
            }
        }

        /**
         * Same pattern keyed by string label id; keys are bound with bindString rather than
         * bindLong.
         */
        fun loadVoucherLabels(dao: ThreadListDao, map: HashMap<String, VoucherLabelEntity?>) {
            val keys = map.keys
            if (keys.isEmpty()) return

            if (map.size > 999) {
                recursiveFetchHashMap(map, false) { loadVoucherLabels(dao, it) }
                return
            }

            val sb = StringBuilder("SELECT `voucher_label_id`,`voucher_label_label` FROM `voucher_label` WHERE `voucher_label_id` IN (")
            val paramCount = keys.size.also { appendPlaceholders(sb, it); sb.append(")") }
            val sql = sb.toString()
            val roomSQLiteQuery = RoomSQLiteQuery.acquire(sql, paramCount)
            var i = 1
            for (k in keys) {
                roomSQLiteQuery.bindString(i, k)
                i++
            }
            val cursor = query(dao.db, roomSQLiteQuery, false, null)
            try {
                val idIndex = getColumnIndex(cursor, "voucher_label_id")
                if (idIndex == -1) return
                while (cursor.moveToNext()) {
                    val key = cursor.getString(idIndex)
                    if (map.containsKey(key)) {
                        val labelId = if (cursor.isNull(0)) null else cursor.getString(0)
                        val voucherLabelType =
                            if (labelId != null) LabelType.fromValue(labelId) else null
                        // A label id that is null or not a known LabelType aborts the whole
                        // load instead of storing a partial entity.
                        if (voucherLabelType == null) {
                            throw IllegalStateException(
                                "Expected NON-NULL 'com.pelnono.models.thread.LabelType', but it was NULL.".toString()
                            )
                        }
                        map[key] = VoucherLabelEntity(voucherLabelType, cursor.getString(1))
                    }
                }
            } finally {
                cursor.close()
            }
        }
    }
}
