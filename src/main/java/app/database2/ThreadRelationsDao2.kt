/*
 * Loads the thread suggestions of one search section item together with everything they point to,
 * and runs one pooled write statement. The main query joins each suggestion to its destination,
 * and through left joins to an optional exploration definition, top display, criteria, thread,
 * merchant and click event. One flat cursor row therefore carries several nested objects, and each
 * is rebuilt only when its group of columns is not entirely NULL. Reminders, users and voucher
 * labels are loaded in two passes: the first pass over the cursor gathers their keys into maps,
 * the fetch…Relation methods fill those maps with one IN query each, and a second pass attaches
 * the loaded objects.
 */
package app.database2

import exploration.ImagePlaceholderType
import androidx.room.util.appendPlaceholders
import android.database.Cursor
import app.code.ThreadType
import app.code.LabelType
import app.dispatch.Converters
import app.entity.CriteriaEntity
import app.entity.DestinationEntity
import app.entity.ExplorationDefinitionEntity
import app.entity.MerchantEntity
import app.entity.OcularOnClickEventEntity
import app.entity.SearchSectionItemThreadSuggestionEntity
import app.entity.ThreadEntity
import app.entity.ThreadReminderEntity
import app.entity.TopDisplayEntity
import app.entity.VoucherLabelEntity
import exploration.TopDisplayTemplate
import app.model.DestinationFieldName
import app.model.DestinationFieldType
import app.model.DestinationSection
import app.model.DestinationTab
import app.model.DestinationType
import app.model.ExplorationCriteriaTab
import app.model.FilterSetType
import app.model.TabSetType
import app.model.ThreadListWhereabouts
import app.model.TitleStyle
import app.model2.DestinationEntityAndChildren
import app.model2.ExplorationDefinitionChildren
import app.model2.ExplorationDefinitionEntityAndChildren
import app.model2.SearchSectionItemThreadSuggestionEntityAndChildren
import app.model2.UserLight
import app.threaddetail2.Logger
import com.pelnono.database.PepperDatabase_Impl
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getColumnIndex
import androidx.room.util.query
import androidx.room.util.recursiveFetchHashMap

/**
 * Holds one Room database and runs every query synchronously on the calling thread. No method here
 * is suspending, so each call blocks until its cursor has been read and closed.
 */
class ThreadRelationsDao2(__db: PepperDatabase_Impl) {
    /**
     * The generated database is kept through its RoomDatabase type. Every transaction call and
     * cursor query in this class goes through this reference. The relation loaders therefore run
     * on the same database object and thread as getSearchSectionThreadSuggestions, inside the
     * transaction that method has opened.
     */
    val db: RoomDatabase = __db

    /**
     * Pool of compiled statements used only by count(). count() pairs each acquire with a release
     * in a finally block, so a statement goes back to the pool even when the update throws. The
     * second constructor argument is passed through exactly as written.
     */
    val __statementPool: SearchAndThreadCleanupStatement = SearchAndThreadCleanupStatement(__db, 4)

    /**
     * Fills a caller-built map whose keys are thread ids and whose values start as null
     * placeholders. After the call, every key that has a row in thread_reminders maps to its
     * ThreadReminderEntity, and keys without a row keep their null. Nothing is returned: the map
     * itself is the output. The method only writes to keys that are already present.
     */
    fun fetchThreadRemindersRelation(
        map: HashMap<Long, ThreadReminderEntity?>,
    ) {
        // The keys are taken straight from the map's key view, so they are bound in the HashMap's
        // iteration order. That order is harmless, because each result row is written back by its
        // key, not by its position.
        val _tmpKeySet = map.keys
        // With no keys there is nothing to look up. Returning here leaves the map untouched and
        // skips preparing and running a query that could not match anything.
        if (_tmpKeySet.isEmpty()) {
            return
        }
        // Large key sets are handed to the batched loader.
        if (map.size > 999) {
            // Room's recursiveFetchHashMap splits the map into sub-maps of at most 999 keys,
            // passes each one to the callback, and copies the loaded values back into this map.
            // 999 matches SQLite's traditional limit on bound parameters per statement. For
            // example, 2,500 keys become chunks of 999, 999 and 502. The false flag marks each
            // value as a single object rather than a list.
            recursiveFetchHashMap(map, false, ChunkedLoadCallback(this, 0))
            // Returns so the same keys are not queried a second time by the single-statement path
            // below, since the batched loader has already filled the map.
            return
        }
        // The SELECT list fixes the column order that the hard-coded cursor positions below depend
        // on: thread id is column 0 and alarm id is column 7. Adding, removing or reordering a
        // column here needs the same change to those positions and to the positional
        // ThreadReminderEntity constructor call.
        val _stringBuilder: StringBuilder = StringBuilder("SELECT `thread_reminders_thread_id`,`thread_reminders_date`,`thread_reminders_thread_title`,`thread_reminders_thread_type`,`thread_reminders_thread_merchant_name`,`thread_reminders_thread_image_url`,`thread_reminders_thread_price`,`thread_reminders_alarm_id` FROM `thread_reminders` WHERE `thread_reminders_thread_id` IN (")
        // appendPlaceholders writes one comma-separated "?" per key, and the appended ")" closes
        // the IN list. The key count is kept as the statement's argument count. Example: keys {42,
        // 7} give "... IN (?,?)" with _argCount 2.
        val _argCount: Int = _tmpKeySet.size.also { appendPlaceholders(_stringBuilder, it); _stringBuilder.append(")") }
        val _sql: String = _stringBuilder.toString()
        // RoomSQLiteQuery.acquire hands out a query object from Room's shared pool, sized for
        // exactly _argCount bindings.
        val _stmt: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _argCount)
        // SQLite bind positions start at 1, not 0. The counter starts there and each key takes the
        // next slot, so the last key lands at position _argCount.
        var _argIndex: Int = 1
        for (_item: Long in _tmpKeySet) {
            _stmt.bindLong(_argIndex, _item)
            _argIndex++
        }
        // The false flag tells Room not to copy the cursor. This method reads it once from front
        // to back and closes it in the finally block, which also runs on the early return below.
        val _cursor: Cursor = query(db, _stmt, false)
        try {
            // The key column is looked up by name rather than assumed to be position 0.
            // getColumnIndex returns -1 instead of throwing when the column is absent.
            val _itemKeyIndex: Int = getColumnIndex(_cursor, "thread_reminders_thread_id")
            // Without the key column no row can be matched to a map entry. The method returns with
            // every value still null, and the finally block still closes the cursor.
            if (_itemKeyIndex == -1) {
                return
            }
            // These fixed positions mirror the SELECT list above. Unlike the key index they are
            // not looked up by name, so they stay correct only while that list keeps its current
            // order.
            val _cursorIndexOfThreadId: Int = 0
            val _cursorIndexOfDate: Int = 1
            val _cursorIndexOfThreadTitle: Int = 2
            val _cursorIndexOfThreadType: Int = 3
            val _cursorIndexOfThreadMerchantName: Int = 4
            val _cursorIndexOfThreadImageUrl: Int = 5
            val _cursorIndexOfThreadPrice: Int = 6
            val _cursorIndexOfAlarmId: Int = 7
            // Each row is one reminder for one thread id. A later row with the same id would
            // overwrite the entry written by an earlier one.
            while (_cursor.moveToNext()) {
                val _tmpKey: Long = _cursor.getLong(_itemKeyIndex)
                // Only ids the caller asked for are filled. A row whose key is not in the map is
                // skipped, so this method never adds keys.
                if (map.containsKey(_tmpKey)) {
                    val _item_1: ThreadReminderEntity
                    val _tmpThreadId: Long
                    // Thread id, date, title, type and alarm id are read without a NULL check, so
                    // they are treated as required. Merchant name, image URL and price are the
                    // nullable ones: each becomes Kotlin null when its column is NULL.
                    _tmpThreadId = _cursor.getLong(_cursorIndexOfThreadId)
                    val _tmpDate: Long
                    _tmpDate = _cursor.getLong(_cursorIndexOfDate)
                    val _tmpThreadTitle: String
                    _tmpThreadTitle = _cursor.getString(_cursorIndexOfThreadTitle)
                    val _tmpThreadType: Long
                    // The thread type is kept as the raw Long stored in the column. No enum
                    // conversion happens in this loader.
                    _tmpThreadType = _cursor.getLong(_cursorIndexOfThreadType)
                    val _tmpThreadMerchantName: String?
                    if (_cursor.isNull(_cursorIndexOfThreadMerchantName)) {
                        _tmpThreadMerchantName = null
                    } else {
                        _tmpThreadMerchantName = _cursor.getString(_cursorIndexOfThreadMerchantName)
                    }
                    val _tmpThreadImageUrl: String?
                    if (_cursor.isNull(_cursorIndexOfThreadImageUrl)) {
                        _tmpThreadImageUrl = null
                    } else {
                        _tmpThreadImageUrl = _cursor.getString(_cursorIndexOfThreadImageUrl)
                    }
                    val _tmpThreadPrice: String?
                    if (_cursor.isNull(_cursorIndexOfThreadPrice)) {
                        _tmpThreadPrice = null
                    } else {
                        _tmpThreadPrice = _cursor.getString(_cursorIndexOfThreadPrice)
                    }
                    val _tmpAlarmId: Int
                    _tmpAlarmId = _cursor.getInt(_cursorIndexOfAlarmId)
                    // The arguments are positional, so their order must match the
                    // ThreadReminderEntity constructor parameters exactly. Two adjacent String?
                    // values swapped here would compile and silently mix up the fields.
                    _item_1 = ThreadReminderEntity(
                        _tmpThreadId,
                        _tmpDate,
                        _tmpThreadTitle,
                        _tmpThreadType,
                        _tmpThreadMerchantName,
                        _tmpThreadImageUrl,
                        _tmpThreadPrice,
                        _tmpAlarmId
                    )
                    // Replaces the caller's null placeholder for this thread id with the reminder
                    // just built.
                    map[_tmpKey] = _item_1
                }
            }
        } finally {
            // Closing in finally frees the cursor after the loop, after the early return for a
            // missing key column, and when a read throws.
            _cursor.close()
        }
    }

    /**
     * Same contract as the reminder loader, but for user ids. Keys arrive mapped to null, and each
     * id found in the users table is replaced by a UserLight built from its row. Ids without a row
     * stay null, and getSearchSectionThreadSuggestions later passes that on as a missing user.
     */
    fun fetchUsersRelation(
        map: HashMap<Long, UserLight?>,
    ) {
        val _tmpKeySet = map.keys
        // An empty key set returns at once and leaves the map untouched, as happens when no
        // suggestion row had a thread.
        if (_tmpKeySet.isEmpty()) {
            return
        }
        // Large key sets are handed to the batched loader.
        if (map.size > 999) {
            // A map with more than 999 ids goes through Room's chunked loader instead of one
            // statement. The values loaded for each chunk are copied back into this map, and then
            // the method returns without running the query below.
            recursiveFetchHashMap(map, false, ChunkedLoadCallback(this, 1))
            return
        }
        // Thirteen columns are selected in a fixed order, and the positions 0 to 12 below rely on
        // that order. users_id is both the matched key and the first value read.
        val _stringBuilder: StringBuilder = StringBuilder("SELECT `users_id`,`users_username`,`users_title`,`users_title_style`,`users_should_display_title_in_thread_list`,`users_followable`,`users_status`,`users_icon_list_url`,`users_icon_detail_url`,`users_joined`,`users_user_type_icon_url`,`users_user_type_expired_icon_url`,`users_flags` FROM `users` WHERE `users_id` IN (")
        // One placeholder is added per distinct id. The ids are map keys, so they cannot repeat.
        // Three suggestions whose threads share one user id therefore bind that id only once.
        val _argCount: Int = _tmpKeySet.size.also { appendPlaceholders(_stringBuilder, it); _stringBuilder.append(")") }
        val _sql: String = _stringBuilder.toString()
        // Acquires a pooled Room query object sized for exactly _argCount bindings, and fills it
        // in the loop below starting at position 1.
        val _stmt: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _argCount)
        var _argIndex: Int = 1
        for (_item: Long in _tmpKeySet) {
            _stmt.bindLong(_argIndex, _item)
            _argIndex++
        }
        // Runs the IN query without copying the cursor, since the rows are consumed in a single
        // forward pass.
        val _cursor: Cursor = query(db, _stmt, false)
        try {
            val _itemKeyIndex: Int = getColumnIndex(_cursor, "users_id")
            // If users_id is missing from the result, the method returns quietly and every
            // requested UserLight stays null.
            if (_itemKeyIndex == -1) {
                return
            }
            val _cursorIndexOfUsersId: Int = 0
            val _cursorIndexOfUsersUsername: Int = 1
            val _cursorIndexOfUsersTitle: Int = 2
            val _cursorIndexOfUsersTitleStyle: Int = 3
            val _cursorIndexOfUsersShouldDisplayTitleInThreadList: Int = 4
            val _cursorIndexOfUsersFollowable: Int = 5
            val _cursorIndexOfUsersStatus: Int = 6
            val _cursorIndexOfUsersIconListUrl: Int = 7
            val _cursorIndexOfUsersIconDetailUrl: Int = 8
            val _cursorIndexOfUsersJoined: Int = 9
            val _cursorIndexOfUsersUserTypeIconUrl: Int = 10
            val _cursorIndexOfUsersUserTypeExpiredIconUrl: Int = 11
            val _cursorIndexOfUsersFlags: Int = 12
            while (_cursor.moveToNext()) {
                val _tmpKey: Long = _cursor.getLong(_itemKeyIndex)
                // Rows are matched by id. A row outside the requested keys is ignored, so the map
                // keeps exactly the caller's keys.
                if (map.containsKey(_tmpKey)) {
                    val _item_1: UserLight
                    val _tmpId: Long
                    _tmpId = _cursor.getLong(_cursorIndexOfUsersId)
                    val _tmpUsername: String
                    // Username and status are read as non-null strings. The title, the title
                    // style, both icon URLs and both user type icon URLs are nullable and checked
                    // with isNull first.
                    _tmpUsername = _cursor.getString(_cursorIndexOfUsersUsername)
                    val _tmpTitle: String?
                    if (_cursor.isNull(_cursorIndexOfUsersTitle)) {
                        _tmpTitle = null
                    } else {
                        _tmpTitle = _cursor.getString(_cursorIndexOfUsersTitle)
                    }
                    val _tmpTitleStyle: String?
                    if (_cursor.isNull(_cursorIndexOfUsersTitleStyle)) {
                        _tmpTitleStyle = null
                    } else {
                        _tmpTitleStyle = _cursor.getString(_cursorIndexOfUsersTitleStyle)
                    }
                    // The stored title style text, possibly null, is given to
                    // TitleStyle.findByNameOrNull. Its nullable result is passed to UserLight
                    // unchanged, so a null result just leaves titleStyle null rather than stopping
                    // the load.
                    val _tmpTitleStyle_1: TitleStyle? = TitleStyle.findByNameOrNull(_tmpTitleStyle)
                    val _tmpShouldDisplayTitleInThreadList: Boolean
                    val _tmp: Int
                    _tmp = _cursor.getInt(_cursorIndexOfUsersShouldDisplayTitleInThreadList)
                    // Flags are stored as integers: 0 reads as false and any other value as true.
                    // For example, 1 gives true and 0 gives false. followable below is converted
                    // the same way.
                    _tmpShouldDisplayTitleInThreadList = _tmp != 0
                    val _tmpFollowable: Boolean
                    val _tmp_1: Int
                    _tmp_1 = _cursor.getInt(_cursorIndexOfUsersFollowable)
                    _tmpFollowable = _tmp_1 != 0
                    val _tmpStatus: String
                    _tmpStatus = _cursor.getString(_cursorIndexOfUsersStatus)
                    val _tmpIconListUrl: String?
                    if (_cursor.isNull(_cursorIndexOfUsersIconListUrl)) {
                        _tmpIconListUrl = null
                    } else {
                        _tmpIconListUrl = _cursor.getString(_cursorIndexOfUsersIconListUrl)
                    }
                    val _tmpIconDetailUrl: String?
                    if (_cursor.isNull(_cursorIndexOfUsersIconDetailUrl)) {
                        _tmpIconDetailUrl = null
                    } else {
                        _tmpIconDetailUrl = _cursor.getString(_cursorIndexOfUsersIconDetailUrl)
                    }
                    val _tmpJoined: Long
                    // The joined value is read as a Long and passed on as
                    // joinedDateInMilliseconds. No unit conversion happens here.
                    _tmpJoined = _cursor.getLong(_cursorIndexOfUsersJoined)
                    val _tmpUserTypeIconUrl: String?
                    if (_cursor.isNull(_cursorIndexOfUsersUserTypeIconUrl)) {
                        _tmpUserTypeIconUrl = null
                    } else {
                        _tmpUserTypeIconUrl = _cursor.getString(_cursorIndexOfUsersUserTypeIconUrl)
                    }
                    val _tmpUserTypeExpiredIconUrl: String?
                    if (_cursor.isNull(_cursorIndexOfUsersUserTypeExpiredIconUrl)) {
                        _tmpUserTypeExpiredIconUrl = null
                    } else {
                        _tmpUserTypeExpiredIconUrl =
                            _cursor.getString(_cursorIndexOfUsersUserTypeExpiredIconUrl)
                    }
                    val _tmpFlags: Int
                    // The flags are kept as the raw integer from the column. This loader decodes
                    // no individual bits.
                    _tmpFlags = _cursor.getInt(_cursorIndexOfUsersFlags)
                    // Named arguments tie each value to its UserLight parameter. A change to the
                    // SELECT order then only needs the position constants updated, not this call.
                    _item_1 = UserLight(
                        id = _tmpId,
                        username = _tmpUsername,
                        title = _tmpTitle,
                        titleStyle = _tmpTitleStyle_1,
                        shouldDisplayTitleInThreadList = _tmpShouldDisplayTitleInThreadList,
                        followable = _tmpFollowable,
                        status = _tmpStatus,
                        iconListUrl = _tmpIconListUrl,
                        iconDetailUrl = _tmpIconDetailUrl,
                        joinedDateInMilliseconds = _tmpJoined,
                        userTypeIconUrl = _tmpUserTypeIconUrl,
                        userTypeExpiredIconUrl = _tmpUserTypeExpiredIconUrl,
                        flags = _tmpFlags
                    )
                    // Overwrites the null placeholder for this id with the loaded user.
                    map[_tmpKey] = _item_1
                }
            }
        } finally {
            // The cursor is closed on every exit path, including the early return when users_id is
            // missing.
            _cursor.close()
        }
    }

    /**
     * Fills a map keyed by voucher label ids as stored text. Unlike the other two loaders the keys
     * are Strings, so they are bound with bindString and matched with getString. Each row found
     * becomes a VoucherLabelEntity whose id is converted to LabelType. Ids with no row keep their
     * null value.
     */
    fun fetchVoucherLabelRelation(
        map: HashMap<String, VoucherLabelEntity?>,
    ) {
        // Empty input returns immediately, so a result with no voucher label ids costs no query.
        val _tmpKeySet = map.keys
        if (_tmpKeySet.isEmpty()) {
            return
        }
        // Large key sets are handed to the batched loader.
        if (map.size > 999) {
            // Key sets over 999 are split by Room's recursiveFetchHashMap and loaded chunk by
            // chunk through ChunkedLoadCallback. The method then returns without running the
            // single query below.
            recursiveFetchHashMap(map, false, ChunkedLoadCallback(this, 2))
            return
        }
        // Only two columns are needed: the id at position 0 and the label text at position 1,
        // matching the fixed positions below.
        val _stringBuilder: StringBuilder = StringBuilder("SELECT `voucher_label_id`,`voucher_label_label` FROM `voucher_label` WHERE `voucher_label_id` IN (")
        // Example: three label ids produce "... IN (?,?,?)" and an argument count of 3. A single
        // id produces "... IN (?)".
        val _argCount: Int = _tmpKeySet.size.also { appendPlaceholders(_stringBuilder, it); _stringBuilder.append(")") }
        val _sql: String = _stringBuilder.toString()
        val _stmt: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _argCount)
        var _argIndex: Int = 1
        for (_item: String in _tmpKeySet) {
            // The raw text keys are bound unchanged, so the query looks for exactly the strings
            // the caller collected from threads_voucher_label_id.
            _stmt.bindString(_argIndex, _item)
            _argIndex++
        }
        // The cursor is read once and not copied. It is closed in the finally block below.
        val _cursor: Cursor = query(db, _stmt, false)
        try {
            val _itemKeyIndex: Int = getColumnIndex(_cursor, "voucher_label_id")
            // Without a voucher_label_id column no row can be matched, so every label stays null.
            if (_itemKeyIndex == -1) {
                return
            }
            val _cursorIndexOfVoucherLabelId: Int = 0
            val _cursorIndexOfVoucherLabelLabel: Int = 1
            while (_cursor.moveToNext()) {
                // The key is read as raw text from the same column that is converted to LabelType
                // below. The map lookup uses this raw text.
                val _tmpKey: String = _cursor.getString(_itemKeyIndex)
                if (map.containsKey(_tmpKey)) {
                    val _item_1: VoucherLabelEntity
                    val _tmpId: LabelType?
                    val _tmp: String?
                    if (_cursor.isNull(_cursorIndexOfVoucherLabelId)) {
                        _tmp = null
                    } else {
                        _tmp = _cursor.getString(_cursorIndexOfVoucherLabelId)
                    }
                    // A NULL id column skips the conversion and goes straight to the non-null
                    // check below.
                    if (_tmp == null) {
                        _tmpId = null
                    } else {
                        // The raw column text is turned into a LabelType. The map key is
                        // still the raw string read earlier, so lookups use the untranslated id.
                        _tmpId = LabelType.fromValue(_tmp)
                    }
                    // Kotlin's error() throws IllegalStateException, so a NULL id, or one for
                    // which LabelType.fromValue returns null, aborts the whole load. The finally
                    // block still closes the cursor. When the call comes from
                    // getSearchSectionThreadSuggestions, the exception also ends that transaction
                    // without marking it successful.
                    if (_tmpId == null) {
                        error(
                            message = "Expected NON-NULL 'com.pelnono.models.thread.LabelType', but it was NULL.",
                        )
                    }
                    val _tmpLabel: String
                    // The label text is read as a required string, without a NULL check.
                    _tmpLabel = _cursor.getString(_cursorIndexOfVoucherLabelLabel)
                    // error() returns Nothing, so after the null check above the compiler treats
                    // _tmpId as non-null here.
                    _item_1 = VoucherLabelEntity(id = _tmpId, label = _tmpLabel)
                    // The entry is stored under the raw string key, not under the converted
                    // LabelType. Callers must look it up with the same stored text.
                    map[_tmpKey] = _item_1
                }
            }
        } finally {
            // Closes the cursor on normal completion, on the early return, and when the LabelType
            // check throws.
            _cursor.close()
        }
    }

    // Runs the shared statement in a transaction and returns the number of affected rows.
    fun count(): Int {
        // Room's check that this blocking method is not called while a suspending Room transaction
        // is active. It runs before the statement is taken from the pool, so a failed check
        // acquires nothing.
        db.assertNotSuspendingTransaction()
        // The statement is taken before the transaction starts and returned only after it has
        // ended. The outer finally therefore covers a failure in beginTransaction as well as in
        // the update.
        val _stmt: SupportSQLiteStatement = __statementPool.acquire()
        try {
            // Opening the transaction after acquiring the statement keeps the nested finally
            // blocks in reverse order: the transaction ends first, then the statement is released.
            db.beginTransaction()
            try {
                // executeUpdateDelete returns how many rows the pooled statement changed, for
                // example 0 when nothing matched. If it throws, setTransactionSuccessful is
                // skipped.
                val _result: Int = _stmt.executeUpdateDelete()
                // Marking success before returning lets endTransaction in the finally block
                // commit. If the update throws, this line never runs and endTransaction rolls the
                // change back.
                db.setTransactionSuccessful()
                return _result
            } finally {
                // endTransaction runs on every path, even though the return value has already been
                // computed, so the transaction is never left open.
                db.endTransaction()
            }
        } finally {
            // Returns the statement to the pool on every path so the next count() call can reuse
            // it.
            __statementPool.release(_stmt)
        }
    }

    /**
     * Returns the suggestions for one criteria hash and one search section item, in display order.
     * Each comes with its destination, optional thread, merchant and click event, and the three
     * separately loaded relations. An empty match gives an empty list. A required enum column that
     * is NULL or unrecognised throws IllegalStateException and ends the transaction
     * unsuccessfully.
     */
    fun getSearchSectionThreadSuggestions(
        hash: String,
        sectionItemId: String,
    ): ArrayList<SearchSectionItemThreadSuggestionEntityAndChildren> {
        // The INNER JOIN drops any suggestion whose destination hash has no destinations row, so
        // every returned item has a destination. The LEFT JOINs keep suggestions that lack the
        // other parts and fill those columns with NULL. Top display and criteria are joined
        // through the exploration definition, and merchants through the thread. A missing
        // definition or thread therefore also empties those dependent columns.
        val _sql: String = """
            SELECT *
            FROM search_section_item_thread_suggestions
            INNER JOIN destinations
                ON destinations_hash = search_section_item_thread_suggestions_destination_hash
            LEFT JOIN exploration_definition
                ON exploration_definition_id = destinations_exploration_definition_id
            LEFT JOIN top_display
                ON top_display_id = exploration_definition_top_display_id
            LEFT JOIN criteria
                ON criteria_hash = exploration_definition_criteria_hash
            LEFT JOIN threads
                ON threads_id = search_section_item_thread_suggestions_display_thread_id
            LEFT JOIN merchants
                ON threads_merchant_id = merchants_id
            LEFT JOIN ocular_on_click_event
                ON ocular_on_click_event_hash = search_section_item_thread_suggestions_on_click_analytics_event_hash
            WHERE search_section_item_thread_suggestions_hash = ?
                AND search_section_item_thread_suggestions_search_section_item_id = ?
            ORDER BY search_section_item_thread_suggestions_display_order ASC
        """
        // Two placeholders: the hash fills the first ? and the section item id the second, bound
        // in that order below.
        val _argCount: Int = 2
        // The pooled query object is handed back with release() in the inner finally block, after
        // the cursor has been closed.
        val _tmpStatement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _argCount)
        var _argIndex: Int = 1
        _tmpStatement.bindString(_argIndex, hash)
        _argIndex = 2
        _tmpStatement.bindString(_argIndex, sectionItemId)
        // The check runs before beginTransaction, so a call from inside a suspending Room
        // transaction fails before any transaction is opened here.
        db.assertNotSuspendingTransaction()
        // One transaction spans the main query and the three relation queries. The users,
        // reminders and voucher labels are therefore read from the same database state as the
        // suggestion rows. The transaction is marked successful only once the whole list is built.
        db.beginTransaction()
        try {
            // Unlike the relation loaders, this query passes true, which lets Room copy the cursor
            // rather than stream it. That suits this cursor, which is walked twice.
            val _cursor: Cursor = query(db, _tmpStatement, true)
            try {
                // getColumnIndexOrThrow throws as soon as an expected column is missing, instead
                // of returning quietly like the relation loaders do. Every index is resolved once
                // here and reused for every row.
                val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "search_section_item_thread_suggestions_id")
                val _cursorIndexOfHash: Int = getColumnIndexOrThrow(_cursor, "search_section_item_thread_suggestions_hash")
                val _cursorIndexOfSearchSectionItemId: Int = getColumnIndexOrThrow(_cursor, "search_section_item_thread_suggestions_search_section_item_id")
                val _cursorIndexOfDisplayThreadId: Int = getColumnIndexOrThrow(_cursor, "search_section_item_thread_suggestions_display_thread_id")
                val _cursorIndexOfDestinationHash: Int = getColumnIndexOrThrow(_cursor, "search_section_item_thread_suggestions_destination_hash")
                val _cursorIndexOfDisplayOrder: Int = getColumnIndexOrThrow(_cursor, "search_section_item_thread_suggestions_display_order")
                val _cursorIndexOfDisplayType: Int = getColumnIndexOrThrow(_cursor, "search_section_item_thread_suggestions_display_type")
                val _cursorIndexOfImageUrl: Int = getColumnIndexOrThrow(_cursor, "search_section_item_thread_suggestions_image_url")
                val _cursorIndexOfImpressionTrackingPixelUrl: Int = getColumnIndexOrThrow(_cursor, "search_section_item_thread_suggestions_impression_tracking_pixel_url")
                val _cursorIndexOfLine1: Int = getColumnIndexOrThrow(_cursor, "search_section_item_thread_suggestions_line1")
                val _cursorIndexOfLine2: Int = getColumnIndexOrThrow(_cursor, "search_section_item_thread_suggestions_line2")
                val _cursorIndexOfOnClickAnalyticsEventHash: Int = getColumnIndexOrThrow(_cursor, "search_section_item_thread_suggestions_on_click_analytics_event_hash")
                // Several tables have columns with the same role, so numbered suffixes keep their
                // indices apart. For example, _cursorIndexOfHash is the suggestion hash,
                // _cursorIndexOfHash_1 the destination hash, _cursorIndexOfHash_2 the criteria
                // hash and _cursorIndexOfHash_3 the click event hash. _cursorIndexOfId through
                // _cursorIndexOfId_4 follow the same pattern.
                val _cursorIndexOfHash_1: Int = getColumnIndexOrThrow(_cursor, "destinations_hash")
                val _cursorIndexOfDestinationType: Int = getColumnIndexOrThrow(_cursor, "destinations_destination_type")
                val _cursorIndexOfThreadAdditionalInfoId: Int = getColumnIndexOrThrow(_cursor, "destinations_thread_additional_info_id")
                val _cursorIndexOfCommentChildrenId: Int = getColumnIndexOrThrow(_cursor, "destinations_comment_children_id")
                val _cursorIndexOfCommentId: Int = getColumnIndexOrThrow(_cursor, "destinations_comment_id")
                val _cursorIndexOfCommentParentId: Int = getColumnIndexOrThrow(_cursor, "destinations_comment_parent_id")
                val _cursorIndexOfEventId: Int = getColumnIndexOrThrow(_cursor, "destinations_event_id")
                val _cursorIndexOfExplorationDefinitionId: Int = getColumnIndexOrThrow(_cursor, "destinations_exploration_definition_id")
                val _cursorIndexOfGroupId: Int = getColumnIndexOrThrow(_cursor, "destinations_group_id")
                val _cursorIndexOfBririniaCampaignId: Int = getColumnIndexOrThrow(_cursor, "destinations_bririnia_campaign_id")
                val _cursorIndexOfMerchantId: Int = getColumnIndexOrThrow(_cursor, "destinations_merchant_id")
                val _cursorIndexOfThreadId: Int = getColumnIndexOrThrow(_cursor, "destinations_thread_id")
                val _cursorIndexOfThreadType: Int = getColumnIndexOrThrow(_cursor, "destinations_thread_type")
                val _cursorIndexOfThreadUpdateId: Int = getColumnIndexOrThrow(_cursor, "destinations_thread_update_id")
                val _cursorIndexOfUserId: Int = getColumnIndexOrThrow(_cursor, "destinations_user_id")
                val _cursorIndexOfAppendDebugInfoToBody: Int = getColumnIndexOrThrow(_cursor, "destinations_append_debug_info_to_body")
                val _cursorIndexOfAskForHistoryItem: Int = getColumnIndexOrThrow(_cursor, "destinations_ask_for_history_item")
                val _cursorIndexOfBody: Int = getColumnIndexOrThrow(_cursor, "destinations_body")
                val _cursorIndexOfCanonicalUrl: Int = getColumnIndexOrThrow(_cursor, "destinations_canonical_url")
                val _cursorIndexOfFieldName: Int = getColumnIndexOrThrow(_cursor, "destinations_field_name")
                val _cursorIndexOfFieldType: Int = getColumnIndexOrThrow(_cursor, "destinations_field_type")
                val _cursorIndexOfGroupName: Int = getColumnIndexOrThrow(_cursor, "destinations_group_name")
                val _cursorIndexOfHashCode: Int = getColumnIndexOrThrow(_cursor, "destinations_hash_code")
                val _cursorIndexOfBririniaCampaignUrl: Int = getColumnIndexOrThrow(_cursor, "destinations_bririnia_campaign_url")
                val _cursorIndexOfCode: Int = getColumnIndexOrThrow(_cursor, "destinations_pre_filled_fields_code")
                val _cursorIndexOfDescription: Int = getColumnIndexOrThrow(_cursor, "destinations_pre_filled_fields_description")
                val _cursorIndexOfTitle: Int = getColumnIndexOrThrow(_cursor, "destinations_pre_filled_fields_title")
                val _cursorIndexOfUrl: Int = getColumnIndexOrThrow(_cursor, "destinations_pre_filled_fields_url")
                val _cursorIndexOfMerchantName: Int = getColumnIndexOrThrow(_cursor, "destinations_pre_filled_fields_merchant_name")
                val _cursorIndexOfMerchantImageUrl: Int = getColumnIndexOrThrow(_cursor, "destinations_pre_filled_fields_merchant_image_url")
                val _cursorIndexOfImageList: Int = getColumnIndexOrThrow(_cursor, "destinations_pre_filled_fields_image_list")
                val _cursorIndexOfQuery: Int = getColumnIndexOrThrow(_cursor, "destinations_query")
                val _cursorIndexOfRecipient: Int = getColumnIndexOrThrow(_cursor, "destinations_recipient")
                val _cursorIndexOfSection: Int = getColumnIndexOrThrow(_cursor, "destinations_section")
                val _cursorIndexOfSubject: Int = getColumnIndexOrThrow(_cursor, "destinations_subject")
                val _cursorIndexOfTab: Int = getColumnIndexOrThrow(_cursor, "destinations_tab")
                val _cursorIndexOfUrl_1: Int = getColumnIndexOrThrow(_cursor, "destinations_url")
                val _cursorIndexOfUsername: Int = getColumnIndexOrThrow(_cursor, "destinations_username")
                val _cursorIndexOfExtraTrackingInformation: Int = getColumnIndexOrThrow(_cursor, "destinations_extra_tracking_information")
                val _cursorIndexOfScreenName: Int = getColumnIndexOrThrow(_cursor, "destinations_web_view_screen_name")
                val _cursorIndexOfTitle_1: Int = getColumnIndexOrThrow(_cursor, "destinations_web_view_title")
                val _cursorIndexOfUrl_2: Int = getColumnIndexOrThrow(_cursor, "destinations_web_view_url")
                // Exploration definition, top display and criteria columns are all NULL when the
                // destination has no exploration definition, because the latter two are joined
                // through it. The null checks further down rely on this.
                val _cursorIndexOfId_1: Int = getColumnIndexOrThrow(_cursor, "exploration_definition_id")
                val _cursorIndexOfWhereabouts: Int = getColumnIndexOrThrow(_cursor, "exploration_definition_whereabouts")
                val _cursorIndexOfTabSetType: Int = getColumnIndexOrThrow(_cursor, "exploration_definition_tab_set_type")
                val _cursorIndexOfFilterSetType: Int = getColumnIndexOrThrow(_cursor, "exploration_definition_filter_set_type")
                val _cursorIndexOfAnalyticsScreenName: Int = getColumnIndexOrThrow(_cursor, "exploration_definition_analytics_screen_name")
                val _cursorIndexOfTopDisplayId: Int = getColumnIndexOrThrow(_cursor, "exploration_definition_top_display_id")
                val _cursorIndexOfCriteriaHash: Int = getColumnIndexOrThrow(_cursor, "exploration_definition_criteria_hash")
                val _cursorIndexOfIsFeedForYou: Int = getColumnIndexOrThrow(_cursor, "exploration_definition_is_feed_for_you")
                val _cursorIndexOfScreenViewPixelUrl: Int = getColumnIndexOrThrow(_cursor, "exploration_definition_screen_view_pixel_url")
                val _cursorIndexOfGoToThreadId: Int = getColumnIndexOrThrow(_cursor, "exploration_definition_go_to_thread_id")
                val _cursorIndexOfId_2: Int = getColumnIndexOrThrow(_cursor, "top_display_id")
                val _cursorIndexOfTitle_2: Int = getColumnIndexOrThrow(_cursor, "top_display_title")
                val _cursorIndexOfImageUrl_1: Int = getColumnIndexOrThrow(_cursor, "top_display_image_url")
                val _cursorIndexOfImagePlaceholderType: Int = getColumnIndexOrThrow(_cursor, "top_display_image_placeholder_type")
                val _cursorIndexOfTemplate: Int = getColumnIndexOrThrow(_cursor, "top_display_template")
                val _cursorIndexOfHash_2: Int = getColumnIndexOrThrow(_cursor, "criteria_hash")
                val _cursorIndexOfQuery_1: Int = getColumnIndexOrThrow(_cursor, "criteria_query")
                val _cursorIndexOfTab_1: Int = getColumnIndexOrThrow(_cursor, "criteria_tab")
                val _cursorIndexOfGroup: Int = getColumnIndexOrThrow(_cursor, "criteria_group_id")
                val _cursorIndexOfMerchant: Int = getColumnIndexOrThrow(_cursor, "criteria_merchant_id")
                val _cursorIndexOfEvent: Int = getColumnIndexOrThrow(_cursor, "criteria_event_id")
                val _cursorIndexOfUser: Int = getColumnIndexOrThrow(_cursor, "criteria_user_id")
                val _cursorIndexOfOnlyDiscussions: Int = getColumnIndexOrThrow(_cursor, "criteria_only_discussions")
                val _cursorIndexOfOnlyFeedback: Int = getColumnIndexOrThrow(_cursor, "criteria_only_feedback")
                val _cursorIndexOfOnlyVouchers: Int = getColumnIndexOrThrow(_cursor, "criteria_only_vouchers")
                val _cursorIndexOfOnlyNonExpired: Int = getColumnIndexOrThrow(_cursor, "criteria_only_non_expired")
                val _cursorIndexOfOnlyOnline: Int = getColumnIndexOrThrow(_cursor, "criteria_only_online")
                val _cursorIndexOfLocationIds: Int = getColumnIndexOrThrow(_cursor, "criteria_location_ids")
                val _cursorIndexOfMinPrice: Int = getColumnIndexOrThrow(_cursor, "criteria_min_price")
                val _cursorIndexOfMaxPrice: Int = getColumnIndexOrThrow(_cursor, "criteria_max_price")
                val _cursorIndexOfWhereabouts_1: Int = getColumnIndexOrThrow(_cursor, "criteria_whereabouts")
                val _cursorIndexOfUnknownFields: Int = getColumnIndexOrThrow(_cursor, "criteria_unknown_fields")
                // Besides building ThreadEntity, threads_id, threads_user_id and
                // threads_voucher_label_id serve as relation keys. The first pass reads them to
                // collect ids for the reminder, user and voucher label loaders.
                val _cursorIndexOfId_3: Int = getColumnIndexOrThrow(_cursor, "threads_id")
                val _cursorIndexOfMainGroupId: Int = getColumnIndexOrThrow(_cursor, "threads_main_group_id")
                val _cursorIndexOfMerchantId_1: Int = getColumnIndexOrThrow(_cursor, "threads_merchant_id")
                val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, "threads_type")
                val _cursorIndexOfUserId_1: Int = getColumnIndexOrThrow(_cursor, "threads_user_id")
                val _cursorIndexOfIsShippingFree: Int = getColumnIndexOrThrow(_cursor, "threads_is_shipping_free")
                val _cursorIndexOfCanVote: Int = getColumnIndexOrThrow(_cursor, "threads_can_vote")
                val _cursorIndexOfCode_1: Int = getColumnIndexOrThrow(_cursor, "threads_code")
                val _cursorIndexOfCommentCount: Int = getColumnIndexOrThrow(_cursor, "threads_comment_count")
                val _cursorIndexOfThreadUrl: Int = getColumnIndexOrThrow(_cursor, "threads_thread_url")
                val _cursorIndexOfDiscount: Int = getColumnIndexOrThrow(_cursor, "threads_discount")
                val _cursorIndexOfDisplayPriceAsFree: Int = getColumnIndexOrThrow(_cursor, "threads_display_price_as_free")
                val _cursorIndexOfDisplayUpdatePending: Int = getColumnIndexOrThrow(_cursor, "threads_display_update_pending")
                val _cursorIndexOfEditable: Int = getColumnIndexOrThrow(_cursor, "threads_editable")
                val _cursorIndexOfEventCount: Int = getColumnIndexOrThrow(_cursor, "threads_event_count")
                val _cursorIndexOfExpirationDate: Int = getColumnIndexOrThrow(_cursor, "threads_expiration_date")
                val _cursorIndexOfExpired: Int = getColumnIndexOrThrow(_cursor, "threads_expired")
                val _cursorIndexOfFeatured: Int = getColumnIndexOrThrow(_cursor, "threads_featured")
                val _cursorIndexOfFeedItemDate: Int = getColumnIndexOrThrow(_cursor, "threads_feed_item_date")
                val _cursorIndexOfGroupCount: Int = getColumnIndexOrThrow(_cursor, "threads_group_count")
                val _cursorIndexOfGroupDisplaySummary: Int = getColumnIndexOrThrow(_cursor, "threads_group_display_summary")
                val _cursorIndexOfHotDate: Int = getColumnIndexOrThrow(_cursor, "threads_hot_date")
                val _cursorIndexOfIconDetailUrl: Int = getColumnIndexOrThrow(_cursor, "threads_icon_detail_url")
                val _cursorIndexOfIconListUrl: Int = getColumnIndexOrThrow(_cursor, "threads_icon_list_url")
                val _cursorIndexOfIsFreeShippingVoucher: Int = getColumnIndexOrThrow(_cursor, "threads_is_free_shipping_voucher")
                val _cursorIndexOfIsHot: Int = getColumnIndexOrThrow(_cursor, "threads_is_hot")
                val _cursorIndexOfIsNsfw: Int = getColumnIndexOrThrow(_cursor, "threads_is_nsfw")
                val _cursorIndexOfIsSuperHot: Int = getColumnIndexOrThrow(_cursor, "threads_is_super_hot")
                val _cursorIndexOfIsTrending: Int = getColumnIndexOrThrow(_cursor, "threads_is_trending")
                val _cursorIndexOfProductUrl: Int = getColumnIndexOrThrow(_cursor, "threads_product_url")
                val _cursorIndexOfLocal: Int = getColumnIndexOrThrow(_cursor, "threads_local")
                val _cursorIndexOfNextBestPrice: Int = getColumnIndexOrThrow(_cursor, "threads_next_best_price")
                val _cursorIndexOfNextBestPriceDisplay: Int = getColumnIndexOrThrow(_cursor, "threads_next_best_price_display")
                val _cursorIndexOfOrigin: Int = getColumnIndexOrThrow(_cursor, "threads_origin")
                val _cursorIndexOfPercentageOff: Int = getColumnIndexOrThrow(_cursor, "threads_percentage_off")
                val _cursorIndexOfPercentageOffDisplay: Int = getColumnIndexOrThrow(_cursor, "threads_percentage_off_display")
                val _cursorIndexOfPreviousVote: Int = getColumnIndexOrThrow(_cursor, "threads_previous_vote")
                val _cursorIndexOfPrice: Int = getColumnIndexOrThrow(_cursor, "threads_price")
                val _cursorIndexOfPriceDisplay: Int = getColumnIndexOrThrow(_cursor, "threads_price_display")
                val _cursorIndexOfPriceDiscount: Int = getColumnIndexOrThrow(_cursor, "threads_price_discount")
                val _cursorIndexOfPriceDiscountDisplay: Int = getColumnIndexOrThrow(_cursor, "threads_price_discount_display")
                val _cursorIndexOfPriceOff: Int = getColumnIndexOrThrow(_cursor, "threads_price_off")
                val _cursorIndexOfPriceOffDisplay: Int = getColumnIndexOrThrow(_cursor, "threads_price_off_display")
                val _cursorIndexOfSaved: Int = getColumnIndexOrThrow(_cursor, "threads_saved")
                val _cursorIndexOfSavedAt: Int = getColumnIndexOrThrow(_cursor, "threads_saved_at")
                val _cursorIndexOfShareableUrl: Int = getColumnIndexOrThrow(_cursor, "threads_shareable_url")
                val _cursorIndexOfShippingPrice: Int = getColumnIndexOrThrow(_cursor, "threads_shipping_price")
                val _cursorIndexOfShippingPriceDisplay: Int = getColumnIndexOrThrow(_cursor, "threads_shipping_price_display")
                val _cursorIndexOfShowBumpedStatus: Int = getColumnIndexOrThrow(_cursor, "threads_show_bumped_status")
                val _cursorIndexOfStartDate: Int = getColumnIndexOrThrow(_cursor, "threads_start_date")
                val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_cursor, "threads_status")
                val _cursorIndexOfSubmitted: Int = getColumnIndexOrThrow(_cursor, "threads_submitted")
                val _cursorIndexOfSyncDate: Int = getColumnIndexOrThrow(_cursor, "threads_sync_date")
                val _cursorIndexOfTemperatureLevel: Int = getColumnIndexOrThrow(_cursor, "threads_temperature_level")
                val _cursorIndexOfTemperatureRating: Int = getColumnIndexOrThrow(_cursor, "threads_temperature_rating")
                val _cursorIndexOfTitle_3: Int = getColumnIndexOrThrow(_cursor, "threads_title")
                val _cursorIndexOfTitlePrefixTag: Int = getColumnIndexOrThrow(_cursor, "threads_title_prefix_tag")
                val _cursorIndexOfUpdated: Int = getColumnIndexOrThrow(_cursor, "threads_updated")
                val _cursorIndexOfAffiliatedProductUrl: Int = getColumnIndexOrThrow(_cursor, "threads_affiliated_product_url")
                val _cursorIndexOfIsVerified: Int = getColumnIndexOrThrow(_cursor, "threads_is_verified")
                val _cursorIndexOfVoucherLabelId: Int = getColumnIndexOrThrow(_cursor, "threads_voucher_label_id")
                val _cursorIndexOfHtmlStrippedDescription: Int = getColumnIndexOrThrow(_cursor, "threads_html_stripped_description")
                val _cursorIndexOfId_4: Int = getColumnIndexOrThrow(_cursor, "merchants_id")
                val _cursorIndexOfDescription_1: Int = getColumnIndexOrThrow(_cursor, "merchants_description")
                val _cursorIndexOfDescriptionWithoutLineBreaks: Int = getColumnIndexOrThrow(_cursor, "merchants_description_without_line_breaks")
                val _cursorIndexOfExternalUrl: Int = getColumnIndexOrThrow(_cursor, "merchants_external_url")
                val _cursorIndexOfHeroBannerSmartphoneUrl: Int = getColumnIndexOrThrow(_cursor, "merchants_hero_banner_smartphone_url")
                val _cursorIndexOfHeroBannerTabletUrl: Int = getColumnIndexOrThrow(_cursor, "merchants_hero_banner_tablet_url")
                val _cursorIndexOfIconDetailUri: Int = getColumnIndexOrThrow(_cursor, "merchants_icon_detail_uri")
                val _cursorIndexOfIconListUri: Int = getColumnIndexOrThrow(_cursor, "merchants_icon_list_uri")
                val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "merchants_name")
                val _cursorIndexOfPepperUrl: Int = getColumnIndexOrThrow(_cursor, "merchants_pepper_url")
                val _cursorIndexOfUrlName: Int = getColumnIndexOrThrow(_cursor, "merchants_url_name")
                val _cursorIndexOfHash_3: Int = getColumnIndexOrThrow(_cursor, "ocular_on_click_event_hash")
                val _cursorIndexOfEventName: Int = getColumnIndexOrThrow(_cursor, "ocular_on_click_event_event_name")
                val _cursorIndexOfEventData: Int = getColumnIndexOrThrow(_cursor, "ocular_on_click_event_event_data")
                // Each map starts with every needed key mapped to null, and the loaders replace
                // those placeholders in place. _collectionThreads holds ThreadReminderEntity
                // values keyed by threads_id. _collectionVoucherLabel uses the raw label text as
                // its key.
                val _collectionUsers: HashMap<Long, UserLight?> = HashMap<Long, UserLight?>()
                val _collectionThreads: HashMap<Long, ThreadReminderEntity?> = HashMap<Long, ThreadReminderEntity?>()
                val _collectionVoucherLabel: HashMap<String, VoucherLabelEntity?> = HashMap<String, VoucherLabelEntity?>()
                // First pass: collect the keys of the related rows, then load them in bulk.
                while (_cursor.moveToNext()) {
                    // The user key comes from the thread's threads_user_id, not from
                    // destinations_user_id. A suggestion without a thread has NULL here and
                    // contributes no key.
                    val _tmpKey: Long?
                    if (_cursor.isNull(_cursorIndexOfUserId_1)) {
                        _tmpKey = null
                    } else {
                        _tmpKey = _cursor.getLong(_cursorIndexOfUserId_1)
                    }
                    if (_tmpKey != null) {
                        // put with a null value only registers the key. A second suggestion with
                        // the same user id puts the same key again, so each id is queried once.
                        _collectionUsers.put(_tmpKey, null)
                    }
                    // threads_id is NULL whenever the LEFT JOIN found no thread, so only
                    // suggestions with a thread ask for a reminder.
                    val _tmpKey_1: Long?
                    if (_cursor.isNull(_cursorIndexOfId_3)) {
                        _tmpKey_1 = null
                    } else {
                        _tmpKey_1 = _cursor.getLong(_cursorIndexOfId_3)
                    }
                    if (_tmpKey_1 != null) {
                        _collectionThreads.put(_tmpKey_1, null)
                    }
                    // The voucher label key is kept as raw text so it matches the String keys used
                    // by fetchVoucherLabelRelation.
                    val _tmpKey_2: String?
                    if (_cursor.isNull(_cursorIndexOfVoucherLabelId)) {
                        _tmpKey_2 = null
                    } else {
                        _tmpKey_2 = _cursor.getString(_cursorIndexOfVoucherLabelId)
                    }
                    if (_tmpKey_2 != null) {
                        _collectionVoucherLabel.put(_tmpKey_2, null)
                    }
                }
                // Rewinds to before the first row, so the second loop's first moveToNext lands on
                // row 0 again. Without the rewind the cursor would stay past the last row, the
                // second loop would see no rows, and the method would return an empty list.
                _cursor.moveToPosition(-1)
                // The three loads must run between the passes, because the second pass reads the
                // filled maps. Each one runs inside this method's open transaction. When no
                // suggestion has a thread, all three maps are empty and the loaders return without
                // querying.
                fetchUsersRelation(_collectionUsers)
                fetchThreadRemindersRelation(_collectionThreads)
                fetchVoucherLabelRelation(_collectionVoucherLabel)
                // The capacity is set to the row count, since exactly one item is added per cursor
                // row.
                val _result: ArrayList<SearchSectionItemThreadSuggestionEntityAndChildren> = ArrayList<SearchSectionItemThreadSuggestionEntityAndChildren>(_cursor.getCount())
                while (_cursor.moveToNext()) {
                    val _item: SearchSectionItemThreadSuggestionEntityAndChildren
                    val _tmpSearchSectionItemThreadSuggestionEntity: SearchSectionItemThreadSuggestionEntity
                    val _tmpId: Long
                    // The suggestion's own id, hash, section item id and display order are read as
                    // required values. Its other columns are nullable and checked with isNull
                    // first.
                    _tmpId = _cursor.getLong(_cursorIndexOfId)
                    val _tmpHash: String
                    _tmpHash = _cursor.getString(_cursorIndexOfHash)
                    val _tmpSearchSectionItemId: String
                    _tmpSearchSectionItemId = _cursor.getString(_cursorIndexOfSearchSectionItemId)
                    val _tmpDisplayThreadId: Long?
                    if (_cursor.isNull(_cursorIndexOfDisplayThreadId)) {
                        _tmpDisplayThreadId = null
                    } else {
                        _tmpDisplayThreadId = _cursor.getLong(_cursorIndexOfDisplayThreadId)
                    }
                    val _tmpDestinationHash: String?
                    if (_cursor.isNull(_cursorIndexOfDestinationHash)) {
                        _tmpDestinationHash = null
                    } else {
                        _tmpDestinationHash =
                            _cursor.getString(_cursorIndexOfDestinationHash)
                    }
                    val _tmpDisplayOrder: Int
                    _tmpDisplayOrder = _cursor.getInt(_cursorIndexOfDisplayOrder)
                    val _tmpDisplayType: String?
                    if (_cursor.isNull(_cursorIndexOfDisplayType)) {
                        _tmpDisplayType = null
                    } else {
                        _tmpDisplayType = _cursor.getString(_cursorIndexOfDisplayType)
                    }
                    val _tmpImageUrl: String?
                    if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                        _tmpImageUrl = null
                    } else {
                        _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl)
                    }
                    val _tmpImpressionTrackingPixelUrl: String?
                    if (_cursor.isNull(_cursorIndexOfImpressionTrackingPixelUrl)) {
                        _tmpImpressionTrackingPixelUrl = null
                    } else {
                        _tmpImpressionTrackingPixelUrl = _cursor.getString(_cursorIndexOfImpressionTrackingPixelUrl)
                    }
                    val _tmpLine1: String?
                    if (_cursor.isNull(_cursorIndexOfLine1)) {
                        _tmpLine1 = null
                    } else {
                        _tmpLine1 = _cursor.getString(_cursorIndexOfLine1)
                    }
                    val _tmpLine2: String?
                    if (_cursor.isNull(_cursorIndexOfLine2)) {
                        _tmpLine2 = null
                    } else {
                        _tmpLine2 = _cursor.getString(_cursorIndexOfLine2)
                    }
                    val _tmpOnClickAnalyticsEventHash: String?
                    if (_cursor.isNull(_cursorIndexOfOnClickAnalyticsEventHash)) {
                        _tmpOnClickAnalyticsEventHash = null
                    } else {
                        _tmpOnClickAnalyticsEventHash = _cursor.getString(_cursorIndexOfOnClickAnalyticsEventHash)
                    }
                    // The suggestion's hash column is passed as searchCriteriaHash, and its click
                    // event hash as onClickOcularEventHash. The constructor names differ from the
                    // column names.
                    _tmpSearchSectionItemThreadSuggestionEntity = SearchSectionItemThreadSuggestionEntity(
                        id = _tmpId,
                        searchCriteriaHash = _tmpHash,
                        searchSectionItemId = _tmpSearchSectionItemId,
                        displayThreadId = _tmpDisplayThreadId,
                        destinationHash = _tmpDestinationHash,
                        displayOrder = _tmpDisplayOrder,
                        displayType = _tmpDisplayType,
                        imageUrl = _tmpImageUrl,
                        impressionTrackingPixelUrl = _tmpImpressionTrackingPixelUrl,
                        line1 = _tmpLine1,
                        line2 = _tmpLine2,
                        onClickOcularEventHash = _tmpOnClickAnalyticsEventHash
                    )
                    val _tmpDestinationEntity: DestinationEntityAndChildren
                    val _tmpDestinationEntity_1: DestinationEntity
                    val _tmpHash_1: String
                    // The destination hash is read without a NULL check because the INNER JOIN
                    // guarantees a destinations row for every result row.
                    _tmpHash_1 = _cursor.getString(_cursorIndexOfHash_1)
                    val _tmpDestinationType: DestinationType
                    val _tmp: String?
                    if (_cursor.isNull(_cursorIndexOfDestinationType)) {
                        _tmp = null
                    } else {
                        _tmp = _cursor.getString(_cursorIndexOfDestinationType)
                    }
                    // Unlike the other destination enums, the destination type never fails. A NULL
                    // column, or a value no entry matches, falls back to DestinationType.UNKNOWN.
                    _tmpDestinationType = DestinationType.entries.firstOrNull { it.value == _tmp } ?: DestinationType.UNKNOWN
                    val _tmpThreadAdditionalInfoId: Long?
                    if (_cursor.isNull(_cursorIndexOfThreadAdditionalInfoId)) {
                        _tmpThreadAdditionalInfoId = null
                    } else {
                        _tmpThreadAdditionalInfoId =
                            _cursor.getLong(_cursorIndexOfThreadAdditionalInfoId)
                    }
                    val _tmpCommentChildrenId: Long?
                    if (_cursor.isNull(_cursorIndexOfCommentChildrenId)) {
                        _tmpCommentChildrenId = null
                    } else {
                        _tmpCommentChildrenId = _cursor.getLong(_cursorIndexOfCommentChildrenId)
                    }
                    val _tmpCommentId: Long?
                    if (_cursor.isNull(_cursorIndexOfCommentId)) {
                        _tmpCommentId = null
                    } else {
                        _tmpCommentId = _cursor.getLong(_cursorIndexOfCommentId)
                    }
                    val _tmpCommentParentId: Long?
                    if (_cursor.isNull(_cursorIndexOfCommentParentId)) {
                        _tmpCommentParentId = null
                    } else {
                        _tmpCommentParentId = _cursor.getLong(_cursorIndexOfCommentParentId)
                    }
                    val _tmpEventId: Long?
                    if (_cursor.isNull(_cursorIndexOfEventId)) {
                        _tmpEventId = null
                    } else {
                        _tmpEventId = _cursor.getLong(_cursorIndexOfEventId)
                    }
                    val _tmpExplorationDefinitionId: String?
                    if (_cursor.isNull(_cursorIndexOfExplorationDefinitionId)) {
                        _tmpExplorationDefinitionId = null
                    } else {
                        _tmpExplorationDefinitionId = _cursor.getString(_cursorIndexOfExplorationDefinitionId)
                    }
                    val _tmpGroupId: Long?
                    if (_cursor.isNull(_cursorIndexOfGroupId)) {
                        _tmpGroupId = null
                    } else {
                        _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId)
                    }
                    val _tmpBririniaCampaignId: String?
                    if (_cursor.isNull(_cursorIndexOfBririniaCampaignId)) {
                        _tmpBririniaCampaignId = null
                    } else {
                        _tmpBririniaCampaignId =
                            _cursor.getString(_cursorIndexOfBririniaCampaignId)
                    }
                    val _tmpMerchantId: Long?
                    if (_cursor.isNull(_cursorIndexOfMerchantId)) {
                        _tmpMerchantId = null
                    } else {
                        _tmpMerchantId = _cursor.getLong(_cursorIndexOfMerchantId)
                    }
                    val _tmpThreadId: Long?
                    if (_cursor.isNull(_cursorIndexOfThreadId)) {
                        _tmpThreadId = null
                    } else {
                        _tmpThreadId = _cursor.getLong(_cursorIndexOfThreadId)
                    }
                    val _tmpThreadType: ThreadType?
                    val _tmp_1: Long?
                    if (_cursor.isNull(_cursorIndexOfThreadType)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _cursor.getLong(_cursorIndexOfThreadType)
                    }
                    // ThreadType.fromId receives null when the column is NULL. The .toLong() on a
                    // value that is already a Long changes nothing.
                    _tmpThreadType = ThreadType.fromId(_tmp_1?.toLong())
                    val _tmpThreadUpdateId: Long?
                    if (_cursor.isNull(_cursorIndexOfThreadUpdateId)) {
                        _tmpThreadUpdateId = null
                    } else {
                        _tmpThreadUpdateId = _cursor.getLong(_cursorIndexOfThreadUpdateId)
                    }
                    val _tmpUserId: Long?
                    if (_cursor.isNull(_cursorIndexOfUserId)) {
                        _tmpUserId = null
                    } else {
                        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId)
                    }
                    val _tmpAppendDebugInfoToBody: Boolean
                    val _tmp_2: Int
                    // appendDebugInfoToBody and askForHistoryItem are required integer flags: 0 is
                    // false, any other value true.
                    _tmp_2 = _cursor.getInt(_cursorIndexOfAppendDebugInfoToBody)
                    _tmpAppendDebugInfoToBody = _tmp_2 != 0
                    val _tmpAskForHistoryItem: Boolean
                    val _tmp_3: Int
                    _tmp_3 = _cursor.getInt(_cursorIndexOfAskForHistoryItem)
                    _tmpAskForHistoryItem = _tmp_3 != 0
                    val _tmpBody: String?
                    if (_cursor.isNull(_cursorIndexOfBody)) {
                        _tmpBody = null
                    } else {
                        _tmpBody = _cursor.getString(_cursorIndexOfBody)
                    }
                    val _tmpCanonicalUrl: String?
                    if (_cursor.isNull(_cursorIndexOfCanonicalUrl)) {
                        _tmpCanonicalUrl = null
                    } else {
                        _tmpCanonicalUrl = _cursor.getString(_cursorIndexOfCanonicalUrl)
                    }
                    val _tmpFieldName: DestinationFieldName?
                    val _tmp_4: String?
                    if (_cursor.isNull(_cursorIndexOfFieldName)) {
                        _tmp_4 = null
                    } else {
                        _tmp_4 = _cursor.getString(_cursorIndexOfFieldName)
                    }
                    // A NULL field name skips the lookup through ?.let, and text that matches no
                    // DestinationFieldName value also gives null. Both cases reach the error
                    // below.
                    _tmpFieldName = _tmp_4?.let { v -> DestinationFieldName.entries.firstOrNull { it.value == v } }
                    // Field name, field type, section and tab are required. Any null result stops
                    // the whole call with IllegalStateException, and the transaction then ends
                    // without being marked successful.
                    if (_tmpFieldName == null) {
                        error(
                            message = "Expected NON-NULL 'com.pelnono.models.DestinationFieldName', but it was NULL.",
                        )
                    }
                    val _tmpFieldType: DestinationFieldType?
                    val _tmp_5: String?
                    if (_cursor.isNull(_cursorIndexOfFieldType)) {
                        _tmp_5 = null
                    } else {
                        _tmp_5 = _cursor.getString(_cursorIndexOfFieldType)
                    }
                    // Same pattern for the field type: a NULL column or unmatched text throws
                    // below.
                    _tmpFieldType = _tmp_5?.let { v -> DestinationFieldType.entries.firstOrNull { it.value == v } }
                    if (_tmpFieldType == null) {
                        error(
                            message = "Expected NON-NULL 'com.pelnono.models.DestinationFieldType', but it was NULL.",
                        )
                    }
                    val _tmpGroupName: String?
                    if (_cursor.isNull(_cursorIndexOfGroupName)) {
                        _tmpGroupName = null
                    } else {
                        _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName)
                    }
                    val _tmpHashCode: String?
                    if (_cursor.isNull(_cursorIndexOfHashCode)) {
                        _tmpHashCode = null
                    } else {
                        _tmpHashCode = _cursor.getString(_cursorIndexOfHashCode)
                    }
                    val _tmpBririniaCampaignUrl: String?
                    if (_cursor.isNull(_cursorIndexOfBririniaCampaignUrl)) {
                        _tmpBririniaCampaignUrl = null
                    } else {
                        _tmpBririniaCampaignUrl = _cursor.getString(_cursorIndexOfBririniaCampaignUrl)
                    }
                    val _tmpCode: String?
                    if (_cursor.isNull(_cursorIndexOfCode)) {
                        _tmpCode = null
                    } else {
                        _tmpCode = _cursor.getString(_cursorIndexOfCode)
                    }
                    val _tmpDescription: String?
                    if (_cursor.isNull(_cursorIndexOfDescription)) {
                        _tmpDescription = null
                    } else {
                        _tmpDescription = _cursor.getString(_cursorIndexOfDescription)
                    }
                    val _tmpTitle: String?
                    if (_cursor.isNull(_cursorIndexOfTitle)) {
                        _tmpTitle = null
                    } else {
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle)
                    }
                    val _tmpUrl: String?
                    if (_cursor.isNull(_cursorIndexOfUrl)) {
                        _tmpUrl = null
                    } else {
                        _tmpUrl = _cursor.getString(_cursorIndexOfUrl)
                    }
                    val _tmpMerchantName: String?
                    if (_cursor.isNull(_cursorIndexOfMerchantName)) {
                        _tmpMerchantName = null
                    } else {
                        _tmpMerchantName = _cursor.getString(_cursorIndexOfMerchantName)
                    }
                    val _tmpMerchantImageUrl: String?
                    if (_cursor.isNull(_cursorIndexOfMerchantImageUrl)) {
                        _tmpMerchantImageUrl = null
                    } else {
                        _tmpMerchantImageUrl = _cursor.getString(_cursorIndexOfMerchantImageUrl)
                    }
                    val _tmpImageList: List<String>
                    val _tmp_6: String?
                    if (_cursor.isNull(_cursorIndexOfImageList)) {
                        _tmp_6 = null
                    } else {
                        _tmp_6 = _cursor.getString(_cursorIndexOfImageList)
                    }
                    // The raw image list text is handed to StringListParser.parse even when it is
                    // NULL. The parser returns a non-null List<String>, so how a NULL column is
                    // represented is decided there.
                    _tmpImageList = app.model.StringListParser.parse(_tmp_6)
                    val _tmpQuery: String?
                    if (_cursor.isNull(_cursorIndexOfQuery)) {
                        _tmpQuery = null
                    } else {
                        _tmpQuery = _cursor.getString(_cursorIndexOfQuery)
                    }
                    val _tmpRecipient: String?
                    if (_cursor.isNull(_cursorIndexOfRecipient)) {
                        _tmpRecipient = null
                    } else {
                        _tmpRecipient = _cursor.getString(_cursorIndexOfRecipient)
                    }
                    val _tmpSection: DestinationSection?
                    val _tmp_7: String?
                    if (_cursor.isNull(_cursorIndexOfSection)) {
                        _tmp_7 = null
                    } else {
                        _tmp_7 = _cursor.getString(_cursorIndexOfSection)
                    }
                    // The section is resolved by matching the stored text against each
                    // DestinationSection value. A NULL or unmatched text throws below.
                    _tmpSection = _tmp_7?.let { v -> DestinationSection.entries.firstOrNull { it.value == v } }
                    if (_tmpSection == null) {
                        error(
                            message = "Expected NON-NULL 'com.pelnono.models.DestinationSection', but it was NULL.",
                        )
                    }
                    val _tmpSubject: String?
                    if (_cursor.isNull(_cursorIndexOfSubject)) {
                        _tmpSubject = null
                    } else {
                        _tmpSubject = _cursor.getString(_cursorIndexOfSubject)
                    }
                    val _tmpTab: DestinationTab?
                    val _tmp_8: String?
                    if (_cursor.isNull(_cursorIndexOfTab)) {
                        _tmp_8 = null
                    } else {
                        _tmp_8 = _cursor.getString(_cursorIndexOfTab)
                    }
                    // The tab uses the same lookup and is required as well.
                    _tmpTab = _tmp_8?.let { v -> DestinationTab.entries.firstOrNull { it.value == v } }
                    if (_tmpTab == null) {
                        error(
                            message = "Expected NON-NULL 'com.pelnono.models.DestinationTab', but it was NULL.",
                        )
                    }
                    val _tmpUrl_1: String?
                    if (_cursor.isNull(_cursorIndexOfUrl_1)) {
                        _tmpUrl_1 = null
                    } else {
                        _tmpUrl_1 = _cursor.getString(_cursorIndexOfUrl_1)
                    }
                    val _tmpUsername: String?
                    if (_cursor.isNull(_cursorIndexOfUsername)) {
                        _tmpUsername = null
                    } else {
                        _tmpUsername = _cursor.getString(_cursorIndexOfUsername)
                    }
                    val _tmpExtraTrackingInformation: String?
                    if (_cursor.isNull(_cursorIndexOfExtraTrackingInformation)) {
                        _tmpExtraTrackingInformation = null
                    } else {
                        _tmpExtraTrackingInformation = _cursor.getString(_cursorIndexOfExtraTrackingInformation)
                    }
                    val _tmpScreenName: String?
                    if (_cursor.isNull(_cursorIndexOfScreenName)) {
                        _tmpScreenName = null
                    } else {
                        _tmpScreenName = _cursor.getString(_cursorIndexOfScreenName)
                    }
                    val _tmpTitle_1: String?
                    if (_cursor.isNull(_cursorIndexOfTitle_1)) {
                        _tmpTitle_1 = null
                    } else {
                        _tmpTitle_1 = _cursor.getString(_cursorIndexOfTitle_1)
                    }
                    val _tmpUrl_2: String?
                    if (_cursor.isNull(_cursorIndexOfUrl_2)) {
                        _tmpUrl_2 = null
                    } else {
                        _tmpUrl_2 = _cursor.getString(_cursorIndexOfUrl_2)
                    }
                    // Index and value names here reuse short forms such as _tmpTitle, _tmpUrl and
                    // _tmpUrl_1. These named arguments are the only place that shows which column
                    // feeds which parameter, for example pre-filled fields into the
                    // preFilledFields parameters and web view columns into the webView parameters.
                    _tmpDestinationEntity_1 = DestinationEntity(
                        hash = _tmpHash_1,
                        destinationType = _tmpDestinationType,
                        threadAdditionalInfoId = _tmpThreadAdditionalInfoId,
                        commentChildrenId = _tmpCommentChildrenId,
                        commentId = _tmpCommentId,
                        commentParentId = _tmpCommentParentId,
                        eventId = _tmpEventId,
                        explorationDefinitionId = _tmpExplorationDefinitionId,
                        groupId = _tmpGroupId,
                        bririNiaCampaignId = _tmpBririniaCampaignId,
                        merchantId = _tmpMerchantId,
                        threadId = _tmpThreadId,
                        threadType = _tmpThreadType,
                        threadUpdateId = _tmpThreadUpdateId,
                        userId = _tmpUserId,
                        appendDebugInfoToBody = _tmpAppendDebugInfoToBody,
                        askForHistoryItem = _tmpAskForHistoryItem,
                        body = _tmpBody,
                        canonicalUrl = _tmpCanonicalUrl,
                        fieldName = _tmpFieldName,
                        fieldType = _tmpFieldType,
                        groupName = _tmpGroupName,
                        hashCode = _tmpHashCode,
                        bririNiaCampaignUrl = _tmpBririniaCampaignUrl,
                        preFilledFieldsCode = _tmpCode,
                        preFilledFieldsDescription = _tmpDescription,
                        preFilledFieldsTitle = _tmpTitle,
                        preFilledFieldsUrl = _tmpUrl,
                        preFilledFieldsMerchantName = _tmpMerchantName,
                        preFilledFieldsMerchantImageUrl = _tmpMerchantImageUrl,
                        preFilledFieldsImageList = _tmpImageList,
                        query = _tmpQuery,
                        recipient = _tmpRecipient,
                        section = _tmpSection,
                        subject = _tmpSubject,
                        tab = _tmpTab,
                        url = _tmpUrl_1,
                        username = _tmpUsername,
                        extraTrackingInformation = _tmpExtraTrackingInformation,
                        webViewScreenName = _tmpScreenName,
                        webViewTitle = _tmpTitle_1,
                        webViewUrl = _tmpUrl_2
                    )
                    // The whole exploration group is null only when every exploration definition,
                    // top display and criteria column is NULL, which is what the LEFT JOINs give
                    // for a destination without a definition. If any of these columns has a value,
                    // a wrapper is built, and its parts are decided separately below.
                    val _tmpExplorationDefinitionEntityAndChildren: ExplorationDefinitionEntityAndChildren?
                    if (_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfWhereabouts) && _cursor.isNull(_cursorIndexOfTabSetType) && _cursor.isNull(_cursorIndexOfFilterSetType) && _cursor.isNull(_cursorIndexOfAnalyticsScreenName) && _cursor.isNull(_cursorIndexOfTopDisplayId) && _cursor.isNull(_cursorIndexOfCriteriaHash) && _cursor.isNull(_cursorIndexOfIsFeedForYou) && _cursor.isNull(_cursorIndexOfScreenViewPixelUrl) && _cursor.isNull(_cursorIndexOfGoToThreadId) && _cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfTitle_2) && _cursor.isNull(_cursorIndexOfImageUrl_1) && _cursor.isNull(_cursorIndexOfImagePlaceholderType) && _cursor.isNull(_cursorIndexOfTemplate) && _cursor.isNull(_cursorIndexOfHash_2) && _cursor.isNull(_cursorIndexOfQuery_1) && _cursor.isNull(_cursorIndexOfTab_1) && _cursor.isNull(_cursorIndexOfGroup) && _cursor.isNull(_cursorIndexOfMerchant) && _cursor.isNull(_cursorIndexOfEvent) && _cursor.isNull(_cursorIndexOfUser) && _cursor.isNull(_cursorIndexOfOnlyDiscussions) && _cursor.isNull(_cursorIndexOfOnlyFeedback) && _cursor.isNull(_cursorIndexOfOnlyVouchers) && _cursor.isNull(_cursorIndexOfOnlyNonExpired) && _cursor.isNull(_cursorIndexOfOnlyOnline) && _cursor.isNull(_cursorIndexOfLocationIds) && _cursor.isNull(_cursorIndexOfMinPrice) && _cursor.isNull(_cursorIndexOfMaxPrice) && _cursor.isNull(_cursorIndexOfWhereabouts_1) && _cursor.isNull(_cursorIndexOfUnknownFields)) {
                        _tmpExplorationDefinitionEntityAndChildren = null
                    } else {
                        // The definition itself is null only when all of its own columns are NULL.
                        // A row with at least one value builds an entity, with id, analytics
                        // screen name and criteria hash read as required strings.
                        val _tmpExplorationDefinitionEntity: ExplorationDefinitionEntity?
                        if (_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfWhereabouts) && _cursor.isNull(_cursorIndexOfTabSetType) && _cursor.isNull(_cursorIndexOfFilterSetType) && _cursor.isNull(_cursorIndexOfAnalyticsScreenName) && _cursor.isNull(_cursorIndexOfTopDisplayId) && _cursor.isNull(_cursorIndexOfCriteriaHash) && _cursor.isNull(_cursorIndexOfIsFeedForYou) && _cursor.isNull(_cursorIndexOfScreenViewPixelUrl) && _cursor.isNull(_cursorIndexOfGoToThreadId)) {
                            _tmpExplorationDefinitionEntity = null
                        } else {
                            val _tmpId_5: String
                            _tmpId_5 = _cursor.getString(_cursorIndexOfId_1)
                            val _tmpWhereabouts: ThreadListWhereabouts?
                            val _tmp_9: String?
                            if (_cursor.isNull(_cursorIndexOfWhereabouts)) {
                                _tmp_9 = null
                            } else {
                                _tmp_9 = _cursor.getString(_cursorIndexOfWhereabouts)
                            }
                            // Converters.toWhereabouts turns the stored text into
                            // ThreadListWhereabouts. A null result throws here because the
                            // definition requires it, whereas the criteria whereabouts further
                            // down may stay null.
                            _tmpWhereabouts = Converters.toWhereabouts(_tmp_9)
                            if (_tmpWhereabouts == null) {
                                error(
                                    message = "Expected NON-NULL 'com.pelnono.models.ThreadListWhereabouts', but it was NULL.",
                                )
                            }
                            val _tmpTabSetType: TabSetType?
                            val _tmp_10: String?
                            if (_cursor.isNull(_cursorIndexOfTabSetType)) {
                                _tmp_10 = null
                            } else {
                                _tmp_10 = _cursor.getString(_cursorIndexOfTabSetType)
                            }
                            // Tab set and filter set types are optional. A NULL column or
                            // unmatched text yields null without an error.
                            _tmpTabSetType = _tmp_10?.let { v -> TabSetType.entries.firstOrNull { it.value == v } }
                            val _tmpFilterSetType: FilterSetType?
                            val _tmp_11: String?
                            if (_cursor.isNull(_cursorIndexOfFilterSetType)) {
                                _tmp_11 = null
                            } else {
                                _tmp_11 = _cursor.getString(_cursorIndexOfFilterSetType)
                            }
                            _tmpFilterSetType = _tmp_11?.let { v -> FilterSetType.entries.firstOrNull { it.value == v } }
                            val _tmpAnalyticsScreenName: String
                            _tmpAnalyticsScreenName = _cursor.getString(_cursorIndexOfAnalyticsScreenName)
                            val _tmpTopDisplayId: String?
                            if (_cursor.isNull(_cursorIndexOfTopDisplayId)) {
                                _tmpTopDisplayId = null
                            } else {
                                _tmpTopDisplayId = _cursor.getString(_cursorIndexOfTopDisplayId)
                            }
                            val _tmpCriteriaHash: String
                            _tmpCriteriaHash = _cursor.getString(_cursorIndexOfCriteriaHash)
                            val _tmpIsFeedForYou: Boolean
                            val _tmp_12: Int
                            // isFeedForYou is a required flag read from an integer, where any
                            // non-zero value means true.
                            _tmp_12 = _cursor.getInt(_cursorIndexOfIsFeedForYou)
                            _tmpIsFeedForYou = _tmp_12 != 0
                            val _tmpScreenViewPixelUrl: String?
                            if (_cursor.isNull(_cursorIndexOfScreenViewPixelUrl)) {
                                _tmpScreenViewPixelUrl = null
                            } else {
                                _tmpScreenViewPixelUrl = _cursor.getString(_cursorIndexOfScreenViewPixelUrl)
                            }
                            val _tmpGoToThreadId: Long?
                            if (_cursor.isNull(_cursorIndexOfGoToThreadId)) {
                                _tmpGoToThreadId = null
                            } else {
                                _tmpGoToThreadId = _cursor.getLong(_cursorIndexOfGoToThreadId)
                            }
                            _tmpExplorationDefinitionEntity = ExplorationDefinitionEntity(
                                id = _tmpId_5,
                                whereabouts = _tmpWhereabouts,
                                tabSetType = _tmpTabSetType,
                                filterSetType = _tmpFilterSetType,
                                analyticsScreenName = _tmpAnalyticsScreenName,
                                topDisplayId = _tmpTopDisplayId,
                                criteriaHash = _tmpCriteriaHash,
                                isFeedForYou = _tmpIsFeedForYou,
                                screenViewPixelUrl = _tmpScreenViewPixelUrl,
                                goToThreadId = _tmpGoToThreadId
                            )
                        }
                        // Top display and criteria are grouped in ExplorationDefinitionChildren.
                        // The group is null only when both sets of columns are entirely NULL.
                        val _tmpExplorationDefinitionChildren: ExplorationDefinitionChildren?
                        if (_cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfTitle_2) && _cursor.isNull(_cursorIndexOfImageUrl_1) && _cursor.isNull(_cursorIndexOfImagePlaceholderType) && _cursor.isNull(_cursorIndexOfTemplate) && _cursor.isNull(_cursorIndexOfHash_2) && _cursor.isNull(_cursorIndexOfQuery_1) && _cursor.isNull(_cursorIndexOfTab_1) && _cursor.isNull(_cursorIndexOfGroup) && _cursor.isNull(_cursorIndexOfMerchant) && _cursor.isNull(_cursorIndexOfEvent) && _cursor.isNull(_cursorIndexOfUser) && _cursor.isNull(_cursorIndexOfOnlyDiscussions) && _cursor.isNull(_cursorIndexOfOnlyFeedback) && _cursor.isNull(_cursorIndexOfOnlyVouchers) && _cursor.isNull(_cursorIndexOfOnlyNonExpired) && _cursor.isNull(_cursorIndexOfOnlyOnline) && _cursor.isNull(_cursorIndexOfLocationIds) && _cursor.isNull(_cursorIndexOfMinPrice) && _cursor.isNull(_cursorIndexOfMaxPrice) && _cursor.isNull(_cursorIndexOfWhereabouts_1) && _cursor.isNull(_cursorIndexOfUnknownFields)) {
                            _tmpExplorationDefinitionChildren = null
                        } else {
                            // The top display is null when its five columns are all NULL.
                            // Otherwise id and title are required strings and the template must
                            // resolve.
                            val _tmpTopDisplay: TopDisplayEntity?
                            if (_cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfTitle_2) && _cursor.isNull(_cursorIndexOfImageUrl_1) && _cursor.isNull(_cursorIndexOfImagePlaceholderType) && _cursor.isNull(_cursorIndexOfTemplate)) {
                                _tmpTopDisplay = null
                            } else {
                                val _tmpId_6: String
                                _tmpId_6 = _cursor.getString(_cursorIndexOfId_2)
                                val _tmpTitle_2: String
                                _tmpTitle_2 = _cursor.getString(_cursorIndexOfTitle_2)
                                val _tmpImageUrl_1: String?
                                if (_cursor.isNull(_cursorIndexOfImageUrl_1)) {
                                    _tmpImageUrl_1 = null
                                } else {
                                    _tmpImageUrl_1 = _cursor.getString(_cursorIndexOfImageUrl_1)
                                }
                                val _tmpImagePlaceholderType: ImagePlaceholderType?
                                val _tmp_13: String?
                                if (_cursor.isNull(_cursorIndexOfImagePlaceholderType)) {
                                    _tmp_13 = null
                                } else {
                                    _tmp_13 = _cursor.getString(_cursorIndexOfImagePlaceholderType)
                                }
                                // The placeholder type is optional. ImagePlaceholderType.fromValue
                                // is called only for non-null text, and its result is passed on
                                // unchecked.
                                _tmpImagePlaceholderType = _tmp_13?.let { v -> ImagePlaceholderType.fromValue(v) }
                                val _tmpTemplate: TopDisplayTemplate?
                                val _tmp_14: String?
                                if (_cursor.isNull(_cursorIndexOfTemplate)) {
                                    _tmp_14 = null
                                } else {
                                    _tmp_14 = _cursor.getString(_cursorIndexOfTemplate)
                                }
                                _tmpTemplate = _tmp_14?.let { v -> TopDisplayTemplate.entries.firstOrNull { it.value == v } }
                                // A top display row without a recognised template aborts the call
                                // with IllegalStateException, like the required destination enums.
                                if (_tmpTemplate == null) {
                                    error(
                                        message = "Expected NON-NULL 'com.pelnono.models.exploration.TopDisplayTemplate', but it was NULL.",
                                    )
                                }
                                _tmpTopDisplay = TopDisplayEntity(
                                    id = _tmpId_6,
                                    title = _tmpTitle_2,
                                    imageUrl = _tmpImageUrl_1,
                                    imagePlaceholderType = _tmpImagePlaceholderType,
                                    template = _tmpTemplate
                                )
                            }
                            // The criteria are null only when every criteria column is NULL.
                            // Otherwise the hash is the only value read as required, and all
                            // others may be null.
                            val _tmpCriteria: CriteriaEntity?
                            if (_cursor.isNull(_cursorIndexOfHash_2) && _cursor.isNull(_cursorIndexOfQuery_1) && _cursor.isNull(_cursorIndexOfTab_1) && _cursor.isNull(_cursorIndexOfGroup) && _cursor.isNull(_cursorIndexOfMerchant) && _cursor.isNull(_cursorIndexOfEvent) && _cursor.isNull(_cursorIndexOfUser) && _cursor.isNull(_cursorIndexOfOnlyDiscussions) && _cursor.isNull(_cursorIndexOfOnlyFeedback) && _cursor.isNull(_cursorIndexOfOnlyVouchers) && _cursor.isNull(_cursorIndexOfOnlyNonExpired) && _cursor.isNull(_cursorIndexOfOnlyOnline) && _cursor.isNull(_cursorIndexOfLocationIds) && _cursor.isNull(_cursorIndexOfMinPrice) && _cursor.isNull(_cursorIndexOfMaxPrice) && _cursor.isNull(_cursorIndexOfWhereabouts_1) && _cursor.isNull(_cursorIndexOfUnknownFields)) {
                                _tmpCriteria = null
                            } else {
                                val _tmpHash_2: String
                                _tmpHash_2 = _cursor.getString(_cursorIndexOfHash_2)
                                val _tmpQuery_1: String?
                                if (_cursor.isNull(_cursorIndexOfQuery_1)) {
                                    _tmpQuery_1 = null
                                } else {
                                    _tmpQuery_1 = _cursor.getString(_cursorIndexOfQuery_1)
                                }
                                val _tmpTab_1: ExplorationCriteriaTab?
                                val _tmp_15: String?
                                if (_cursor.isNull(_cursorIndexOfTab_1)) {
                                    _tmp_15 = null
                                } else {
                                    _tmp_15 = _cursor.getString(_cursorIndexOfTab_1)
                                }
                                // An unrecognised criteria tab becomes null instead of throwing.
                                _tmpTab_1 = _tmp_15?.let { v -> ExplorationCriteriaTab.entries.firstOrNull { it.value == v } }
                                val _tmpGroup: Long?
                                if (_cursor.isNull(_cursorIndexOfGroup)) {
                                    _tmpGroup = null
                                } else {
                                    _tmpGroup = _cursor.getLong(_cursorIndexOfGroup)
                                }
                                val _tmpMerchant: Long?
                                if (_cursor.isNull(_cursorIndexOfMerchant)) {
                                    _tmpMerchant = null
                                } else {
                                    _tmpMerchant = _cursor.getLong(_cursorIndexOfMerchant)
                                }
                                val _tmpEvent: Long?
                                if (_cursor.isNull(_cursorIndexOfEvent)) {
                                    _tmpEvent = null
                                } else {
                                    _tmpEvent = _cursor.getLong(_cursorIndexOfEvent)
                                }
                                val _tmpUser: Long?
                                if (_cursor.isNull(_cursorIndexOfUser)) {
                                    _tmpUser = null
                                } else {
                                    _tmpUser = _cursor.getLong(_cursorIndexOfUser)
                                }
                                val _tmpOnlyDiscussions: Boolean?
                                val _tmp_16: Int?
                                if (_cursor.isNull(_cursorIndexOfOnlyDiscussions)) {
                                    _tmp_16 = null
                                } else {
                                    _tmp_16 = _cursor.getInt(_cursorIndexOfOnlyDiscussions)
                                }
                                // The only-* flags have three states: NULL stays null, 0 becomes
                                // false and any other integer becomes true. For example, 2 gives
                                // true.
                                _tmpOnlyDiscussions = _tmp_16?.let { _tmp: Int ->
                                    _tmp != 0
                                }
                                val _tmpOnlyFeedback: Boolean?
                                val _tmp_17: Int?
                                if (_cursor.isNull(_cursorIndexOfOnlyFeedback)) {
                                    _tmp_17 = null
                                } else {
                                    _tmp_17 = _cursor.getInt(_cursorIndexOfOnlyFeedback)
                                }
                                _tmpOnlyFeedback = _tmp_17?.let { _tmp: Int ->
                                    _tmp != 0
                                }
                                val _tmpOnlyVouchers: Boolean?
                                val _tmp_18: Int?
                                if (_cursor.isNull(_cursorIndexOfOnlyVouchers)) {
                                    _tmp_18 = null
                                } else {
                                    _tmp_18 = _cursor.getInt(_cursorIndexOfOnlyVouchers)
                                }
                                _tmpOnlyVouchers = _tmp_18?.let { _tmp: Int ->
                                    _tmp != 0
                                }
                                val _tmpOnlyNonExpired: Boolean?
                                val _tmp_19: Int?
                                if (_cursor.isNull(_cursorIndexOfOnlyNonExpired)) {
                                    _tmp_19 = null
                                } else {
                                    _tmp_19 = _cursor.getInt(_cursorIndexOfOnlyNonExpired)
                                }
                                _tmpOnlyNonExpired = _tmp_19?.let { _tmp: Int ->
                                    _tmp != 0
                                }
                                val _tmpOnlyOnline: Boolean?
                                val _tmp_20: Int?
                                if (_cursor.isNull(_cursorIndexOfOnlyOnline)) {
                                    _tmp_20 = null
                                } else {
                                    _tmp_20 = _cursor.getInt(_cursorIndexOfOnlyOnline)
                                }
                                _tmpOnlyOnline = _tmp_20?.let { _tmp: Int ->
                                    _tmp != 0
                                }
                                val _tmpLocationIds: String?
                                if (_cursor.isNull(_cursorIndexOfLocationIds)) {
                                    _tmpLocationIds = null
                                } else {
                                    // The location ids are passed on as the stored text, without
                                    // being split or parsed.
                                    _tmpLocationIds = _cursor.getString(_cursorIndexOfLocationIds)
                                }
                                val _tmpMinPrice: Int?
                                if (_cursor.isNull(_cursorIndexOfMinPrice)) {
                                    _tmpMinPrice = null
                                } else {
                                    _tmpMinPrice = _cursor.getInt(_cursorIndexOfMinPrice)
                                }
                                val _tmpMaxPrice: Int?
                                if (_cursor.isNull(_cursorIndexOfMaxPrice)) {
                                    _tmpMaxPrice = null
                                } else {
                                    _tmpMaxPrice = _cursor.getInt(_cursorIndexOfMaxPrice)
                                }
                                val _tmpWhereabouts_1: ThreadListWhereabouts?
                                val _tmp_21: String?
                                if (_cursor.isNull(_cursorIndexOfWhereabouts_1)) {
                                    _tmp_21 = null
                                } else {
                                    _tmp_21 = _cursor.getString(_cursorIndexOfWhereabouts_1)
                                }
                                // Here the whereabouts may be null. The converter's result is
                                // passed on without the check the exploration definition applies.
                                _tmpWhereabouts_1 = Converters.toWhereabouts(_tmp_21)
                                val _tmpUnknownFields: String?
                                if (_cursor.isNull(_cursorIndexOfUnknownFields)) {
                                    _tmpUnknownFields = null
                                } else {
                                    _tmpUnknownFields = _cursor.getString(_cursorIndexOfUnknownFields)
                                }
                                _tmpCriteria = CriteriaEntity(
                                    hash = _tmpHash_2,
                                    query = _tmpQuery_1,
                                    tab = _tmpTab_1,
                                    groupId = _tmpGroup,
                                    merchantId = _tmpMerchant,
                                    eventId = _tmpEvent,
                                    userId = _tmpUser,
                                    onlyDiscussions = _tmpOnlyDiscussions,
                                    onlyFeedback = _tmpOnlyFeedback,
                                    onlyVouchers = _tmpOnlyVouchers,
                                    onlyNonExpired = _tmpOnlyNonExpired,
                                    onlyOnline = _tmpOnlyOnline,
                                    locationIds = _tmpLocationIds,
                                    minPrice = _tmpMinPrice,
                                    maxPrice = _tmpMaxPrice,
                                    whereabouts = _tmpWhereabouts_1,
                                    unknownFields = _tmpUnknownFields
                                )
                            }
                            // Each child may be null on its own. For example, a criteria row
                            // without a top display gives topDisplayEntity null next to a built
                            // criteria entity.
                            _tmpExplorationDefinitionChildren = ExplorationDefinitionChildren(topDisplayEntity = _tmpTopDisplay,
                                criteriaEntity = _tmpCriteria)
                        }
                        // The definition entity may be null here while its children are not, if
                        // only top display or criteria columns held values.
                        _tmpExplorationDefinitionEntityAndChildren = ExplorationDefinitionEntityAndChildren(explorationDefinitionEntity = _tmpExplorationDefinitionEntity,
                            explorationDefinitionChildren = _tmpExplorationDefinitionChildren)
                    }
                    // Every item has a destination, guaranteed by the INNER JOIN. Only its
                    // exploration part is optional.
                    _tmpDestinationEntity = DestinationEntityAndChildren(destinationEntity = _tmpDestinationEntity_1,
                        explorationDefinitionEntityAndChildren = _tmpExplorationDefinitionEntityAndChildren)
                    // The thread is null only when all of its columns are NULL, which is what the
                    // LEFT JOIN gives when no threads row matched. Otherwise the columns read
                    // without isNull are treated as required.
                    val _tmpThreadEntity: ThreadEntity?
                    if (_cursor.isNull(_cursorIndexOfId_3) && _cursor.isNull(_cursorIndexOfMainGroupId) && _cursor.isNull(_cursorIndexOfMerchantId_1) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfUserId_1) && _cursor.isNull(_cursorIndexOfIsShippingFree) && _cursor.isNull(_cursorIndexOfCanVote) && _cursor.isNull(_cursorIndexOfCode_1) && _cursor.isNull(_cursorIndexOfCommentCount) && _cursor.isNull(_cursorIndexOfThreadUrl) && _cursor.isNull(_cursorIndexOfDiscount) && _cursor.isNull(_cursorIndexOfDisplayPriceAsFree) && _cursor.isNull(_cursorIndexOfDisplayUpdatePending) && _cursor.isNull(_cursorIndexOfEditable) && _cursor.isNull(_cursorIndexOfEventCount) && _cursor.isNull(_cursorIndexOfExpirationDate) && _cursor.isNull(_cursorIndexOfExpired) && _cursor.isNull(_cursorIndexOfFeatured) && _cursor.isNull(_cursorIndexOfFeedItemDate) && _cursor.isNull(_cursorIndexOfGroupCount) && _cursor.isNull(_cursorIndexOfGroupDisplaySummary) && _cursor.isNull(_cursorIndexOfHotDate) && _cursor.isNull(_cursorIndexOfIconDetailUrl) && _cursor.isNull(_cursorIndexOfIconListUrl) && _cursor.isNull(_cursorIndexOfIsFreeShippingVoucher) && _cursor.isNull(_cursorIndexOfIsHot) && _cursor.isNull(_cursorIndexOfIsNsfw) && _cursor.isNull(_cursorIndexOfIsSuperHot) && _cursor.isNull(_cursorIndexOfIsTrending) && _cursor.isNull(_cursorIndexOfProductUrl) && _cursor.isNull(_cursorIndexOfLocal) && _cursor.isNull(_cursorIndexOfNextBestPrice) && _cursor.isNull(_cursorIndexOfNextBestPriceDisplay) && _cursor.isNull(_cursorIndexOfOrigin) && _cursor.isNull(_cursorIndexOfPercentageOff) && _cursor.isNull(_cursorIndexOfPercentageOffDisplay) && _cursor.isNull(_cursorIndexOfPreviousVote) && _cursor.isNull(_cursorIndexOfPrice) && _cursor.isNull(_cursorIndexOfPriceDisplay) && _cursor.isNull(_cursorIndexOfPriceDiscount) && _cursor.isNull(_cursorIndexOfPriceDiscountDisplay) && _cursor.isNull(_cursorIndexOfPriceOff) && _cursor.isNull(_cursorIndexOfPriceOffDisplay) && _cursor.isNull(_cursorIndexOfSaved) && _cursor.isNull(_cursorIndexOfSavedAt) && _cursor.isNull(_cursorIndexOfShareableUrl) && _cursor.isNull(_cursorIndexOfShippingPrice) && _cursor.isNull(_cursorIndexOfShippingPriceDisplay) && _cursor.isNull(_cursorIndexOfShowBumpedStatus) && _cursor.isNull(_cursorIndexOfStartDate) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfSubmitted) && _cursor.isNull(_cursorIndexOfSyncDate) && _cursor.isNull(_cursorIndexOfTemperatureLevel) && _cursor.isNull(_cursorIndexOfTemperatureRating) && _cursor.isNull(_cursorIndexOfTitle_3) && _cursor.isNull(_cursorIndexOfTitlePrefixTag) && _cursor.isNull(_cursorIndexOfUpdated) && _cursor.isNull(_cursorIndexOfAffiliatedProductUrl) && _cursor.isNull(_cursorIndexOfIsVerified) && _cursor.isNull(_cursorIndexOfVoucherLabelId) && _cursor.isNull(_cursorIndexOfHtmlStrippedDescription)) {
                        _tmpThreadEntity = null
                    } else {
                        val _tmpId_7: Long
                        // This is the same threads_id value the first pass used as the reminder
                        // key.
                        _tmpId_7 = _cursor.getLong(_cursorIndexOfId_3)
                        val _tmpMainGroupId: Long
                        _tmpMainGroupId = _cursor.getLong(_cursorIndexOfMainGroupId)
                        val _tmpMerchantId_2: Long
                        _tmpMerchantId_2 = _cursor.getLong(_cursorIndexOfMerchantId_1)
                        val _tmpType_1: Long
                        // The type is kept as the raw Long in typeId. Unlike the destination's
                        // thread type, it is not converted to ThreadType.
                        _tmpType_1 = _cursor.getLong(_cursorIndexOfType)
                        val _tmpUserId_2: Long
                        _tmpUserId_2 = _cursor.getLong(_cursorIndexOfUserId_1)
                        val _tmpIsShippingFree: Boolean
                        val _tmp_22: Int
                        _tmp_22 = _cursor.getInt(_cursorIndexOfIsShippingFree)
                        // Integer flags such as shipping free and can vote map 0 to false and any
                        // other value to true.
                        _tmpIsShippingFree = _tmp_22 != 0
                        val _tmpCanVote: Boolean
                        val _tmp_23: Int
                        _tmp_23 = _cursor.getInt(_cursorIndexOfCanVote)
                        _tmpCanVote = _tmp_23 != 0
                        val _tmpCode_2: String?
                        if (_cursor.isNull(_cursorIndexOfCode_1)) {
                            _tmpCode_2 = null
                        } else {
                            _tmpCode_2 = _cursor.getString(_cursorIndexOfCode_1)
                        }
                        val _tmpCommentCount: Int
                        _tmpCommentCount = _cursor.getInt(_cursorIndexOfCommentCount)
                        val _tmpThreadUrl: String
                        _tmpThreadUrl = _cursor.getString(_cursorIndexOfThreadUrl)
                        val _tmpDiscount: String?
                        if (_cursor.isNull(_cursorIndexOfDiscount)) {
                            _tmpDiscount = null
                        } else {
                            _tmpDiscount = _cursor.getString(_cursorIndexOfDiscount)
                        }
                        val _tmpDisplayPriceAsFree: Boolean
                        val _tmp_24: Int
                        _tmp_24 = _cursor.getInt(_cursorIndexOfDisplayPriceAsFree)
                        _tmpDisplayPriceAsFree = _tmp_24 != 0
                        val _tmpDisplayUpdatePending: Boolean
                        val _tmp_25: Int
                        _tmp_25 = _cursor.getInt(_cursorIndexOfDisplayUpdatePending)
                        _tmpDisplayUpdatePending = _tmp_25 != 0
                        val _tmpEditable: Boolean
                        val _tmp_26: Int
                        _tmp_26 = _cursor.getInt(_cursorIndexOfEditable)
                        _tmpEditable = _tmp_26 != 0
                        val _tmpEventCount: Int
                        _tmpEventCount = _cursor.getInt(_cursorIndexOfEventCount)
                        val _tmpExpirationDate: Long
                        _tmpExpirationDate = _cursor.getLong(_cursorIndexOfExpirationDate)
                        val _tmpExpired: Boolean
                        val _tmp_27: Int
                        _tmp_27 = _cursor.getInt(_cursorIndexOfExpired)
                        _tmpExpired = _tmp_27 != 0
                        val _tmpFeatured: Long
                        _tmpFeatured = _cursor.getLong(_cursorIndexOfFeatured)
                        val _tmpFeedItemDate: Long
                        _tmpFeedItemDate = _cursor.getLong(_cursorIndexOfFeedItemDate)
                        val _tmpGroupCount: Int
                        _tmpGroupCount = _cursor.getInt(_cursorIndexOfGroupCount)
                        val _tmpGroupDisplaySummary: String?
                        if (_cursor.isNull(_cursorIndexOfGroupDisplaySummary)) {
                            _tmpGroupDisplaySummary = null
                        } else {
                            _tmpGroupDisplaySummary =
                                _cursor.getString(_cursorIndexOfGroupDisplaySummary)
                        }
                        val _tmpHotDate: Long
                        _tmpHotDate = _cursor.getLong(_cursorIndexOfHotDate)
                        val _tmpIconDetailUrl: String?
                        if (_cursor.isNull(_cursorIndexOfIconDetailUrl)) {
                            _tmpIconDetailUrl = null
                        } else {
                            _tmpIconDetailUrl = _cursor.getString(_cursorIndexOfIconDetailUrl)
                        }
                        val _tmpIconListUrl: String?
                        if (_cursor.isNull(_cursorIndexOfIconListUrl)) {
                            _tmpIconListUrl = null
                        } else {
                            _tmpIconListUrl = _cursor.getString(_cursorIndexOfIconListUrl)
                        }
                        val _tmpIsFreeShippingVoucher: Boolean
                        val _tmp_28: Int
                        _tmp_28 = _cursor.getInt(_cursorIndexOfIsFreeShippingVoucher)
                        _tmpIsFreeShippingVoucher = _tmp_28 != 0
                        val _tmpIsHot: Boolean
                        val _tmp_29: Int
                        _tmp_29 = _cursor.getInt(_cursorIndexOfIsHot)
                        _tmpIsHot = _tmp_29 != 0
                        val _tmpIsNsfw: Boolean
                        val _tmp_30: Int
                        _tmp_30 = _cursor.getInt(_cursorIndexOfIsNsfw)
                        _tmpIsNsfw = _tmp_30 != 0
                        val _tmpIsSuperHot: Boolean
                        val _tmp_31: Int
                        _tmp_31 = _cursor.getInt(_cursorIndexOfIsSuperHot)
                        _tmpIsSuperHot = _tmp_31 != 0
                        val _tmpIsTrending: Boolean
                        val _tmp_32: Int
                        _tmp_32 = _cursor.getInt(_cursorIndexOfIsTrending)
                        _tmpIsTrending = _tmp_32 != 0
                        val _tmpProductUrl: String?
                        if (_cursor.isNull(_cursorIndexOfProductUrl)) {
                            _tmpProductUrl = null
                        } else {
                            _tmpProductUrl = _cursor.getString(_cursorIndexOfProductUrl)
                        }
                        val _tmpLocal: Boolean
                        val _tmp_33: Int
                        _tmp_33 = _cursor.getInt(_cursorIndexOfLocal)
                        _tmpLocal = _tmp_33 != 0
                        val _tmpNextBestPrice: String?
                        if (_cursor.isNull(_cursorIndexOfNextBestPrice)) {
                            _tmpNextBestPrice = null
                        } else {
                            _tmpNextBestPrice = _cursor.getString(_cursorIndexOfNextBestPrice)
                        }
                        val _tmpNextBestPriceDisplay: String?
                        if (_cursor.isNull(_cursorIndexOfNextBestPriceDisplay)) {
                            _tmpNextBestPriceDisplay = null
                        } else {
                            _tmpNextBestPriceDisplay = _cursor.getString(_cursorIndexOfNextBestPriceDisplay)
                        }
                        val _tmpOrigin: String?
                        if (_cursor.isNull(_cursorIndexOfOrigin)) {
                            _tmpOrigin = null
                        } else {
                            _tmpOrigin = _cursor.getString(_cursorIndexOfOrigin)
                        }
                        val _tmpPercentageOff: String?
                        if (_cursor.isNull(_cursorIndexOfPercentageOff)) {
                            _tmpPercentageOff = null
                        } else {
                            _tmpPercentageOff = _cursor.getString(_cursorIndexOfPercentageOff)
                        }
                        val _tmpPercentageOffDisplay: String?
                        if (_cursor.isNull(_cursorIndexOfPercentageOffDisplay)) {
                            _tmpPercentageOffDisplay = null
                        } else {
                            _tmpPercentageOffDisplay = _cursor.getString(_cursorIndexOfPercentageOffDisplay)
                        }
                        val _tmpPreviousVote: Int
                        _tmpPreviousVote = _cursor.getInt(_cursorIndexOfPreviousVote)
                        val _tmpPrice: String?
                        if (_cursor.isNull(_cursorIndexOfPrice)) {
                            _tmpPrice = null
                        } else {
                            _tmpPrice = _cursor.getString(_cursorIndexOfPrice)
                        }
                        val _tmpPriceDisplay: String?
                        if (_cursor.isNull(_cursorIndexOfPriceDisplay)) {
                            _tmpPriceDisplay = null
                        } else {
                            _tmpPriceDisplay = _cursor.getString(_cursorIndexOfPriceDisplay)
                        }
                        val _tmpPriceDiscount: String?
                        if (_cursor.isNull(_cursorIndexOfPriceDiscount)) {
                            _tmpPriceDiscount = null
                        } else {
                            _tmpPriceDiscount = _cursor.getString(_cursorIndexOfPriceDiscount)
                        }
                        val _tmpPriceDiscountDisplay: String?
                        if (_cursor.isNull(_cursorIndexOfPriceDiscountDisplay)) {
                            _tmpPriceDiscountDisplay = null
                        } else {
                            _tmpPriceDiscountDisplay = _cursor.getString(_cursorIndexOfPriceDiscountDisplay)
                        }
                        val _tmpPriceOff: String?
                        if (_cursor.isNull(_cursorIndexOfPriceOff)) {
                            _tmpPriceOff = null
                        } else {
                            _tmpPriceOff = _cursor.getString(_cursorIndexOfPriceOff)
                        }
                        val _tmpPriceOffDisplay: String?
                        if (_cursor.isNull(_cursorIndexOfPriceOffDisplay)) {
                            _tmpPriceOffDisplay = null
                        } else {
                            _tmpPriceOffDisplay = _cursor.getString(_cursorIndexOfPriceOffDisplay)
                        }
                        val _tmpSaved: Boolean
                        val _tmp_34: Int
                        _tmp_34 = _cursor.getInt(_cursorIndexOfSaved)
                        _tmpSaved = _tmp_34 != 0
                        val _tmpSavedAt: Long
                        _tmpSavedAt = _cursor.getLong(_cursorIndexOfSavedAt)
                        val _tmpShareableUrl: String
                        _tmpShareableUrl = _cursor.getString(_cursorIndexOfShareableUrl)
                        val _tmpShippingPrice: String?
                        if (_cursor.isNull(_cursorIndexOfShippingPrice)) {
                            _tmpShippingPrice = null
                        } else {
                            _tmpShippingPrice = _cursor.getString(_cursorIndexOfShippingPrice)
                        }
                        val _tmpShippingPriceDisplay: String?
                        if (_cursor.isNull(_cursorIndexOfShippingPriceDisplay)) {
                            _tmpShippingPriceDisplay = null
                        } else {
                            _tmpShippingPriceDisplay = _cursor.getString(_cursorIndexOfShippingPriceDisplay)
                        }
                        val _tmpShowBumpedStatus: Boolean
                        val _tmp_35: Int
                        _tmp_35 = _cursor.getInt(_cursorIndexOfShowBumpedStatus)
                        _tmpShowBumpedStatus = _tmp_35 != 0
                        val _tmpStartDate: Long
                        _tmpStartDate = _cursor.getLong(_cursorIndexOfStartDate)
                        val _tmpStatus_1: String
                        _tmpStatus_1 = _cursor.getString(_cursorIndexOfStatus)
                        val _tmpSubmitted: Long
                        _tmpSubmitted = _cursor.getLong(_cursorIndexOfSubmitted)
                        val _tmpSyncDate: Long
                        _tmpSyncDate = _cursor.getLong(_cursorIndexOfSyncDate)
                        val _tmpTemperatureLevel: String?
                        if (_cursor.isNull(_cursorIndexOfTemperatureLevel)) {
                            _tmpTemperatureLevel = null
                        } else {
                            _tmpTemperatureLevel = _cursor.getString(_cursorIndexOfTemperatureLevel)
                        }
                        val _tmpTemperatureRating: Int
                        _tmpTemperatureRating = _cursor.getInt(_cursorIndexOfTemperatureRating)
                        val _tmpTitle_3: String
                        _tmpTitle_3 = _cursor.getString(_cursorIndexOfTitle_3)
                        val _tmpTitlePrefixTag: String?
                        if (_cursor.isNull(_cursorIndexOfTitlePrefixTag)) {
                            _tmpTitlePrefixTag = null
                        } else {
                            _tmpTitlePrefixTag = _cursor.getString(_cursorIndexOfTitlePrefixTag)
                        }
                        val _tmpUpdated: Long
                        _tmpUpdated = _cursor.getLong(_cursorIndexOfUpdated)
                        val _tmpAffiliatedProductUrl: String?
                        if (_cursor.isNull(_cursorIndexOfAffiliatedProductUrl)) {
                            _tmpAffiliatedProductUrl = null
                        } else {
                            _tmpAffiliatedProductUrl = _cursor.getString(_cursorIndexOfAffiliatedProductUrl)
                        }
                        val _tmpIsVerified: Boolean
                        val _tmp_36: Int
                        _tmp_36 = _cursor.getInt(_cursorIndexOfIsVerified)
                        _tmpIsVerified = _tmp_36 != 0
                        val _tmpVoucherLabelId: String?
                        if (_cursor.isNull(_cursorIndexOfVoucherLabelId)) {
                            _tmpVoucherLabelId = null
                        } else {
                            _tmpVoucherLabelId = _cursor.getString(_cursorIndexOfVoucherLabelId)
                        }
                        val _tmpHtmlStrippedDescription: String?
                        if (_cursor.isNull(_cursorIndexOfHtmlStrippedDescription)) {
                            _tmpHtmlStrippedDescription = null
                        } else {
                            _tmpHtmlStrippedDescription = _cursor.getString(_cursorIndexOfHtmlStrippedDescription)
                        }
                        // Some parameter names differ from the column names. threads_type feeds
                        // typeId, threads_is_shipping_free feeds areShippingCostsFree, and
                        // threads_shipping_price and its display column feed shippingCosts and
                        // shippingCostsDisplay.
                        _tmpThreadEntity = ThreadEntity(id = _tmpId_7,
                            mainGroupId = _tmpMainGroupId, merchantId = _tmpMerchantId_2,
                            typeId = _tmpType_1, userId = _tmpUserId_2,
                            areShippingCostsFree = _tmpIsShippingFree, canVote = _tmpCanVote,
                            code = _tmpCode_2, commentCount = _tmpCommentCount,
                            threadUrl = _tmpThreadUrl, discount = _tmpDiscount,
                            displayPriceAsFree = _tmpDisplayPriceAsFree,
                            displayUpdatePending = _tmpDisplayUpdatePending,
                            editable = _tmpEditable, eventCount = _tmpEventCount,
                            expirationDate = _tmpExpirationDate, expired = _tmpExpired,
                            featured = _tmpFeatured, feedItemDate = _tmpFeedItemDate,
                            groupCount = _tmpGroupCount,
                            groupDisplaySummary = _tmpGroupDisplaySummary, hotDate = _tmpHotDate,
                            iconDetailUrl = _tmpIconDetailUrl, iconListUrl = _tmpIconListUrl,
                            isFreeShippingVoucher = _tmpIsFreeShippingVoucher,
                            isHot = _tmpIsHot, isNsfw = _tmpIsNsfw,
                            isSuperHot = _tmpIsSuperHot, isTrending = _tmpIsTrending,
                            productUrl = _tmpProductUrl, local = _tmpLocal,
                            nextBestPrice = _tmpNextBestPrice,
                            nextBestPriceDisplay = _tmpNextBestPriceDisplay, origin = _tmpOrigin,
                            percentageOff = _tmpPercentageOff,
                            percentageOffDisplay = _tmpPercentageOffDisplay,
                            previousVote = _tmpPreviousVote, price = _tmpPrice,
                            priceDisplay = _tmpPriceDisplay,
                            priceDiscount = _tmpPriceDiscount,
                            priceDiscountDisplay = _tmpPriceDiscountDisplay,
                            priceOff = _tmpPriceOff, priceOffDisplay = _tmpPriceOffDisplay,
                            saved = _tmpSaved, savedAt = _tmpSavedAt,
                            shareableUrl = _tmpShareableUrl, shippingCosts = _tmpShippingPrice,
                            shippingCostsDisplay = _tmpShippingPriceDisplay,
                            showBumpedStatus = _tmpShowBumpedStatus, startDate = _tmpStartDate,
                            status = _tmpStatus_1, submitted = _tmpSubmitted,
                            syncDate = _tmpSyncDate, temperatureLevel = _tmpTemperatureLevel,
                            temperatureRating = _tmpTemperatureRating, title = _tmpTitle_3,
                            titlePrefixTag = _tmpTitlePrefixTag, updated = _tmpUpdated,
                            affiliatedProductUrl = _tmpAffiliatedProductUrl,
                            isVerified = _tmpIsVerified, voucherLabelId = _tmpVoucherLabelId,
                            htmlStrippedDescription = _tmpHtmlStrippedDescription)
                    }
                    // The merchant is null when all merchant columns are NULL, as with no thread
                    // or no merchants row for the thread's merchant id. Otherwise id, both
                    // descriptions, name and URL name are required.
                    val _tmpMerchantEntity: MerchantEntity?
                    if (_cursor.isNull(_cursorIndexOfId_4) && _cursor.isNull(_cursorIndexOfDescription_1) && _cursor.isNull(_cursorIndexOfDescriptionWithoutLineBreaks) && _cursor.isNull(_cursorIndexOfExternalUrl) && _cursor.isNull(_cursorIndexOfHeroBannerSmartphoneUrl) && _cursor.isNull(_cursorIndexOfHeroBannerTabletUrl) && _cursor.isNull(_cursorIndexOfIconDetailUri) && _cursor.isNull(_cursorIndexOfIconListUri) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfPepperUrl) && _cursor.isNull(_cursorIndexOfUrlName)) {
                        _tmpMerchantEntity = null
                    } else {
                        val _tmpId_8: Long
                        _tmpId_8 = _cursor.getLong(_cursorIndexOfId_4)
                        val _tmpDescription_1: String
                        _tmpDescription_1 = _cursor.getString(_cursorIndexOfDescription_1)
                        val _tmpDescriptionWithoutLineBreaks: String
                        _tmpDescriptionWithoutLineBreaks = _cursor.getString(_cursorIndexOfDescriptionWithoutLineBreaks)
                        val _tmpExternalUrl: String?
                        if (_cursor.isNull(_cursorIndexOfExternalUrl)) {
                            _tmpExternalUrl = null
                        } else {
                            _tmpExternalUrl = _cursor.getString(_cursorIndexOfExternalUrl)
                        }
                        val _tmpHeroBannerSmartphoneUrl: String?
                        if (_cursor.isNull(_cursorIndexOfHeroBannerSmartphoneUrl)) {
                            _tmpHeroBannerSmartphoneUrl = null
                        } else {
                            _tmpHeroBannerSmartphoneUrl = _cursor.getString(_cursorIndexOfHeroBannerSmartphoneUrl)
                        }
                        val _tmpHeroBannerTabletUrl: String?
                        if (_cursor.isNull(_cursorIndexOfHeroBannerTabletUrl)) {
                            _tmpHeroBannerTabletUrl = null
                        } else {
                            _tmpHeroBannerTabletUrl = _cursor.getString(_cursorIndexOfHeroBannerTabletUrl)
                        }
                        val _tmpIconDetailUri: String?
                        if (_cursor.isNull(_cursorIndexOfIconDetailUri)) {
                            _tmpIconDetailUri = null
                        } else {
                            _tmpIconDetailUri = _cursor.getString(_cursorIndexOfIconDetailUri)
                        }
                        val _tmpIconListUri: String?
                        if (_cursor.isNull(_cursorIndexOfIconListUri)) {
                            _tmpIconListUri = null
                        } else {
                            _tmpIconListUri = _cursor.getString(_cursorIndexOfIconListUri)
                        }
                        val _tmpName: String
                        _tmpName = _cursor.getString(_cursorIndexOfName)
                        val _tmpPepperUrl: String?
                        if (_cursor.isNull(_cursorIndexOfPepperUrl)) {
                            _tmpPepperUrl = null
                        } else {
                            _tmpPepperUrl = _cursor.getString(_cursorIndexOfPepperUrl)
                        }
                        val _tmpUrlName: String
                        _tmpUrlName = _cursor.getString(_cursorIndexOfUrlName)
                        // The icon URI columns are passed to parameters named iconDetailUrl and
                        // iconListUrl.
                        _tmpMerchantEntity = MerchantEntity(id = _tmpId_8,
                            description = _tmpDescription_1,
                            descriptionWithoutLineBreaks = _tmpDescriptionWithoutLineBreaks,
                            externalUrl = _tmpExternalUrl,
                            heroBannerSmartphoneUrl = _tmpHeroBannerSmartphoneUrl,
                            heroBannerTabletUrl = _tmpHeroBannerTabletUrl,
                            iconDetailUrl = _tmpIconDetailUri, iconListUrl = _tmpIconListUri,
                            name = _tmpName, pepperUrl = _tmpPepperUrl, urlName = _tmpUrlName)
                    }
                    // The click event is built when any of its three columns has a value. Hash,
                    // event name and event data are then all read as required strings.
                    val _tmpOcularOnClickEventEntity: OcularOnClickEventEntity?
                    if (_cursor.isNull(_cursorIndexOfHash_3) && _cursor.isNull(_cursorIndexOfEventName) && _cursor.isNull(_cursorIndexOfEventData)) {
                        _tmpOcularOnClickEventEntity = null
                    } else {
                        val _tmpHash_3: String
                        _tmpHash_3 = _cursor.getString(_cursorIndexOfHash_3)
                        val _tmpEventName: String
                        _tmpEventName = _cursor.getString(_cursorIndexOfEventName)
                        val _tmpEventData: String
                        _tmpEventData = _cursor.getString(_cursorIndexOfEventData)
                        _tmpOcularOnClickEventEntity = OcularOnClickEventEntity(hash = _tmpHash_3,
                            eventName = _tmpEventName, eventData = _tmpEventData)
                    }
                    // The user key is read again from threads_user_id, the column the first pass
                    // used, so the lookup finds the key fetchUsersRelation filled.
                    val _tmpKey_3: Long?
                    if (_cursor.isNull(_cursorIndexOfUserId_1)) {
                        _tmpKey_3 = null
                    } else {
                        _tmpKey_3 = _cursor.getLong(_cursorIndexOfUserId_1)
                    }
                    val _tmpUsersCollection: UserLight?
                    if (_tmpKey_3 != null) {
                        // get returns the loaded UserLight, or null when no users row had that id
                        // and the placeholder stayed null.
                        _tmpUsersCollection = _collectionUsers.get(_tmpKey_3)
                    } else {
                        _tmpUsersCollection = null
                    }
                    // The reminder lookup also uses threads_id. A thread without a reminder row
                    // yields null.
                    val _tmpKey_4: Long?
                    if (_cursor.isNull(_cursorIndexOfId_3)) {
                        _tmpKey_4 = null
                    } else {
                        _tmpKey_4 = _cursor.getLong(_cursorIndexOfId_3)
                    }
                    val _tmpThreadsCollection: ThreadReminderEntity?
                    if (_tmpKey_4 != null) {
                        _tmpThreadsCollection = _collectionThreads.get(_tmpKey_4)
                    } else {
                        _tmpThreadsCollection = null
                    }
                    // The voucher label is looked up by the raw threads_voucher_label_id text,
                    // matching the map's String keys.
                    val _tmpKey_5: String?
                    if (_cursor.isNull(_cursorIndexOfVoucherLabelId)) {
                        _tmpKey_5 = null
                    } else {
                        _tmpKey_5 = _cursor.getString(_cursorIndexOfVoucherLabelId)
                    }
                    val _tmpVoucherLabelCollection: VoucherLabelEntity?
                    if (_tmpKey_5 != null) {
                        _tmpVoucherLabelCollection = _collectionVoucherLabel.get(_tmpKey_5)
                    } else {
                        _tmpVoucherLabelCollection = null
                    }
                    // Assembles one result item. The three relation fields come from the loaded
                    // maps, and the rest from this row's joined columns.
                    _item = SearchSectionItemThreadSuggestionEntityAndChildren(searchSectionItemThreadSuggestionEntity = _tmpSearchSectionItemThreadSuggestionEntity,
                        destinationEntity = _tmpDestinationEntity,
                        threadEntity = _tmpThreadEntity, userLight = _tmpUsersCollection,
                        merchantEntity = _tmpMerchantEntity,
                        ocularOnClickEventEntity = _tmpOcularOnClickEventEntity,
                        threadReminderEntity = _tmpThreadsCollection,
                        voucherLabel = _tmpVoucherLabelCollection)
                    // Items are appended in cursor order, so the list keeps the ascending display
                    // order from the query.
                    _result.add(_item)
                }
                // Marked successful only after every row is built. An exception in any conversion
                // therefore ends the transaction without success.
                db.setTransactionSuccessful()
                // Returning inside try still runs both finally blocks: first the cursor and
                // statement cleanup, then endTransaction.
                return _result
            } finally {
                // The cursor is closed before the query object is released, and both happen before
                // the transaction ends in the outer finally.
                _cursor.close()
                _tmpStatement.release()
            }
        } finally {
            // endTransaction runs on every path, including when a required enum check throws.
            // Without a prior setTransactionSuccessful the transaction is rolled back.
            db.endTransaction()
        }
    }
}
