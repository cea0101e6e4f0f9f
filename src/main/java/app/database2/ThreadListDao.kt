/*
 * Keeps each criteria's cached thread list: list rows, pinned rows and banner rows keyed by a
 * criteria hash, plus the threads, users, merchants, voucher labels and reminders they refer to.
 * cache writes a fetched page of all of these inside one withTransaction block, and smaller
 * suspend methods add or remove single list rows or clear a hash. getCriteriaThreadList reads the
 * non-pinned list back as a Flow. It makes one pass over the joined rows to collect related ids,
 * fills them through the companion loaders, and then builds each result row. Every loader fills a
 * caller's map in place using batched IN queries.
 */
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
import androidx.room.util.getColumnIndexOrThrow
import app.entity.CriteriaThreadListEntity
import app.entity.ThreadEntity
import app.model2.ThreadFromCriteriaThreadList
import java.util.concurrent.Callable
import com.pelnono.database.PepperDatabase_Impl
import java.util.HashMap
import kotlinx.coroutines.flow.Flow
import androidx.room.withTransaction
import app.common.user.RegularThread
import app.entity.BannerEntity
import app.entity.CriteriaEntity
import app.entity.CriteriaListBannerEntity
import app.entity.CriteriaPinnedThreadEntity
import app.entity.CriteriaThreadListInfoEntity
import app.entity.DestinationEntity
import app.entity.DestinationUrlEntity
import app.entity.ExplorationDefinitionEntity
import app.entity.PriceComparisonProductEntity
import app.entity.PriceComparisonTitleEntity
import app.entity.ThreadGroupEntity
import app.entity.TopDisplayEntity
import app.flow2.CoroutineDispatcherProvider
import app.model.SortDirection
import app.paging2.Marker
import app.sync2.DaoRegistry
import app.sync2.ItemDao
import exploration.Criteria2
import kotlinx.coroutines.withContext

/**
 * The suspend methods go through CoroutinesRoom.execute or withTransaction, so their blocking
 * database work runs off the calling thread. Each write also commits inside a transaction.
 */
class ThreadListDao(__db: PepperDatabase_Impl) {

    /**
     * This is public so that the companion loaders can reach the database through dao.db.
     */
    val db: RoomDatabase = __db

    /**
     * These prepared-statement holders are built together with the DAO on the same database. cache
     * and insertCriteriaThreadListEntry write through criteriaThreadInsertAdapter and
     * criteriaPinnedInsertAdapter.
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
    /**
     * deleteCriteriaThreadList runs merchantQuery's statement and deleteCriteriaThreadListEntry
     * runs userQuery's. Each statement is acquired per call and released in finally so that the
     * pooled statement can be reused.
     */
    val merchantQuery = CommentCriteriaCleanupQuery(__db, 26)
    val threadReminderQuery = CommentCriteriaCleanupQuery(__db, 27)
    val userQuery = CommentCriteriaCleanupQuery(__db, 28)
    val voucherLabelQuery = CommentCriteriaCleanupQuery(__db, 29)

    /**
     * Removes the rows stored for one criteria hash. The hash is bound before the transaction
     * opens. The explicit begin and end run inside the write transaction that
     * CoroutinesRoom.execute provides, and the outer finally releases the statement even if the
     * delete throws.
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

    /**
     * CriteriaSyncJob's write of one fetched page of a criteria's thread list, in one transaction:
     * the threads (merchants, authors as light users, voucher labels, thread rows and their group
     * links), the list and pinned rows, the list's banners (banner rows, price comparison title and
     * products), the destinations they lead to (with their URLs, exploration definitions, top
     * displays and criteria, through the destination store) and the list's info row. With
     * [withBanner] (a list's page loaded with its banners and sort order) on its first page
     * ([pageIndex] 0 or none) the criteria's stored list, pinned and banner rows are replaced;
     * otherwise the page's rows are added to them.
     */
    suspend fun cache(
        dispatchers: CoroutineDispatcherProvider,
        timeProvider: Marker,
        criteria: Criteria2,
        withBanner: Boolean,
        sortDirection: SortDirection?,
        pageIndex: Int?,
        voucherLabelStore: VoucherLabelStore,
        daoRegistry: DaoRegistry,
        destinationStore: ItemDao,
        criteriaInfoDao: CriteriaThreadListInfoDao,
        criteriaInfo: CriteriaThreadListInfoEntity?,
        threads: List<RegularThread>,
        listEntities: List<CriteriaThreadListEntity>,
        pinnedEntities: List<CriteriaPinnedThreadEntity>,
        threadEntities: List<ThreadEntity>,
        users: List<UserLight>,
        mainGroupLinks: List<ThreadGroupEntity>,
        groupLinks: List<ThreadGroupEntity>,
        merchants: List<MerchantEntity>,
        listBanners: List<CriteriaListBannerEntity>,
        banners: List<BannerEntity>,
        priceComparisonTitles: List<PriceComparisonTitleEntity>,
        priceComparisonProducts: List<PriceComparisonProductEntity>,
        destinations: List<DestinationEntity>,
        destinationUrls: List<DestinationUrlEntity>,
        explorationDefinitions: List<ExplorationDefinitionEntity>,
        topDisplays: List<TopDisplayEntity>,
        criteriaEntities: List<CriteriaEntity>,
        voucherLabels: List<VoucherLabelEntity>,
    ) {
        // withContext moves the work to the io dispatcher. withTransaction makes every write below
        // commit or roll back together, so a failure partway through leaves the previously stored
        // data untouched.
        withContext(dispatchers.io) {
            db.withTransaction {
                // A null pageIndex counts as page 0. For example, withBanner true with pageIndex
                // null or 0 runs the three cleanup statements. pageIndex 2, or withBanner false on
                // any page, skips them, and the new rows are added to the stored ones.
                if (withBanner && (pageIndex ?: 0) == 0) {
                    // Each kind gets a fresh cleanup adapter with criteria.summary as its only
                    // parameter. The statement is released in finally, and a throwing delete
                    // aborts the whole transaction.
                    for (kind in intArrayOf(26, 19, 17)) {
                        val cleanup = CommentCriteriaCleanupQuery(db, kind)
                        val _stmt = cleanup.acquire()
                        try {
                            _stmt.bindString(1, criteria.summary)
                            _stmt.executeUpdateDelete()
                        } finally {
                            cleanup.release(_stmt)
                        }
                    }
                }
                // Writes run in a fixed order: merchants, users and voucher labels first, then
                // thread rows, then their group links, then destinations, list and pinned rows,
                // banner data and the info row.
                daoRegistry.transform27.insert(merchants)
                val userInsert = ModelInsertionAdapter(db, 23)
                // Users are written one at a time through an adapter built for this call. An empty
                // list writes nothing.
                users.forEach { userInsert.insert(it) }
                // insertVoucherLabel is a suspend call that asks for its own write transaction.
                // Because the database is already in the transaction opened by withTransaction, it
                // runs within that transaction instead of committing separately.
                voucherLabels.forEach { voucherLabelStore.insertVoucherLabel(it) }
                daoRegistry.transform22.insert(threadEntities)
                // Main and secondary group links are concatenated and inserted in a single call.
                daoRegistry.transform25.insert(mainGroupLinks + groupLinks)
                // The callable is invoked directly, so the destination writes run on this
                // coroutine inside the surrounding transaction rather than being scheduled
                // elsewhere.
                ReplaceAllTransactionCallable(destinationStore, destinations, destinationUrls, explorationDefinitions, topDisplays, criteriaEntities, 1).call()
                // getCriteriaThreadList inner-joins list rows to threads, so a list row appears
                // only if its thread row is stored too. A thread that also has a pinned row for
                // the same hash is left out of that list.
                criteriaThreadInsertAdapter.insert(listEntities)
                criteriaPinnedInsertAdapter.insert(pinnedEntities)
                // Banner data goes through adapters built for this call: price comparison titles,
                // then banners, then products, then the list's banner links.
                RecordInsertionAdapter(db, 32, false).insert(priceComparisonTitles)
                RecordInsertionAdapter(db, 31, false).insert(banners)
                RecordInsertionAdapter(db, 33, false).insert(priceComparisonProducts)
                RecordInsertionAdapter(db, 30, false).insert(listBanners)
                // The info row is written only when one is supplied. A null criteriaInfo leaves
                // any stored info row unchanged.
                criteriaInfo?.let { criteriaInfoDao.insertAdapter.insert(it) }
            }
        }
    }

    /** Removes one thread from one criteria's list (statement 28), as a write transaction. */
    suspend fun deleteCriteriaThreadListEntry(criteriaHash: String, threadId: Long) {
        // Binds the criteria hash at 1 and the thread id at 2. Deleting a pair that is not stored
        // changes nothing and does not throw.
        CoroutinesRoom.execute(db, true, Callable {
            val _stmt = userQuery.acquire()
            _stmt.bindString(1, criteriaHash)
            _stmt.bindLong(2, threadId)
            try {
                db.beginTransaction()
                try {
                    _stmt.executeUpdateDelete()
                    db.setTransactionSuccessful()
                } finally {
                    db.endTransaction()
                }
            } finally {
                userQuery.release(_stmt)
            }
        })
    }

    /** Adds (or replaces) one thread's row in one criteria's list, as a write transaction. */
    suspend fun insertCriteriaThreadListEntry(entry: CriteriaThreadListEntity) {
        // The explicit transaction runs inside the write transaction that CoroutinesRoom.execute
        // provides, so the row is committed only if the insert does not throw.
        CoroutinesRoom.execute(db, true, Callable {
            db.beginTransaction()
            try {
                criteriaThreadInsertAdapter.insert(entry)
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        })
    }

    /**
     * Emits the list for one criteria hash ordered by sort value, highest first, and emits again
     * after any write to the listed tables. Those tables include the users, merchants, reminders
     * and voucher labels attached to each row. The hash is bound twice because it appears in both
     * the outer WHERE and the pinned subquery.
     */
    fun getCriteriaThreadList(criteriaHash: String): Flow<List<ThreadFromCriteriaThreadList>> {
        // The subquery drops every thread that has a pinned row for the same hash, so a pinned
        // thread never appears in this list.
        val _statement = RoomSQLiteQuery.acquire(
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
        _statement.bindString(1, criteriaHash)
        _statement.bindString(2, criteriaHash)
        return CoroutinesRoom.createFlow(
            db,
            true,
            arrayOf(
                "users", "merchants", "thread_reminders", "voucher_label",
                "criteria_thread_list", "threads", "criteria_pinned_thread"
            ),
            object : Callable<List<ThreadFromCriteriaThreadList>> {
                // The query and the four relation loads share one transaction, so the joined rows
                // and their related entities come from the same state.
                override fun call(): List<ThreadFromCriteriaThreadList> {
                    db.beginTransaction()
                    try {
                        val _cursor = query(db, _statement, true, null)
                        try {
                            val _cursorIndexOfCriteriaThreadList_CriteriaHash = getColumnIndexOrThrow(_cursor, "criteria_thread_list_criteria_hash")
                            val _cursorIndexOfCriteriaThreadList_ThreadId = getColumnIndexOrThrow(_cursor, "criteria_thread_list_thread_id")
                            val _cursorIndexOfCriteriaThreadList_SortValue = getColumnIndexOrThrow(_cursor, "criteria_thread_list_sort_value")
                            val _cursorIndexOfCriteriaThreadList_DisplayDateInMilliseconds = getColumnIndexOrThrow(_cursor, "criteria_thread_list_display_date_in_milliseconds")
                            val _cursorIndexOfCriteriaThreadList_ThreadUtm = getColumnIndexOrThrow(_cursor, "criteria_thread_list_thread_utm")
                            val _cursorIndexOfCriteriaThreadList_TrackingPixelUrl = getColumnIndexOrThrow(_cursor, "criteria_thread_list_tracking_pixel_url")
                            val _cursorIndexOfCriteriaThreadList_WelrezoRecommendationId = getColumnIndexOrThrow(_cursor, "criteria_thread_list_welrezo_recommendation_id")
                            val _cursorIndexOfThread_Id = getColumnIndexOrThrow(_cursor, "threads_id")
                            val _cursorIndexOfThread_MainGroupId = getColumnIndexOrThrow(_cursor, "threads_main_group_id")
                            val _cursorIndexOfThread_MerchantId = getColumnIndexOrThrow(_cursor, "threads_merchant_id")
                            val _cursorIndexOfThread_TypeId = getColumnIndexOrThrow(_cursor, "threads_type")
                            val _cursorIndexOfThread_UserId = getColumnIndexOrThrow(_cursor, "threads_user_id")
                            val _cursorIndexOfThread_AreShippingCostsFree = getColumnIndexOrThrow(_cursor, "threads_is_shipping_free")
                            val _cursorIndexOfThread_CanVote = getColumnIndexOrThrow(_cursor, "threads_can_vote")
                            val _cursorIndexOfThread_Code = getColumnIndexOrThrow(_cursor, "threads_code")
                            val _cursorIndexOfThread_CommentCount = getColumnIndexOrThrow(_cursor, "threads_comment_count")
                            val _cursorIndexOfThread_ThreadUrl = getColumnIndexOrThrow(_cursor, "threads_thread_url")
                            val _cursorIndexOfThread_Discount = getColumnIndexOrThrow(_cursor, "threads_discount")
                            val _cursorIndexOfThread_DisplayPriceAsFree = getColumnIndexOrThrow(_cursor, "threads_display_price_as_free")
                            val _cursorIndexOfThread_DisplayUpdatePending = getColumnIndexOrThrow(_cursor, "threads_display_update_pending")
                            val _cursorIndexOfThread_Editable = getColumnIndexOrThrow(_cursor, "threads_editable")
                            val _cursorIndexOfThread_EventCount = getColumnIndexOrThrow(_cursor, "threads_event_count")
                            val _cursorIndexOfThread_ExpirationDate = getColumnIndexOrThrow(_cursor, "threads_expiration_date")
                            val _cursorIndexOfThread_Expired = getColumnIndexOrThrow(_cursor, "threads_expired")
                            val _cursorIndexOfThread_Featured = getColumnIndexOrThrow(_cursor, "threads_featured")
                            val _cursorIndexOfThread_FeedItemDate = getColumnIndexOrThrow(_cursor, "threads_feed_item_date")
                            val _cursorIndexOfThread_GroupCount = getColumnIndexOrThrow(_cursor, "threads_group_count")
                            val _cursorIndexOfThread_GroupDisplaySummary = getColumnIndexOrThrow(_cursor, "threads_group_display_summary")
                            val _cursorIndexOfThread_HotDate = getColumnIndexOrThrow(_cursor, "threads_hot_date")
                            val _cursorIndexOfThread_IconDetailUrl = getColumnIndexOrThrow(_cursor, "threads_icon_detail_url")
                            val _cursorIndexOfThread_IconListUrl = getColumnIndexOrThrow(_cursor, "threads_icon_list_url")
                            val _cursorIndexOfThread_IsFreeShippingVoucher = getColumnIndexOrThrow(_cursor, "threads_is_free_shipping_voucher")
                            val _cursorIndexOfThread_IsHot = getColumnIndexOrThrow(_cursor, "threads_is_hot")
                            val _cursorIndexOfThread_IsNsfw = getColumnIndexOrThrow(_cursor, "threads_is_nsfw")
                            val _cursorIndexOfThread_IsSuperHot = getColumnIndexOrThrow(_cursor, "threads_is_super_hot")
                            val _cursorIndexOfThread_IsTrending = getColumnIndexOrThrow(_cursor, "threads_is_trending")
                            val _cursorIndexOfThread_ProductUrl = getColumnIndexOrThrow(_cursor, "threads_product_url")
                            val _cursorIndexOfThread_Local = getColumnIndexOrThrow(_cursor, "threads_local")
                            val _cursorIndexOfThread_NextBestPrice = getColumnIndexOrThrow(_cursor, "threads_next_best_price")
                            val _cursorIndexOfThread_NextBestPriceDisplay = getColumnIndexOrThrow(_cursor, "threads_next_best_price_display")
                            val _cursorIndexOfThread_Origin = getColumnIndexOrThrow(_cursor, "threads_origin")
                            val _cursorIndexOfThread_PercentageOff = getColumnIndexOrThrow(_cursor, "threads_percentage_off")
                            val _cursorIndexOfThread_PercentageOffDisplay = getColumnIndexOrThrow(_cursor, "threads_percentage_off_display")
                            val _cursorIndexOfThread_PreviousVote = getColumnIndexOrThrow(_cursor, "threads_previous_vote")
                            val _cursorIndexOfThread_Price = getColumnIndexOrThrow(_cursor, "threads_price")
                            val _cursorIndexOfThread_PriceDisplay = getColumnIndexOrThrow(_cursor, "threads_price_display")
                            val _cursorIndexOfThread_PriceDiscount = getColumnIndexOrThrow(_cursor, "threads_price_discount")
                            val _cursorIndexOfThread_PriceDiscountDisplay = getColumnIndexOrThrow(_cursor, "threads_price_discount_display")
                            val _cursorIndexOfThread_PriceOff = getColumnIndexOrThrow(_cursor, "threads_price_off")
                            val _cursorIndexOfThread_PriceOffDisplay = getColumnIndexOrThrow(_cursor, "threads_price_off_display")
                            val _cursorIndexOfThread_Saved = getColumnIndexOrThrow(_cursor, "threads_saved")
                            val _cursorIndexOfThread_SavedAt = getColumnIndexOrThrow(_cursor, "threads_saved_at")
                            val _cursorIndexOfThread_ShareableUrl = getColumnIndexOrThrow(_cursor, "threads_shareable_url")
                            val _cursorIndexOfThread_ShippingCosts = getColumnIndexOrThrow(_cursor, "threads_shipping_price")
                            val _cursorIndexOfThread_ShippingCostsDisplay = getColumnIndexOrThrow(_cursor, "threads_shipping_price_display")
                            val _cursorIndexOfThread_ShowBumpedStatus = getColumnIndexOrThrow(_cursor, "threads_show_bumped_status")
                            val _cursorIndexOfThread_StartDate = getColumnIndexOrThrow(_cursor, "threads_start_date")
                            val _cursorIndexOfThread_Status = getColumnIndexOrThrow(_cursor, "threads_status")
                            val _cursorIndexOfThread_Submitted = getColumnIndexOrThrow(_cursor, "threads_submitted")
                            val _cursorIndexOfThread_SyncDate = getColumnIndexOrThrow(_cursor, "threads_sync_date")
                            val _cursorIndexOfThread_TemperatureLevel = getColumnIndexOrThrow(_cursor, "threads_temperature_level")
                            val _cursorIndexOfThread_TemperatureRating = getColumnIndexOrThrow(_cursor, "threads_temperature_rating")
                            val _cursorIndexOfThread_Title = getColumnIndexOrThrow(_cursor, "threads_title")
                            val _cursorIndexOfThread_TitlePrefixTag = getColumnIndexOrThrow(_cursor, "threads_title_prefix_tag")
                            val _cursorIndexOfThread_Updated = getColumnIndexOrThrow(_cursor, "threads_updated")
                            val _cursorIndexOfThread_AffiliatedProductUrl = getColumnIndexOrThrow(_cursor, "threads_affiliated_product_url")
                            val _cursorIndexOfThread_IsVerified = getColumnIndexOrThrow(_cursor, "threads_is_verified")
                            val _cursorIndexOfThread_VoucherLabelId = getColumnIndexOrThrow(_cursor, "threads_voucher_label_id")
                            val _cursorIndexOfThread_HtmlStrippedDescription = getColumnIndexOrThrow(_cursor, "threads_html_stripped_description")
                            // Keys are collected in maps whose values start as null. The loaders
                            // replace a null only when the related row exists, so a thread whose
                            // user, merchant, reminder or label is missing gets null for it.
                            // Repeated ids collapse to one key, so each related row is fetched
                            // only once.
                            val _collectionUser = HashMap<Long, UserLight?>()
                            val _collectionMerchant = HashMap<Long, MerchantEntity?>()
                            val _collectionThreadReminder = HashMap<Long, ThreadReminderEntity?>()
                            val _collectionVoucherLabel = HashMap<String, VoucherLabelEntity?>()
                            // The first pass reads only ids.
                            while (_cursor.moveToNext()) {
                                _collectionUser[_cursor.getLong(_cursorIndexOfThread_UserId)] = null
                                _collectionMerchant[_cursor.getLong(_cursorIndexOfThread_MerchantId)] = null
                                // Reminders are keyed by the thread's own id.
                                _collectionThreadReminder[_cursor.getLong(_cursorIndexOfThread_Id)] = null
                                // A thread without a voucher label adds no key, which keeps null
                                // out of the IN list that the label loader binds.
                                if (!_cursor.isNull(_cursorIndexOfThread_VoucherLabelId)) {
                                    _collectionVoucherLabel[_cursor.getString(_cursorIndexOfThread_VoucherLabelId)] = null
                                }
                            }
                            // Rewinds so that the second loop starts again from the first row.
                            _cursor.moveToPosition(-1)
                            // Each loader runs one batched query, or a few chunked queries when
                            // there are more than 999 keys, instead of one query per row.
                            loadUsers(this@ThreadListDao, _collectionUser)
                            loadMerchants(this@ThreadListDao, _collectionMerchant)
                            loadThreadReminders(this@ThreadListDao, _collectionThreadReminder)
                            loadVoucherLabels(this@ThreadListDao, _collectionVoucherLabel)
                            // Presized to the row count. Each row yields exactly one result, in
                            // the query's sort order.
                            val _result = ArrayList<ThreadFromCriteriaThreadList>(_cursor.count)
                            while (_cursor.moveToNext()) {
                                // Nullable columns are checked with isNull before they are read.
                                // Integer columns mapped to booleans read any nonzero value as
                                // true.
                                val _tmpCriteria = CriteriaThreadListEntity(_cursor.getString(_cursorIndexOfCriteriaThreadList_CriteriaHash), _cursor.getLong(_cursorIndexOfCriteriaThreadList_ThreadId), _cursor.getString(_cursorIndexOfCriteriaThreadList_SortValue), _cursor.getLong(_cursorIndexOfCriteriaThreadList_DisplayDateInMilliseconds), if (_cursor.isNull(_cursorIndexOfCriteriaThreadList_ThreadUtm)) null else _cursor.getString(_cursorIndexOfCriteriaThreadList_ThreadUtm), if (_cursor.isNull(_cursorIndexOfCriteriaThreadList_TrackingPixelUrl)) null else _cursor.getString(_cursorIndexOfCriteriaThreadList_TrackingPixelUrl), if (_cursor.isNull(_cursorIndexOfCriteriaThreadList_WelrezoRecommendationId)) null else _cursor.getString(_cursorIndexOfCriteriaThreadList_WelrezoRecommendationId))
                                val _tmpThread = ThreadEntity(_cursor.getLong(_cursorIndexOfThread_Id), _cursor.getLong(_cursorIndexOfThread_MainGroupId), _cursor.getLong(_cursorIndexOfThread_MerchantId), _cursor.getLong(_cursorIndexOfThread_TypeId), _cursor.getLong(_cursorIndexOfThread_UserId), _cursor.getInt(_cursorIndexOfThread_AreShippingCostsFree) != 0, _cursor.getInt(_cursorIndexOfThread_CanVote) != 0, if (_cursor.isNull(_cursorIndexOfThread_Code)) null else _cursor.getString(_cursorIndexOfThread_Code), _cursor.getInt(_cursorIndexOfThread_CommentCount), _cursor.getString(_cursorIndexOfThread_ThreadUrl), if (_cursor.isNull(_cursorIndexOfThread_Discount)) null else _cursor.getString(_cursorIndexOfThread_Discount), _cursor.getInt(_cursorIndexOfThread_DisplayPriceAsFree) != 0, _cursor.getInt(_cursorIndexOfThread_DisplayUpdatePending) != 0, _cursor.getInt(_cursorIndexOfThread_Editable) != 0, _cursor.getInt(_cursorIndexOfThread_EventCount), _cursor.getLong(_cursorIndexOfThread_ExpirationDate), _cursor.getInt(_cursorIndexOfThread_Expired) != 0, _cursor.getLong(_cursorIndexOfThread_Featured), _cursor.getLong(_cursorIndexOfThread_FeedItemDate), _cursor.getInt(_cursorIndexOfThread_GroupCount), if (_cursor.isNull(_cursorIndexOfThread_GroupDisplaySummary)) null else _cursor.getString(_cursorIndexOfThread_GroupDisplaySummary), _cursor.getLong(_cursorIndexOfThread_HotDate), if (_cursor.isNull(_cursorIndexOfThread_IconDetailUrl)) null else _cursor.getString(_cursorIndexOfThread_IconDetailUrl), if (_cursor.isNull(_cursorIndexOfThread_IconListUrl)) null else _cursor.getString(_cursorIndexOfThread_IconListUrl), _cursor.getInt(_cursorIndexOfThread_IsFreeShippingVoucher) != 0, _cursor.getInt(_cursorIndexOfThread_IsHot) != 0, _cursor.getInt(_cursorIndexOfThread_IsNsfw) != 0, _cursor.getInt(_cursorIndexOfThread_IsSuperHot) != 0, _cursor.getInt(_cursorIndexOfThread_IsTrending) != 0, if (_cursor.isNull(_cursorIndexOfThread_ProductUrl)) null else _cursor.getString(_cursorIndexOfThread_ProductUrl), _cursor.getInt(_cursorIndexOfThread_Local) != 0, if (_cursor.isNull(_cursorIndexOfThread_NextBestPrice)) null else _cursor.getString(_cursorIndexOfThread_NextBestPrice), if (_cursor.isNull(_cursorIndexOfThread_NextBestPriceDisplay)) null else _cursor.getString(_cursorIndexOfThread_NextBestPriceDisplay), if (_cursor.isNull(_cursorIndexOfThread_Origin)) null else _cursor.getString(_cursorIndexOfThread_Origin), if (_cursor.isNull(_cursorIndexOfThread_PercentageOff)) null else _cursor.getString(_cursorIndexOfThread_PercentageOff), if (_cursor.isNull(_cursorIndexOfThread_PercentageOffDisplay)) null else _cursor.getString(_cursorIndexOfThread_PercentageOffDisplay), _cursor.getInt(_cursorIndexOfThread_PreviousVote), if (_cursor.isNull(_cursorIndexOfThread_Price)) null else _cursor.getString(_cursorIndexOfThread_Price), if (_cursor.isNull(_cursorIndexOfThread_PriceDisplay)) null else _cursor.getString(_cursorIndexOfThread_PriceDisplay), if (_cursor.isNull(_cursorIndexOfThread_PriceDiscount)) null else _cursor.getString(_cursorIndexOfThread_PriceDiscount), if (_cursor.isNull(_cursorIndexOfThread_PriceDiscountDisplay)) null else _cursor.getString(_cursorIndexOfThread_PriceDiscountDisplay), if (_cursor.isNull(_cursorIndexOfThread_PriceOff)) null else _cursor.getString(_cursorIndexOfThread_PriceOff), if (_cursor.isNull(_cursorIndexOfThread_PriceOffDisplay)) null else _cursor.getString(_cursorIndexOfThread_PriceOffDisplay), _cursor.getInt(_cursorIndexOfThread_Saved) != 0, _cursor.getLong(_cursorIndexOfThread_SavedAt), _cursor.getString(_cursorIndexOfThread_ShareableUrl), if (_cursor.isNull(_cursorIndexOfThread_ShippingCosts)) null else _cursor.getString(_cursorIndexOfThread_ShippingCosts), if (_cursor.isNull(_cursorIndexOfThread_ShippingCostsDisplay)) null else _cursor.getString(_cursorIndexOfThread_ShippingCostsDisplay), _cursor.getInt(_cursorIndexOfThread_ShowBumpedStatus) != 0, _cursor.getLong(_cursorIndexOfThread_StartDate), _cursor.getString(_cursorIndexOfThread_Status), _cursor.getLong(_cursorIndexOfThread_Submitted), _cursor.getLong(_cursorIndexOfThread_SyncDate), if (_cursor.isNull(_cursorIndexOfThread_TemperatureLevel)) null else _cursor.getString(_cursorIndexOfThread_TemperatureLevel), _cursor.getInt(_cursorIndexOfThread_TemperatureRating), _cursor.getString(_cursorIndexOfThread_Title), if (_cursor.isNull(_cursorIndexOfThread_TitlePrefixTag)) null else _cursor.getString(_cursorIndexOfThread_TitlePrefixTag), _cursor.getLong(_cursorIndexOfThread_Updated), if (_cursor.isNull(_cursorIndexOfThread_AffiliatedProductUrl)) null else _cursor.getString(_cursorIndexOfThread_AffiliatedProductUrl), _cursor.getInt(_cursorIndexOfThread_IsVerified) != 0, if (_cursor.isNull(_cursorIndexOfThread_VoucherLabelId)) null else _cursor.getString(_cursorIndexOfThread_VoucherLabelId), if (_cursor.isNull(_cursorIndexOfThread_HtmlStrippedDescription)) null else _cursor.getString(_cursorIndexOfThread_HtmlStrippedDescription))
                                // The label key needs the same null check used while collecting
                                // keys. A null key gives a null label without a map lookup.
                                val _tmpVoucherLabelKey = if (_cursor.isNull(_cursorIndexOfThread_VoucherLabelId)) null else _cursor.getString(_cursorIndexOfThread_VoucherLabelId)
                                // Each result combines the list row, the thread row and the four
                                // looked-up entities, any of which may be null.
                                _result.add(ThreadFromCriteriaThreadList(_tmpCriteria, _tmpThread,
                                    _collectionUser[_cursor.getLong(_cursorIndexOfThread_UserId)],
                                    _collectionMerchant[_cursor.getLong(_cursorIndexOfThread_MerchantId)],
                                    _collectionThreadReminder[_cursor.getLong(_cursorIndexOfThread_Id)],
                                    if (_tmpVoucherLabelKey == null) null else _collectionVoucherLabel[_tmpVoucherLabelKey]))
                            }
                            db.setTransactionSuccessful()
                            return _result
                        } finally {
                            _cursor.close()
                        }
                    } finally {
                        db.endTransaction()
                    }
                }

                // The statement is bound once and reused on every rerun of the flow, so it goes
                // back to the pool only when this callable is garbage-collected.
                protected fun finalize() {
                    _statement.release()
                }
            }
        )
    }

    /**
     * Each loader here takes a map of ids to null values. It runs one SELECT with an IN list over
     * the keys and stores the entity for each found row under its key, leaving missing ids null.
     */
    companion object {

        // Fills the entries of the map whose keys are found in the table; large key sets are fetched in chunks.
        fun loadMerchants(dao: ThreadListDao, map: HashMap<Long, MerchantEntity?>) {
            val keys = map.keys
            if (keys.isEmpty()) return

            // Above 999 keys, recursiveFetchHashMap splits the map into smaller maps and calls
            // loadMerchants on each one. The flag is false because each value is a single entity,
            // not a list.
            if (map.size > 999) {
                recursiveFetchHashMap(map, false) { loadMerchants(dao, it) }
                return
            }

            val sb = StringBuilder("SELECT `merchants_id`,`merchants_description`," +
                "`merchants_description_without_line_breaks`,`merchants_external_url`," +
                "`merchants_hero_banner_smartphone_url`,`merchants_hero_banner_tablet_url`," +
                "`merchants_icon_detail_uri`,`merchants_icon_list_uri`,`merchants_name`," +
                "`merchants_pepper_url`,`merchants_url_name` FROM `merchants` WHERE `merchants_id` IN (")
            // For example, keys {4, 8} give IN (?,?) and paramCount 2. The ids are then bound at
            // positions 1 and 2 in the key set's iteration order.
            val paramCount = keys.size.also { appendPlaceholders(sb, it); sb.append(")") }
            val sql = sb.toString()
            val roomSQLiteQuery = RoomSQLiteQuery.acquire(sql, paramCount)
            var i = 1
            for (k in keys) {
                roomSQLiteQuery.bindLong(i, k)
                i++
            }
            // Runs on the DAO's database. The cursor is used without copying, and no cancellation
            // signal is passed.
            val cursor = query(dao.db, roomSQLiteQuery, false, null)
            try {
                // getColumnIndex returns -1 instead of throwing when the column is absent. In that
                // case nothing is read and every entry stays null.
                val idIndex = getColumnIndex(cursor, "merchants_id")
                if (idIndex == -1) return
                while (cursor.moveToNext()) {
                    val key = cursor.getLong(idIndex)
                    // Rows whose id is not a key are ignored.
                    if (map.containsKey(key)) {
                        // Columns are read by position in the SELECT order, so a column added to
                        // the SELECT needs a matching argument at the same index. Description,
                        // description without line breaks, name and url name are read without null
                        // checks.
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
                        // This only replaces the value of an existing key, so the key set bound
                        // above stays unchanged.
                        map[key] = value
                    }
                }
            } finally {
                cursor.close()
            }
        }

        /**
         * Uses the same batching as loadMerchants, keyed by thread id. Each thread that has a
         * reminder row gets that row, and the others stay null.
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
                        // Positions 0, 1 and 3 are read as longs and position 7 as an int. The
                        // title at position 2 is read without a null check.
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
         * Uses the same batching as loadMerchants and builds a UserLight for each users row that
         * is found.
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
                        // The stored title style text becomes a TitleStyle through
                        // findByNameOrNull, which receives null when the column is null.
                        val titleStyle = TitleStyle.findByNameOrNull(titleStyleStr)
                        // Booleans are stored as integers, and any nonzero value reads as true.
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
         * Uses the same batching as the other loaders, but the keys are voucher label id strings,
         * so they are bound with bindString and matched with getString.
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
                        // Position 0 is the same voucher_label_id column that supplies the map
                        // key. Here its text is converted into a LabelType.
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
                        // The label text at position 1 is read without a null check.
                        map[key] = VoucherLabelEntity(voucherLabelType, cursor.getString(1))
                    }
                }
            } finally {
                cursor.close()
            }
        }
    }
}
