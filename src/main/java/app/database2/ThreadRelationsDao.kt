/*
 * Loads thread relations through Room. Four loaders fill caller-owned maps from an id to a
 * merchant, a thread reminder, a light user or a voucher label. Each loader splits more than 999
 * keys into smaller batches and queries the rest with one IN list. Values are replaced only for
 * keys found in the database, so a key with no row keeps the value it had. A suspending insert
 * stores a list of relation rows in one transaction. A flow watches the sponsored threads of a
 * criteria hash, together with the relation tables, and maps its results through
 * DestinationMappingFlow on the IO dispatcher.
 */
package app.database2

import app.code.LabelType
import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.newStringBuilder
import androidx.room.util.query
import androidx.room.util.recursiveFetchHashMap
import com.pelnono.database.PepperDatabase_Impl
import app.flow2.CoroutineDispatcherProvider
import app.entity.MerchantEntity
import app.entity.ThreadReminderEntity
import app.entity.VoucherLabelEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import app.model.TitleStyle
import java.util.concurrent.Callable
import app.database.query.QueryTask
import app.model2.UserLight
import kotlinx.coroutines.Dispatchers

class ThreadRelationsDao(__db: PepperDatabase_Impl) {
    val __db: RoomDatabase = __db

    private val __sponsoredThreadAdapter: RecordInsertionAdapter =
            RecordInsertionAdapter(__db, 16, false);

    private val __criteriaAdapter: RecordInsertionAdapter =
            RecordInsertionAdapter(__db, 17, false);

    val __merchantAdapter: CommentCriteriaCleanupQuery =
            CommentCriteriaCleanupQuery(__db, 22);

    val __threadReminderAdapter: CommentCriteriaCleanupQuery =
            CommentCriteriaCleanupQuery(__db, 23);

    val __userAdapter: CommentCriteriaCleanupQuery =
            CommentCriteriaCleanupQuery(__db, 24);

    val __voucherLabelAdapter: CommentCriteriaCleanupQuery =
            CommentCriteriaCleanupQuery(__db, 25);

    /**
     * Inserts all given rows in one transaction through __sponsoredThreadAdapter. If any row
     * throws, setTransactionSuccessful is skipped and the whole batch rolls back. execute is given
     * false, so the explicit begin/end supplies the transaction.
     */
    public suspend fun insertAll(threadRelations: List<*>) {
        CoroutinesRoom.execute(__db, false, Callable {
            __db.beginTransaction()
            try {
                __sponsoredThreadAdapter.insert(threadRelations)
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        })
    }

    /**
     * Fills _map in place: each key that has a merchants row gets a MerchantEntity as its value,
     * and keys without a row are left untouched. An empty map returns at once without running a
     * query.
     */
    public fun loadMerchants(_map: HashMap<Long, MerchantEntity?>) {
        val __mapKeySet: Set<Long> = _map.keys
        if (__mapKeySet.isEmpty()) {
            return
        }
        // Above 999 keys, recursiveFetchHashMap passes the map back to this method in chunks of at
        // most 999 keys and copies the filled values back. This keeps each IN list within SQLite's
        // bind-parameter limit; for example, 2,500 keys become calls with 999, 999 and 502 keys.
        if (_map.size > 999) {
            recursiveFetchHashMap(_map, false) {
                loadMerchants(it)
            }
            return
        }
        // The SELECT column order fixes the positions read below: merchants_id is 0, the
        // description is 1, and so on up to url_name at 10.
        val _stringBuilder: StringBuilder = newStringBuilder()
        _stringBuilder.append("SELECT ")
        _stringBuilder.append("`merchants_id`")
        _stringBuilder.append(",")
        _stringBuilder.append("`merchants_description`")
        _stringBuilder.append(",")
        _stringBuilder.append("`merchants_description_without_line_breaks`")
        _stringBuilder.append(",")
        _stringBuilder.append("`merchants_external_url`")
        _stringBuilder.append(",")
        _stringBuilder.append("`merchants_hero_banner_smartphone_url`")
        _stringBuilder.append(",")
        _stringBuilder.append("`merchants_hero_banner_tablet_url`")
        _stringBuilder.append(",")
        _stringBuilder.append("`merchants_icon_detail_uri`")
        _stringBuilder.append(",")
        _stringBuilder.append("`merchants_icon_list_uri`")
        _stringBuilder.append(",")
        _stringBuilder.append("`merchants_name`")
        _stringBuilder.append(",")
        _stringBuilder.append("`merchants_pepper_url`")
        _stringBuilder.append(",")
        _stringBuilder.append("`merchants_url_name`")
        _stringBuilder.append(" FROM `merchants` WHERE `merchants_id` IN (")
        val _inputSize: Int = __mapKeySet.size
        // Adds one ? per key, separated by commas; three keys give IN (?,?,?).
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        // Acquires a pooled query sized to the number of placeholders. Bind indices start at 1.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _inputSize)
        var _argIndex: Int = 1
        // Binds keys in key-set iteration order. The order does not matter for IN; each
        // placeholder only needs one key.
        for (_item: Long in __mapKeySet) {
            _statement.bindLong(_argIndex, _item)
            _argIndex++
        }
        // Runs on the calling thread; this method opens no transaction of its own.
        val _cursor: Cursor = query(__db, _statement,
                false)
        try {
            val _itemKeyIndex: Int = getColumnIndex(_cursor,
                    "merchants_id")
            // getColumnIndex returns -1 instead of throwing when the column is absent. In that
            // case the loader returns without filling anything, and every value stays as it was.
            if (_itemKeyIndex == -1) {
                return
            }
            while (_cursor.moveToNext()) {
                val _tmpKey: Long
                _tmpKey = _cursor.getLong(_itemKeyIndex)
                // Rows are matched back to keys by id, and the containsKey check skips ids that
                // are not in the map.
                if (_map.containsKey(_tmpKey)) {
                    val _item_1: MerchantEntity
                    val _tmpId: Long
                    _tmpId = _cursor.getLong(0)
                    val _tmpDescription: String
                    _tmpDescription = _cursor.getString(1)
                    val _tmpDescriptionWithoutLineBreaks: String
                    _tmpDescriptionWithoutLineBreaks = _cursor.getString(2)
                    val _tmpExternalUrl: String?
                    if (_cursor.isNull(3)) {
                        _tmpExternalUrl = null
                    } else {
                        _tmpExternalUrl = _cursor.getString(3)
                    }
                    val _tmpHeroBannerSmartphoneUrl: String?
                    if (_cursor.isNull(4)) {
                        _tmpHeroBannerSmartphoneUrl = null
                    } else {
                        _tmpHeroBannerSmartphoneUrl = _cursor.getString(4)
                    }
                    val _tmpHeroBannerTabletUrl: String?
                    if (_cursor.isNull(5)) {
                        _tmpHeroBannerTabletUrl = null
                    } else {
                        _tmpHeroBannerTabletUrl = _cursor.getString(5)
                    }
                    val _tmpIconDetailUri: String?
                    if (_cursor.isNull(6)) {
                        _tmpIconDetailUri = null
                    } else {
                        _tmpIconDetailUri = _cursor.getString(6)
                    }
                    val _tmpIconListUri: String?
                    if (_cursor.isNull(7)) {
                        _tmpIconListUri = null
                    } else {
                        _tmpIconListUri = _cursor.getString(7)
                    }
                    val _tmpName: String
                    _tmpName = _cursor.getString(8)
                    val _tmpPepperUrl: String?
                    if (_cursor.isNull(9)) {
                        _tmpPepperUrl = null
                    } else {
                        _tmpPepperUrl = _cursor.getString(9)
                    }
                    val _tmpUrlName: String
                    _tmpUrlName = _cursor.getString(10)
                    _item_1 =
                            MerchantEntity(_tmpId,_tmpDescription,_tmpDescriptionWithoutLineBreaks,_tmpExternalUrl,_tmpHeroBannerSmartphoneUrl,_tmpHeroBannerTabletUrl,_tmpIconDetailUri,_tmpIconListUri,_tmpName,_tmpPepperUrl,_tmpUrlName)
                    // put only replaces the value of a key that is already present, so the size of
                    // the map does not change here.
                    _map.put(_tmpKey, _item_1)
                }
            }
        } finally {
            // The cursor is closed even when a getter throws partway through the rows.
            _cursor.close()
        }
    }

    /**
     * Same batching and in-place filling as loadMerchants, keyed by thread_reminders_thread_id.
     */
    public fun loadThreadReminders(_map: HashMap<Long, ThreadReminderEntity?>) {
        val __mapKeySet: Set<Long> = _map.keys
        if (__mapKeySet.isEmpty()) {
            return
        }
        if (_map.size > 999) {
            recursiveFetchHashMap(_map, false) {
                loadThreadReminders(it)
            }
            return
        }
        val _stringBuilder: StringBuilder = newStringBuilder()
        _stringBuilder.append("SELECT ")
        _stringBuilder.append("`thread_reminders_thread_id`")
        _stringBuilder.append(",")
        _stringBuilder.append("`thread_reminders_date`")
        _stringBuilder.append(",")
        _stringBuilder.append("`thread_reminders_thread_title`")
        _stringBuilder.append(",")
        _stringBuilder.append("`thread_reminders_thread_type`")
        _stringBuilder.append(",")
        _stringBuilder.append("`thread_reminders_thread_merchant_name`")
        _stringBuilder.append(",")
        _stringBuilder.append("`thread_reminders_thread_image_url`")
        _stringBuilder.append(",")
        _stringBuilder.append("`thread_reminders_thread_price`")
        _stringBuilder.append(",")
        _stringBuilder.append("`thread_reminders_alarm_id`")
        // Eight columns by position: thread id 0, date 1, title 2, type 3, merchant name 4, image
        // url 5, price 6, alarm id 7. Only the merchant name, image url and price are read as
        // nullable.
        _stringBuilder.append(" FROM `thread_reminders` WHERE `thread_reminders_thread_id` IN (")
        val _inputSize: Int = __mapKeySet.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _inputSize)
        var _argIndex: Int = 1
        for (_item: Long in __mapKeySet) {
            _statement.bindLong(_argIndex, _item)
            _argIndex++
        }
        val _cursor: Cursor = query(__db, _statement,
                false)
        try {
            val _itemKeyIndex: Int = getColumnIndex(_cursor,
                    "thread_reminders_thread_id")
            if (_itemKeyIndex == -1) {
                return
            }
            while (_cursor.moveToNext()) {
                val _tmpKey: Long
                _tmpKey = _cursor.getLong(_itemKeyIndex)
                if (_map.containsKey(_tmpKey)) {
                    val _item_1: ThreadReminderEntity
                    val _tmpThreadId: Long
                    _tmpThreadId = _cursor.getLong(0)
                    val _tmpDateInMilliseconds: Long
                    _tmpDateInMilliseconds = _cursor.getLong(1)
                    val _tmpThreadTitle: String
                    _tmpThreadTitle = _cursor.getString(2)
                    val _tmpThreadType: Long
                    _tmpThreadType = _cursor.getLong(3)
                    val _tmpThreadMerchantName: String?
                    if (_cursor.isNull(4)) {
                        _tmpThreadMerchantName = null
                    } else {
                        _tmpThreadMerchantName = _cursor.getString(4)
                    }
                    val _tmpThreadImageUrl: String?
                    if (_cursor.isNull(5)) {
                        _tmpThreadImageUrl = null
                    } else {
                        _tmpThreadImageUrl = _cursor.getString(5)
                    }
                    val _tmpThreadPrice: String?
                    if (_cursor.isNull(6)) {
                        _tmpThreadPrice = null
                    } else {
                        _tmpThreadPrice = _cursor.getString(6)
                    }
                    val _tmpAlarmId: Int
                    _tmpAlarmId = _cursor.getInt(7)
                    _item_1 =
                            ThreadReminderEntity(_tmpThreadId,_tmpDateInMilliseconds,_tmpThreadTitle,_tmpThreadType,_tmpThreadMerchantName,_tmpThreadImageUrl,_tmpThreadPrice,_tmpAlarmId)
                    _map.put(_tmpKey, _item_1)
                }
            }
        } finally {
            _cursor.close()
        }
    }

    /**
     * Same batching and in-place filling again, building UserLight values from thirteen users
     * columns keyed by users_id.
     */
    public fun loadUsers(_map: HashMap<Long, UserLight?>) {
        val __mapKeySet: Set<Long> = _map.keys
        if (__mapKeySet.isEmpty()) {
            return
        }
        if (_map.size > 999) {
            recursiveFetchHashMap(_map, false) {
                loadUsers(it)
            }
            return
        }
        val _stringBuilder: StringBuilder = newStringBuilder()
        _stringBuilder.append("SELECT ")
        _stringBuilder.append("`users_id`")
        _stringBuilder.append(",")
        _stringBuilder.append("`users_username`")
        _stringBuilder.append(",")
        _stringBuilder.append("`users_title`")
        _stringBuilder.append(",")
        _stringBuilder.append("`users_title_style`")
        _stringBuilder.append(",")
        _stringBuilder.append("`users_should_display_title_in_thread_list`")
        _stringBuilder.append(",")
        _stringBuilder.append("`users_followable`")
        _stringBuilder.append(",")
        _stringBuilder.append("`users_status`")
        _stringBuilder.append(",")
        _stringBuilder.append("`users_icon_list_url`")
        _stringBuilder.append(",")
        _stringBuilder.append("`users_icon_detail_url`")
        _stringBuilder.append(",")
        _stringBuilder.append("`users_joined`")
        _stringBuilder.append(",")
        _stringBuilder.append("`users_user_type_icon_url`")
        _stringBuilder.append(",")
        _stringBuilder.append("`users_user_type_expired_icon_url`")
        _stringBuilder.append(",")
        _stringBuilder.append("`users_flags`")
        // Column positions follow this list: id 0, username 1, title 2, title style 3, display
        // flag 4, followable 5, status 6, list icon 7, detail icon 8, joined 9, user type icon 10,
        // expired icon 11, flags 12.
        _stringBuilder.append(" FROM `users` WHERE `users_id` IN (")
        val _inputSize: Int = __mapKeySet.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _inputSize)
        var _argIndex: Int = 1
        for (_item: Long in __mapKeySet) {
            _statement.bindLong(_argIndex, _item)
            _argIndex++
        }
        val _cursor: Cursor = query(__db, _statement,
                false)
        try {
            val _itemKeyIndex: Int = getColumnIndex(_cursor,
                    "users_id")
            if (_itemKeyIndex == -1) {
                return
            }
            while (_cursor.moveToNext()) {
                val _tmpKey: Long
                _tmpKey = _cursor.getLong(_itemKeyIndex)
                if (_map.containsKey(_tmpKey)) {
                    val _item_1: UserLight
                    val _tmpId: Long
                    _tmpId = _cursor.getLong(0)
                    val _tmpUsername: String
                    _tmpUsername = _cursor.getString(1)
                    val _tmpTitle: String?
                    if (_cursor.isNull(2)) {
                        _tmpTitle = null
                    } else {
                        _tmpTitle = _cursor.getString(2)
                    }
                    val _tmp: String?
                    if (_cursor.isNull(3)) {
                        _tmp = null
                    } else {
                        _tmp = _cursor.getString(3)
                    }
                    // The stored style name goes through TitleStyle.findByNameOrNull, which also
                    // receives null when the column is NULL, so the style may be null.
                    val _tmpTitleStyle: TitleStyle?
                    _tmpTitleStyle = TitleStyle.findByNameOrNull(_tmp)
                    val _tmpShouldDisplayTitleInThreadList: Boolean
                    val _tmp_1: Int
                    // Integer flags become Boolean through != 0: 0 is false, and 1 or any other
                    // value is true.
                    _tmp_1 = _cursor.getInt(4)
                    _tmpShouldDisplayTitleInThreadList = _tmp_1 != 0
                    val _tmpFollowable: Boolean
                    val _tmp_2: Int
                    _tmp_2 = _cursor.getInt(5)
                    _tmpFollowable = _tmp_2 != 0
                    val _tmpStatus: String
                    _tmpStatus = _cursor.getString(6)
                    val _tmpIconListUrl: String?
                    if (_cursor.isNull(7)) {
                        _tmpIconListUrl = null
                    } else {
                        _tmpIconListUrl = _cursor.getString(7)
                    }
                    val _tmpIconDetailUrl: String?
                    if (_cursor.isNull(8)) {
                        _tmpIconDetailUrl = null
                    } else {
                        _tmpIconDetailUrl = _cursor.getString(8)
                    }
                    val _tmpJoined: Long
                    _tmpJoined = _cursor.getLong(9)
                    val _tmpUserTypeIconUrl: String?
                    if (_cursor.isNull(10)) {
                        _tmpUserTypeIconUrl = null
                    } else {
                        _tmpUserTypeIconUrl = _cursor.getString(10)
                    }
                    val _tmpUserTypeExpiredIconUrl: String?
                    if (_cursor.isNull(11)) {
                        _tmpUserTypeExpiredIconUrl = null
                    } else {
                        _tmpUserTypeExpiredIconUrl = _cursor.getString(11)
                    }
                    val _tmpFlags: Int
                    _tmpFlags = _cursor.getInt(12)
                    _item_1 =
                            UserLight(_tmpId,_tmpUsername,_tmpTitle,_tmpTitleStyle,_tmpShouldDisplayTitleInThreadList,_tmpFollowable,_tmpStatus,_tmpIconListUrl,_tmpIconDetailUrl,_tmpJoined,_tmpUserTypeIconUrl,_tmpUserTypeExpiredIconUrl,_tmpFlags)
                    _map.put(_tmpKey, _item_1)
                }
            }
        } finally {
            _cursor.close()
        }
    }

    /**
     * Same batching as the other loaders, but the keys are Strings bound with bindString.
     */
    public fun loadVoucherLabels(_map: HashMap<String, VoucherLabelEntity?>) {
        val __mapKeySet: Set<String> = _map.keys
        if (__mapKeySet.isEmpty()) {
            return
        }
        if (_map.size > 999) {
            recursiveFetchHashMap(_map, false) {
                loadVoucherLabels(it)
            }
            return
        }
        val _stringBuilder: StringBuilder = newStringBuilder()
        _stringBuilder.append("SELECT ")
        _stringBuilder.append("`voucher_label_id`")
        _stringBuilder.append(",")
        _stringBuilder.append("`voucher_label_label`")
        _stringBuilder.append(" FROM `voucher_label` WHERE `voucher_label_id` IN (")
        val _inputSize: Int = __mapKeySet.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _inputSize)
        var _argIndex: Int = 1
        for (_item: String in __mapKeySet) {
            _statement.bindString(_argIndex, _item)
            _argIndex++
        }
        val _cursor: Cursor = query(__db, _statement,
                false)
        try {
            val _itemKeyIndex: Int = getColumnIndex(_cursor,
                    "voucher_label_id")
            if (_itemKeyIndex == -1) {
                return
            }
            while (_cursor.moveToNext()) {
                val _tmpKey: String
                _tmpKey = _cursor.getString(_itemKeyIndex)
                if (_map.containsKey(_tmpKey)) {
                    val _item_1: VoucherLabelEntity
                    val _tmpLabelId: LabelType
                    // Column 0 is both the map key, as raw text, and the source of the LabelType.
                    // A NULL column, or text that LabelType.fromValue turns into null, throws
                    // IllegalStateException and ends the whole load; values already put for
                    // earlier rows stay in the map.
                    val _tmp: String?
                    if (_cursor.isNull(0)) {
                        _tmp = null
                    } else {
                        _tmp = _cursor.getString(0)
                    }
                    val _tmp_1: LabelType?
                    if (_tmp == null) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = LabelType.fromValue(_tmp)
                    }
                    if (_tmp_1 == null) {
                        throw IllegalStateException("Expected NON-NULL 'com.pelnono.models.thread.LabelType', but it was NULL.")
                    } else {
                        _tmpLabelId = _tmp_1
                    }
                    val _tmpLabel: String
                    _tmpLabel = _cursor.getString(1)
                    _item_1 = VoucherLabelEntity(_tmpLabelId,_tmpLabel)
                    _map.put(_tmpKey, _item_1)
                }
            }
        } finally {
            _cursor.close()
        }
    }

    /**
     * Suspends and runs, through CoroutinesRoom.execute, a QueryTask built from 16, this DAO and
     * the given string, without requesting a transaction. The task's result is returned as Any?.
     */
    public suspend fun callInTransaction(transactionRunnable: String): Any? {
        return CoroutinesRoom.execute(__db, false,
                QueryTask(16, this, transactionRunnable, false))
    }

    public fun observeSponsoredThreads(destinationDao: DestinationDao,
                                       coroutineDispatcherProvider: CoroutineDispatcherProvider, criteriaHash: String): Flow<Any?> {
        // Returns the criteria_sponsored_thread rows of one criteria hash in position order, each
        // left-joined to its thread. A criteria row without a matching thread still appears, with
        // NULL thread columns.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("""
            SELECT *
            FROM criteria_sponsored_thread
            LEFT JOIN threads
                ON criteria_sponsored_thread_thread_id = threads_id
            WHERE criteria_sponsored_thread_criteria_hash = ?
            ORDER BY criteria_sponsored_thread_position ASC
        """, 1)
        var _argIndex: Int = 1
        _statement.bindString(_argIndex, criteriaHash)
        // users, merchants, thread_reminders and voucher_label are not named in the SQL but are
        // watched, so a change to any of them also runs the query again.
        val _inputDataSet: Array<String> = arrayOf("users",
                "merchants",
                "thread_reminders",
                "voucher_label",
                "criteria_sponsored_thread",
                "threads")
        // createFlow is given true, so each run of the QueryTask happens inside a transaction and
        // sees one consistent state of the tables it reads. flowOn(Dispatchers.IO) moves the
        // upstream work, including DestinationMappingFlow with destinationDao, onto the IO
        // dispatcher.
        return DestinationMappingFlow(CoroutinesRoom.createFlow(__db, true, _inputDataSet,
                QueryTask(17, this, _statement, false)), destinationDao, 0).flowOn(Dispatchers.IO)
    }
}
