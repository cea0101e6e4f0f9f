/*
 * Provides a Room flow of the pinned threads for one criteria hash, and fills id-keyed maps with
 * merchants, thread reminders, users and voucher labels read from their tables. All four fetch
 * helpers share one pattern. The caller passes a map whose keys are the ids to load, the helper
 * queries them with a single IN clause, and each found row is written back into that same map.
 * Keys with no matching row keep whatever value they already held. Maps larger than 999 keys are
 * split before any SQL is built. observePinnedThreads and executeInTransaction pass the row
 * reading to QueryTask.
 */
package app.database2

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.query
import androidx.room.util.recursiveFetchHashMap
import app.database.query.QueryTask
import com.pelnono.database.PepperDatabase_Impl
import app.entity.MerchantEntity
import app.entity.ThreadReminderEntity
import app.entity.VoucherLabelEntity
import kotlinx.coroutines.flow.Flow
import app.model2.UserLight
import app.model.TitleStyle
import app.code.LabelType

public class EntityLoaderDao(
  __db: PepperDatabase_Impl,
) {
  /**
   * Held as the base RoomDatabase type; every method here runs on this instance, the static
   * helpers through dao.__db.
   */
  public val __db: RoomDatabase = __db

  public val firstAdapter: CommentCriteriaCleanupQuery = CommentCriteriaCleanupQuery(__db, 19)

  public val secondAdapter: CommentCriteriaCleanupQuery = CommentCriteriaCleanupQuery(__db, 20)

  public val thirdAdapter: CommentCriteriaCleanupQuery = CommentCriteriaCleanupQuery(__db, 21)

  /**
   * Suspends the caller until QueryTask has run the given query, so it must be called from a
   * coroutine.
   */
  public suspend fun executeInTransaction(query: String) {
    val callable = QueryTask(14, this, query, false)
    // The true flag makes Room run the callable inside a transaction on its transaction
    // dispatcher.
    CoroutinesRoom.execute(__db, true, callable)
  }

  /**
   * Returns a flow that Room re-queries and emits again whenever any of the watched tables is
   * invalidated.
   */
  public fun observePinnedThreads(criteriaHash: String): Flow<Any?> {
    // The inner join drops pinned rows whose thread id has no row in threads. The left join keeps
    // threads with no metadata row; their hidden column is NULL and passes the filter, so only
    // rows with hidden = 1 are removed. The outer select keeps only pinned-thread and thread
    // columns.
    val _sql: String =
        "SELECT `criteria_pinned_thread_criteria_hash`, `criteria_pinned_thread_thread_id`, `criteria_pinned_thread_position`, `criteria_pinned_thread_display_date_in_milliseconds`, `criteria_pinned_thread_title`, `criteria_pinned_thread_thread_utm`, `criteria_pinned_thread_tracking_pixel_url`, `threads_id`, `threads_main_group_id`, `threads_merchant_id`, `threads_type`, `threads_user_id`, `threads_is_shipping_free`, `threads_can_vote`, `threads_code`, `threads_comment_count`, `threads_thread_url`, `threads_discount`, `threads_display_price_as_free`, `threads_display_update_pending`, `threads_editable`, `threads_event_count`, `threads_expiration_date`, `threads_expired`, `threads_featured`, `threads_feed_item_date`, `threads_group_count`, `threads_group_display_summary`, `threads_hot_date`, `threads_icon_detail_url`, `threads_icon_list_url`, `threads_is_free_shipping_voucher`, `threads_is_hot`, `threads_is_nsfw`, `threads_is_super_hot`, `threads_is_trending`, `threads_product_url`, `threads_local`, `threads_next_best_price`, `threads_next_best_price_display`, `threads_origin`, `threads_percentage_off`, `threads_percentage_off_display`, `threads_previous_vote`, `threads_price`, `threads_price_display`, `threads_price_discount`, `threads_price_discount_display`, `threads_price_off`, `threads_price_off_display`, `threads_saved`, `threads_saved_at`, `threads_shareable_url`, `threads_shipping_price`, `threads_shipping_price_display`, `threads_show_bumped_status`, `threads_start_date`, `threads_status`, `threads_submitted`, `threads_sync_date`, `threads_temperature_level`, `threads_temperature_rating`, `threads_title`, `threads_title_prefix_tag`, `threads_updated`, `threads_affiliated_product_url`, `threads_is_verified`, `threads_voucher_label_id`, `threads_html_stripped_description` FROM (\n" +
            "            SELECT *\n" + "            FROM criteria_pinned_thread\n" +
            "            INNER JOIN threads\n" +
            "                ON criteria_pinned_thread_thread_id = threads_id\n" +
            "            LEFT JOIN pinned_threads_metadata\n" +
            "                ON criteria_pinned_thread_thread_id = pinned_threads_metadata_thread_id\n" +
            "            WHERE criteria_pinned_thread_criteria_hash = ?\n" +
            "                AND (pinned_threads_metadata_hidden IS NULL OR pinned_threads_metadata_hidden != 1)\n" +
            "            ORDER BY criteria_pinned_thread_position ASC\n" + "        )"
    // One bind slot is reserved, matching the single placeholder in the SQL.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, criteriaHash)
    // Besides the three tables the SQL reads, the flow also watches users, merchants,
    // thread_reminders and voucher_label, so a change in any of them re-emits the result. The true
    // argument runs each query in a transaction.
    return CoroutinesRoom.createFlow(__db, true, arrayOf("users", "merchants", "thread_reminders",
        "voucher_label", "criteria_pinned_thread", "threads", "pinned_threads_metadata"),
        QueryTask(15, this, _statement, false))
  }

  public companion object {
    @JvmStatic
    public fun fetchMerchants(dao: EntityLoaderDao, _map: HashMap<Long, MerchantEntity?>) {
      if (_map.isEmpty()) {
        return
      }
      // Too many keys for one statement: fetch in smaller chunks
      if (_map.size > 999) {
        // Room's recursiveFetchHashMap copies the keys into sub-maps of at most 999 entries, calls
        // back for each one and copies the filled values into _map. Each call then takes the
        // single-query path below.
        recursiveFetchHashMap(_map, false) { fetchMerchants(dao, it) }
        return
      }
      val _stringBuilder: StringBuilder = StringBuilder()
      _stringBuilder.append("SELECT `merchants_id`,`merchants_description`,`merchants_description_without_line_breaks`,`merchants_external_url`,`merchants_hero_banner_smartphone_url`,`merchants_hero_banner_tablet_url`,`merchants_icon_detail_uri`,`merchants_icon_list_uri`,`merchants_name`,`merchants_pepper_url`,`merchants_url_name` FROM `merchants` WHERE `merchants_id` IN (")
      val _inputSize: Int = _map.size
      // Adds one comma-separated placeholder per key, e.g. 3 keys give IN (?,?,?). acquire then
      // reserves the same number of bind slots.
      appendPlaceholders(_stringBuilder, _inputSize)
      _stringBuilder.append(")")
      val _sql: String = _stringBuilder.toString()
      val _stmt: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _inputSize)
      var _argIndex: Int = 1
      // Slots are bound in key iteration order. Order does not matter, because rows are matched
      // back by their id column, not by slot position.
      for (i: Long in _map.keys) {
        _stmt.bindLong(_argIndex, i)
        _argIndex++
      }
      // Runs without copying the cursor and without a cancellation signal.
      val _cursor: Cursor = query(dao.__db, _stmt, false, null)
      try {
        val _stmtIndexMerchantsId: Int = getColumnIndex(_cursor, "merchants_id")
        // If the id column is absent from the result, the method returns with the map unchanged;
        // the finally block still closes the cursor.
        if (_stmtIndexMerchantsId == -1) {
          return
        }
        while (_cursor.moveToNext()) {
          val _tmpKey: Long
          _tmpKey = _cursor.getLong(_stmtIndexMerchantsId)
          // Rows whose id is not a requested key are skipped.
          if (_map.containsKey(_tmpKey)) {
            val _tmp_1: MerchantEntity
            val _tmpId: Long
            // Columns are read by fixed position, so indexes 0 to 10 must follow the order of the
            // SELECT list above.
            _tmpId = _cursor.getLong(0)
            val _tmpDescription: String
            _tmpDescription = _cursor.getString(1)
            val _tmpDescriptionWithoutLineBreaks: String
            _tmpDescriptionWithoutLineBreaks = _cursor.getString(2)
            // Nullable columns are checked with isNull before reading. Non-null ones such as name
            // and description are read directly.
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
            val _tmpIconDetailUrl: String?
            if (_cursor.isNull(6)) {
              _tmpIconDetailUrl = null
            } else {
              _tmpIconDetailUrl = _cursor.getString(6)
            }
            val _tmpIconListUrl: String?
            if (_cursor.isNull(7)) {
              _tmpIconListUrl = null
            } else {
              _tmpIconListUrl = _cursor.getString(7)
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
            _tmp_1 =
                MerchantEntity(_tmpId, _tmpDescription, _tmpDescriptionWithoutLineBreaks,
            _tmpExternalUrl, _tmpHeroBannerSmartphoneUrl, _tmpHeroBannerTabletUrl,
            _tmpIconDetailUrl, _tmpIconListUrl, _tmpName, _tmpPepperUrl, _tmpUrlName)
            // If several rows share an id, the last one read replaces the earlier ones.
            _map.put(_tmpKey, _tmp_1)
          }
        }
      } finally {
        // Closing in finally releases the cursor even when building an entity throws.
        _cursor.close()
      }
    }

    @JvmStatic
    public fun fetchThreadReminders(dao: EntityLoaderDao, _map: HashMap<Long,
        ThreadReminderEntity?>) {
      if (_map.isEmpty()) {
        return
      }
      // Too many keys for one statement: fetch in smaller chunks
      if (_map.size > 999) {
        recursiveFetchHashMap(_map, false) { fetchThreadReminders(dao, it) }
        return
      }
      val _stringBuilder: StringBuilder = StringBuilder()
      _stringBuilder.append("SELECT `thread_reminders_thread_id`,`thread_reminders_date`,`thread_reminders_thread_title`,`thread_reminders_thread_type`,`thread_reminders_thread_merchant_name`,`thread_reminders_thread_image_url`,`thread_reminders_thread_price`,`thread_reminders_alarm_id` FROM `thread_reminders` WHERE `thread_reminders_thread_id` IN (")
      val _inputSize: Int = _map.size
      appendPlaceholders(_stringBuilder, _inputSize)
      _stringBuilder.append(")")
      val _sql: String = _stringBuilder.toString()
      val _stmt: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _inputSize)
      var _argIndex: Int = 1
      for (i: Long in _map.keys) {
        _stmt.bindLong(_argIndex, i)
        _argIndex++
      }
      val _cursor: Cursor = query(dao.__db, _stmt, false, null)
      try {
        val _stmtIndexThreadRemindersThreadId: Int = getColumnIndex(_cursor,
            "thread_reminders_thread_id")
        if (_stmtIndexThreadRemindersThreadId == -1) {
          return
        }
        while (_cursor.moveToNext()) {
          val _tmpKey: Long
          _tmpKey = _cursor.getLong(_stmtIndexThreadRemindersThreadId)
          if (_map.containsKey(_tmpKey)) {
            val _tmp_1: ThreadReminderEntity
            val _tmpThreadId: Long
            // Column 0 is the same thread id used as the key, read again to build the entity.
            _tmpThreadId = _cursor.getLong(0)
            val _tmpDate: Long
            _tmpDate = _cursor.getLong(1)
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
            _tmp_1 =
                ThreadReminderEntity(_tmpThreadId, _tmpDate, _tmpThreadTitle, _tmpThreadType,
            _tmpThreadMerchantName, _tmpThreadImageUrl, _tmpThreadPrice, _tmpAlarmId)
            _map.put(_tmpKey, _tmp_1)
          }
        }
      } finally {
        _cursor.close()
      }
    }

    @JvmStatic
    public fun fetchUsers(dao: EntityLoaderDao, _map: HashMap<Long, UserLight?>) {
      if (_map.isEmpty()) {
        return
      }
      // Too many keys for one statement: fetch in smaller chunks
      if (_map.size > 999) {
        recursiveFetchHashMap(_map, false) { fetchUsers(dao, it) }
        return
      }
      val _stringBuilder: StringBuilder = StringBuilder()
      _stringBuilder.append("SELECT `users_id`,`users_username`,`users_title`,`users_title_style`,`users_should_display_title_in_thread_list`,`users_followable`,`users_status`,`users_icon_list_url`,`users_icon_detail_url`,`users_joined`,`users_user_type_icon_url`,`users_user_type_expired_icon_url`,`users_flags` FROM `users` WHERE `users_id` IN (")
      val _inputSize: Int = _map.size
      appendPlaceholders(_stringBuilder, _inputSize)
      _stringBuilder.append(")")
      val _sql: String = _stringBuilder.toString()
      val _stmt: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _inputSize)
      var _argIndex: Int = 1
      for (i: Long in _map.keys) {
        _stmt.bindLong(_argIndex, i)
        _argIndex++
      }
      val _cursor: Cursor = query(dao.__db, _stmt, false, null)
      try {
        val _stmtIndexUsersId: Int = getColumnIndex(_cursor, "users_id")
        if (_stmtIndexUsersId == -1) {
          return
        }
        while (_cursor.moveToNext()) {
          val _tmpKey: Long
          _tmpKey = _cursor.getLong(_stmtIndexUsersId)
          if (_map.containsKey(_tmpKey)) {
            val _tmp_1: UserLight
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
            val _tmpTitle_style: String?
            if (_cursor.isNull(3)) {
              _tmpTitle_style = null
            } else {
              _tmpTitle_style = _cursor.getString(3)
            }
            val _tmpTitleStyle: TitleStyle?
            _tmpTitleStyle = TitleStyle.findByNameOrNull(_tmpTitle_style)
            val _tmpShouldDisplayTitleInThreadList: Boolean
            val _tmp: Int
            _tmp = _cursor.getInt(4)
            // SQLite has no boolean type, so 0 becomes false and any other integer becomes true,
            // e.g. 2 reads as true.
            _tmpShouldDisplayTitleInThreadList = _tmp != 0
            val _tmpFollowable: Boolean
            val _tmp_1_1: Int
            _tmp_1_1 = _cursor.getInt(5)
            // The followable flag uses the same integer-to-boolean rule.
            _tmpFollowable = _tmp_1_1 != 0
            val _tmpFlags: String
            _tmpFlags = _cursor.getString(6)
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
            val _tmpUserFlags: Int
            _tmpUserFlags = _cursor.getInt(12)
            _tmp_1 = UserLight(_tmpId, _tmpUsername, _tmpTitle, _tmpTitleStyle,
                _tmpShouldDisplayTitleInThreadList, _tmpFollowable, _tmpFlags, _tmpIconListUrl,
            _tmpIconDetailUrl, _tmpJoined, _tmpUserTypeIconUrl, _tmpUserTypeExpiredIconUrl,
            _tmpUserFlags)
            _map.put(_tmpKey, _tmp_1)
          }
        }
      } finally {
        _cursor.close()
      }
    }

    @JvmStatic
    public fun fetchVoucherLabels(dao: EntityLoaderDao, _map: HashMap<String,
        VoucherLabelEntity?>) {
      if (_map.isEmpty()) {
        return
      }
      // Too many keys for one statement: fetch in smaller chunks
      if (_map.size > 999) {
        recursiveFetchHashMap(_map, false) { fetchVoucherLabels(dao, it) }
        return
      }
      val _stringBuilder: StringBuilder = StringBuilder()
      _stringBuilder.append("SELECT `voucher_label_id`,`voucher_label_label` FROM `voucher_label` WHERE `voucher_label_id` IN (")
      val _inputSize: Int = _map.size
      appendPlaceholders(_stringBuilder, _inputSize)
      _stringBuilder.append(")")
      val _sql: String = _stringBuilder.toString()
      val _stmt: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _inputSize)
      var _argIndex: Int = 1
      for (i: String in _map.keys) {
        _stmt.bindString(_argIndex, i)
        _argIndex++
      }
      val _cursor: Cursor = query(dao.__db, _stmt, false, null)
      try {
        val _stmtIndexVoucherLabelId: Int = getColumnIndex(_cursor, "voucher_label_id")
        if (_stmtIndexVoucherLabelId == -1) {
          return
        }
        while (_cursor.moveToNext()) {
          val _tmpKey: String
          _tmpKey = _cursor.getString(_stmtIndexVoucherLabelId)
          // As in the other helpers, rows whose id is not a requested key are skipped.
          if (_map.containsKey(_tmpKey)) {
            val _tmp_1: VoucherLabelEntity
            val _tmp: String?
            if (_cursor.isNull(0)) {
              _tmp = null
            } else {
              _tmp = _cursor.getString(0)
            }
            val _tmp_1_1: LabelType?
            if (_tmp != null) {
              // A NULL column, or a null result from fromValue, leaves no LabelType and reaches
              // the error below.
              _tmp_1_1 = LabelType.fromValue(_tmp)
            } else {
              _tmp_1_1 = null
            }
            if (_tmp_1_1 == null) {
              // error throws IllegalStateException and stops the whole fetch. The cursor is still
              // closed, and keys filled earlier in the loop keep their new values.
              error("Expected NON-NULL 'com.pelnono.models.thread.VoucherLabelId', but it was NULL.")
            }
            val _tmpId_1: LabelType
            _tmpId_1 = _tmp_1_1
            val _tmpLabel: String
            _tmpLabel = _cursor.getString(1)
            _tmp_1 = VoucherLabelEntity(_tmpId_1, _tmpLabel)
            // The entry is stored under the raw string key, not the converted LabelType.
            _map.put(_tmpKey, _tmp_1)
          }
        }
      } finally {
        // The cursor is closed whether the loop finishes, returns early or throws.
        _cursor.close()
      }
    }
  }
}
