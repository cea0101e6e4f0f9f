/*
 * Runs one prepared Room query as a Callable and turns its cursor into either a single count or a
 * list of ThreadFromCriteriaThreadList rows with their related records attached. The kind fixed at
 * construction picks the path: 0 reads one int, and any other value goes through loadThreads.
 * loadThreads walks the same cursor twice inside one transaction. The first pass gathers the
 * distinct user, merchant, thread and voucher-label keys, ThreadListDao's load functions are then
 * handed those maps, and the second pass builds one item per row from the columns and the map
 * entries. The query is released at the end of call for kind 0, and from finalize for kinds 1 and
 * 2.
 */
package app.database2

import app.entity.CriteriaThreadListEntity
import app.entity.MerchantEntity
import app.entity.ThreadEntity
import app.entity.ThreadReminderEntity
import app.entity.VoucherLabelEntity
import app.model2.ThreadFromCriteriaThreadList
import app.model2.UserLight
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.room.RoomSQLiteQuery
import java.util.concurrent.Callable

/**
 * Wraps one prepared query and the DAO whose db it runs against. kind decides both what call
 * returns and whether finalize releases the query, so the same instance should not be reused for a
 * different kind.
 */
class ThreadListLoader(
    val repository: ThreadListDao,
    val query: RoomSQLiteQuery,
    val kind: Int
) : Callable<Any?> {

    /**
     * Returns a boxed Integer for kind 0 and a List for every other kind, which is why the
     * declared type is Any?; callers must cast according to the kind they built the loader with.
     */
    override fun call(): Any? {
        return when (kind) {
            0 -> {
                // Count path, run without a transaction: the result is the first column of the
                // first row read as an int. An empty cursor gives 0 rather than null, so callers
                // always receive a number.
                val count = with(repository) {
                    val cursor = query(db, query, false, null)
                    try {
                        if (cursor.moveToFirst()) {
                            val value = cursor.getInt(0)
                            Integer.valueOf(value)
                        } else {
                            Integer.valueOf(0)
                        }
                    } finally {
                        // Closing the cursor and releasing the query happen in finally, so they
                        // run even if getInt throws. After one call the query is released, so a
                        // kind 0 loader supports a single call.
                        cursor.close()
                        query.release()
                    }
                }
                count
            }

            else -> loadThreads()
        }
    }

    /** Reads the joined thread rows in a transaction and attaches their users, merchants, reminders and voucher labels. */
    private fun loadThreads(): List<Any?> {
        // with(repository) gives direct access to db for the helper calls and the transaction
        // below.
        with(repository) {
            // The transaction keeps the thread rows and the four related-record loads on one
            // consistent view of the database, since they are separate reads issued one after
            // another.
            db.beginTransaction()
            try {
                // use closes the cursor when the block exits, normally or by exception, and that
                // happens before the finally below ends the transaction.
                return query(db, query, true, null).use { cursor ->
                    val iKey = getColumnIndexOrThrow(cursor, "criteria_thread_list_criteria_hash")
                    // This is the thread id stored on the criteria list row, separate from
                    // threads_id below. The two are read into different entities and only
                    // threads_id is used as the reminder key.
                    val iThreadId = getColumnIndexOrThrow(cursor, "criteria_thread_list_thread_id")
                    val iSortValue = getColumnIndexOrThrow(cursor, "criteria_thread_list_sort_value")
                    val iDisplayDateInMilliseconds = getColumnIndexOrThrow(cursor, "criteria_thread_list_display_date_in_milliseconds")
                    val iThreadUtm = getColumnIndexOrThrow(cursor, "criteria_thread_list_thread_utm")
                    val iTrackingPixelUrl = getColumnIndexOrThrow(cursor, "criteria_thread_list_tracking_pixel_url")
                    val iWelrezoId = getColumnIndexOrThrow(cursor, "criteria_thread_list_welrezo_recommendation_id")
                    // The trailing underscore separates the threads table's own id from iThreadId
                    // above. Both passes key reminders by this column, so they must read the same
                    // one.
                    val iThreadId_ = getColumnIndexOrThrow(cursor, "threads_id")
                    val iMainGroupId = getColumnIndexOrThrow(cursor, "threads_main_group_id")
                    val iMerchantId = getColumnIndexOrThrow(cursor, "threads_merchant_id")
                    val iThreadsType = getColumnIndexOrThrow(cursor, "threads_type")
                    val iUserId = getColumnIndexOrThrow(cursor, "threads_user_id")
                    val iIsShippingFree = getColumnIndexOrThrow(cursor, "threads_is_shipping_free")
                    val iCanVote = getColumnIndexOrThrow(cursor, "threads_can_vote")
                    val iThreadsCode = getColumnIndexOrThrow(cursor, "threads_code")
                    val iCommentCount = getColumnIndexOrThrow(cursor, "threads_comment_count")
                    val iThreadUrl = getColumnIndexOrThrow(cursor, "threads_thread_url")
                    val iDiscount = getColumnIndexOrThrow(cursor, "threads_discount")
                    val iDisplayPriceAsFree = getColumnIndexOrThrow(cursor, "threads_display_price_as_free")
                    val iDisplayUpdatePending = getColumnIndexOrThrow(cursor, "threads_display_update_pending")
                    val iEditable = getColumnIndexOrThrow(cursor, "threads_editable")
                    val iEventCount = getColumnIndexOrThrow(cursor, "threads_event_count")
                    val iExpirationDate = getColumnIndexOrThrow(cursor, "threads_expiration_date")
                    val iExpired = getColumnIndexOrThrow(cursor, "threads_expired")
                    val iFeatured = getColumnIndexOrThrow(cursor, "threads_featured")
                    val iFeedItemDate = getColumnIndexOrThrow(cursor, "threads_feed_item_date")
                    val iGroupCount = getColumnIndexOrThrow(cursor, "threads_group_count")
                    val iGroupDisplaySummary = getColumnIndexOrThrow(cursor, "threads_group_display_summary")
                    val iHotDate = getColumnIndexOrThrow(cursor, "threads_hot_date")
                    val iIconDetailUrl = getColumnIndexOrThrow(cursor, "threads_icon_detail_url")
                    val iIconListUrl = getColumnIndexOrThrow(cursor, "threads_icon_list_url")
                    val iIsFreeShippingVoucher = getColumnIndexOrThrow(cursor, "threads_is_free_shipping_voucher")
                    val iIsHot = getColumnIndexOrThrow(cursor, "threads_is_hot")
                    val iIsNsfw = getColumnIndexOrThrow(cursor, "threads_is_nsfw")
                    val iIsSuperHot = getColumnIndexOrThrow(cursor, "threads_is_super_hot")
                    val iIsTrending = getColumnIndexOrThrow(cursor, "threads_is_trending")
                    val iProductUrl = getColumnIndexOrThrow(cursor, "threads_product_url")
                    val iLocal = getColumnIndexOrThrow(cursor, "threads_local")
                    val iNextBestPrice = getColumnIndexOrThrow(cursor, "threads_next_best_price")
                    val iNextBestPriceDisplay = getColumnIndexOrThrow(cursor, "threads_next_best_price_display")
                    val iOrigin = getColumnIndexOrThrow(cursor, "threads_origin")
                    val iPercentageOff = getColumnIndexOrThrow(cursor, "threads_percentage_off")
                    val iPercentageOffDisplay = getColumnIndexOrThrow(cursor, "threads_percentage_off_display")
                    val iPreviousVote = getColumnIndexOrThrow(cursor, "threads_previous_vote")
                    val iPrice = getColumnIndexOrThrow(cursor, "threads_price")
                    val iPriceDisplay = getColumnIndexOrThrow(cursor, "threads_price_display")
                    val iPriceDiscount = getColumnIndexOrThrow(cursor, "threads_price_discount")
                    val iPriceDiscountDisplay = getColumnIndexOrThrow(cursor, "threads_price_discount_display")
                    val iPriceOff = getColumnIndexOrThrow(cursor, "threads_price_off")
                    val iPriceOffDisplay = getColumnIndexOrThrow(cursor, "threads_price_off_display")
                    val iSaved = getColumnIndexOrThrow(cursor, "threads_saved")
                    val iSavedAt = getColumnIndexOrThrow(cursor, "threads_saved_at")
                    val iShareableUrl = getColumnIndexOrThrow(cursor, "threads_shareable_url")
                    val iShippingPrice = getColumnIndexOrThrow(cursor, "threads_shipping_price")
                    val iShippingPriceDisplay = getColumnIndexOrThrow(cursor, "threads_shipping_price_display")
                    val iShowBumpedStatus = getColumnIndexOrThrow(cursor, "threads_show_bumped_status")
                    val iStartDate = getColumnIndexOrThrow(cursor, "threads_start_date")
                    val iStatus = getColumnIndexOrThrow(cursor, "threads_status")
                    val iSubmitted = getColumnIndexOrThrow(cursor, "threads_submitted")
                    val iSyncDate = getColumnIndexOrThrow(cursor, "threads_sync_date")
                    val iTemperatureLevel = getColumnIndexOrThrow(cursor, "threads_temperature_level")
                    val iTemperatureRating = getColumnIndexOrThrow(cursor, "threads_temperature_rating")
                    val iTitle = getColumnIndexOrThrow(cursor, "threads_title")
                    val iTitlePrefixTag = getColumnIndexOrThrow(cursor, "threads_title_prefix_tag")
                    val iUpdated = getColumnIndexOrThrow(cursor, "threads_updated")
                    val iAffiliatedProductUrl = getColumnIndexOrThrow(cursor, "threads_affiliated_product_url")
                    val iIsVerified = getColumnIndexOrThrow(cursor, "threads_is_verified")
                    // Voucher label ids are strings and may be null, unlike the long user,
                    // merchant and thread keys.
                    val iVoucherLabelId = getColumnIndexOrThrow(cursor, "threads_voucher_label_id")
                    val iHtmlStrippedDescription = getColumnIndexOrThrow(cursor, "threads_html_stripped_description")

                    // Each map starts with a null value per key. Because put replaces an existing
                    // key, repeated ids collapse: rows with user ids 5, 5 and 9 leave keys {5, 9},
                    // so each related record is looked up once however many rows share it.
                    val users = HashMap<Long, UserLight?>()
                    val merchants = HashMap<Long, MerchantEntity?>()
                    val reminders = HashMap<Long, ThreadReminderEntity?>()
                    val labels = HashMap<String, VoucherLabelEntity?>()

                    // First pass: only keys are collected here, no entities are built.
                    while (cursor.moveToNext()) {
                        val userId = cursor.getLong(iUserId)
                        users.put(userId, null)
                        val merchantId = cursor.getLong(iMerchantId)
                        merchants.put(merchantId, null)
                        val threadId = cursor.getLong(iThreadId_)
                        reminders.put(threadId, null)

                        // Rows with a null label id add no key, so the labels map holds only real
                        // ids.
                        val labelId =
                            if (cursor.isNull(iVoucherLabelId)) null else cursor.getString(iVoucherLabelId)
                        if (labelId != null) {
                            labels.put(labelId, null)
                        }
                    }

                    // The first loop leaves the cursor past its last row. Moving to -1 puts it
                    // before the first row, so the next moveToNext lands on row 0; without this
                    // the second loop would read nothing and return an empty list.
                    cursor.moveToPosition(-1)
                    // All four lookups run after the first pass and before any item is built, so
                    // each map has every key the second pass will look up. The maps are passed in
                    // and read back afterward, and a key still holding null later yields null for
                    // that row.
                    ThreadListDao.loadUsers(repository, users)
                    ThreadListDao.loadMerchants(repository, merchants)
                    ThreadListDao.loadThreadReminders(repository, reminders)
                    ThreadListDao.loadVoucherLabels(repository, labels)

                    // Capacity is preset to the row count. Items are added in cursor order, so the
                    // list keeps the query's ordering.
                    val _result = ArrayList<ThreadFromCriteriaThreadList>(cursor.count)
                    while (cursor.moveToNext()) {
                        val _item: ThreadFromCriteriaThreadList
                        // Nullable text columns are checked with isNull first, so a SQL NULL
                        // becomes a Kotlin null instead of going through getString. criteriaHash,
                        // sortValue and the long columns are read without that check.
                        val criteriaThreadList = CriteriaThreadListEntity(
                            criteriaHash = cursor.getString(iKey),
                            threadId = cursor.getLong(iThreadId),
                            sortValue = cursor.getString(iSortValue),
                            displayDateInMilliseconds = cursor.getLong(iDisplayDateInMilliseconds),
                            threadUtm = if (cursor.isNull(iThreadUtm)) null else cursor.getString(
                                iThreadUtm
                            ),
                            trackingPixelUrl = if (cursor.isNull(iTrackingPixelUrl)) null else cursor.getString(
                                iTrackingPixelUrl
                            ),
                            welrezoRecommendationId = if (cursor.isNull(iWelrezoId)) null else cursor.getString(
                                iWelrezoId
                            )
                        )

                        // Boolean fields are stored as integers, and any nonzero value maps to
                        // true: 1 gives true, 0 gives false. Columns that may be NULL get an
                        // isNull guard, while threadUrl, shareableUrl, status and title are read
                        // directly.
                        val thread = ThreadEntity(
                            id = cursor.getLong(iThreadId_),
                            mainGroupId = cursor.getLong(iMainGroupId),
                            merchantId = cursor.getLong(iMerchantId),
                            typeId = cursor.getLong(iThreadsType),
                            userId = cursor.getLong(iUserId),
                            areShippingCostsFree = cursor.getInt(iIsShippingFree) != 0,
                            canVote = cursor.getInt(iCanVote) != 0,
                            code = if (cursor.isNull(iThreadsCode)) null else cursor.getString(
                                iThreadsCode
                            ),
                            commentCount = cursor.getInt(iCommentCount),
                            threadUrl = cursor.getString(iThreadUrl),
                            discount = if (cursor.isNull(iDiscount)) null else cursor.getString(
                                iDiscount
                            ),
                            displayPriceAsFree = cursor.getInt(iDisplayPriceAsFree) != 0,
                            displayUpdatePending = cursor.getInt(iDisplayUpdatePending) != 0,
                            editable = cursor.getInt(iEditable) != 0,
                            eventCount = cursor.getInt(iEventCount),
                            expirationDate = cursor.getLong(iExpirationDate),
                            expired = cursor.getInt(iExpired) != 0,
                            featured = cursor.getLong(iFeatured),
                            feedItemDate = cursor.getLong(iFeedItemDate),
                            groupCount = cursor.getInt(iGroupCount),
                            groupDisplaySummary = if (cursor.isNull(iGroupDisplaySummary)) null else cursor.getString(
                                iGroupDisplaySummary
                            ),
                            hotDate = cursor.getLong(iHotDate),
                            iconDetailUrl = if (cursor.isNull(iIconDetailUrl)) null else cursor.getString(
                                iIconDetailUrl
                            ),
                            iconListUrl = if (cursor.isNull(iIconListUrl)) null else cursor.getString(
                                iIconListUrl
                            ),
                            isFreeShippingVoucher = cursor.getInt(iIsFreeShippingVoucher) != 0,
                            isHot = cursor.getInt(iIsHot) != 0,
                            isNsfw = cursor.getInt(iIsNsfw) != 0,
                            isSuperHot = cursor.getInt(iIsSuperHot) != 0,
                            isTrending = cursor.getInt(iIsTrending) != 0,
                            productUrl = if (cursor.isNull(iProductUrl)) null else cursor.getString(
                                iProductUrl
                            ),
                            local = cursor.getInt(iLocal) != 0,
                            nextBestPrice = if (cursor.isNull(iNextBestPrice)) null else cursor.getString(
                                iNextBestPrice
                            ),
                            nextBestPriceDisplay = if (cursor.isNull(iNextBestPriceDisplay)) null else cursor.getString(
                                iNextBestPriceDisplay
                            ),
                            origin = if (cursor.isNull(iOrigin)) null else cursor.getString(iOrigin),
                            percentageOff = if (cursor.isNull(iPercentageOff)) null else cursor.getString(
                                iPercentageOff
                            ),
                            percentageOffDisplay = if (cursor.isNull(iPercentageOffDisplay)) null else cursor.getString(
                                iPercentageOffDisplay
                            ),
                            previousVote = cursor.getInt(iPreviousVote),
                            price = if (cursor.isNull(iPrice)) null else cursor.getString(iPrice),
                            priceDisplay = if (cursor.isNull(iPriceDisplay)) null else cursor.getString(
                                iPriceDisplay
                            ),
                            priceDiscount = if (cursor.isNull(iPriceDiscount)) null else cursor.getString(
                                iPriceDiscount
                            ),
                            priceDiscountDisplay = if (cursor.isNull(iPriceDiscountDisplay)) null else cursor.getString(
                                iPriceDiscountDisplay
                            ),
                            priceOff = if (cursor.isNull(iPriceOff)) null else cursor.getString(iPriceOff),
                            priceOffDisplay = if (cursor.isNull(iPriceOffDisplay)) null else cursor.getString(
                                iPriceOffDisplay
                            ),
                            saved = cursor.getInt(iSaved) != 0,
                            savedAt = cursor.getLong(iSavedAt),
                            shareableUrl = cursor.getString(iShareableUrl),
                            shippingCosts = if (cursor.isNull(iShippingPrice)) null else cursor.getString(
                                iShippingPrice
                            ),
                            shippingCostsDisplay = if (cursor.isNull(iShippingPriceDisplay)) null else cursor.getString(
                                iShippingPriceDisplay
                            ),
                            showBumpedStatus = cursor.getInt(iShowBumpedStatus) != 0,
                            startDate = cursor.getLong(iStartDate),
                            status = cursor.getString(iStatus),
                            submitted = cursor.getLong(iSubmitted),
                            syncDate = cursor.getLong(iSyncDate),
                            temperatureLevel = if (cursor.isNull(iTemperatureLevel)) null else cursor.getString(
                                iTemperatureLevel
                            ),
                            temperatureRating = cursor.getInt(iTemperatureRating),
                            title = cursor.getString(iTitle),
                            titlePrefixTag = if (cursor.isNull(iTitlePrefixTag)) null else cursor.getString(
                                iTitlePrefixTag
                            ),
                            updated = cursor.getLong(iUpdated),
                            affiliatedProductUrl = if (cursor.isNull(iAffiliatedProductUrl)) null else cursor.getString(
                                iAffiliatedProductUrl
                            ),
                            isVerified = cursor.getInt(iIsVerified) != 0,
                            voucherLabelId = if (cursor.isNull(iVoucherLabelId)) null else cursor.getString(
                                iVoucherLabelId
                            ),
                            htmlStrippedDescription = if (cursor.isNull(iHtmlStrippedDescription)) null else cursor.getString(
                                iHtmlStrippedDescription
                            )
                        )

                        // These lookups read the same key columns as the first pass, so every key
                        // exists in its map. The value is whatever the load step left there,
                        // possibly null.
                        val user = users.get(cursor.getLong(iUserId))
                        val merchant = merchants.get(cursor.getLong(iMerchantId))
                        val reminder = reminders.get(cursor.getLong(iThreadId_))
                        // The label id is read again rather than taken from thread, using the same
                        // null check as the first pass. A null id gives a null label without
                        // touching the map.
                        val labelKey =
                            if (cursor.isNull(iVoucherLabelId)) null else cursor.getString(iVoucherLabelId)
                        val label =
                            labelKey?.let { labels.get(it) }

                        // Arguments are positional and must stay in this order: criteria row,
                        // thread, user, merchant, reminder, label.
                        _item = ThreadFromCriteriaThreadList(
                            criteriaThreadList,
                            thread,
                            user,
                            merchant,
                            reminder,
                            label
                        )
                        _result.add(_item)
                    }
                    // Marked successful only after every row has been mapped. If anything above
                    // throws, this line is skipped and endTransaction ends the transaction without
                    // success.
                    db.setTransactionSuccessful()
                    _result
                }
            } finally {
                // Ends the transaction on every exit path, including exceptions from the DAO loads
                // or the row mapping.
                db.endTransaction()
            }
        }
    }

    /** Releases the query when a list loader is collected. */
    fun finalize() {
        // Kind 0 already releases its query inside call, so it has no branch here. loadThreads
        // never releases the query, and kinds 1 and 2 rely on this method instead, which runs only
        // when the object is garbage collected.
        when (kind) {
            1 -> query.release()
            2 -> query.release()
        }
    }
}
