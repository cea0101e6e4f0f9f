package app.database2

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.createCancellationSignal
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import app.code.LabelType
import app.entity.BadgeEntity
import app.entity.CountryEntity
import app.entity.MerchantEntity
import app.entity.RichContentEntity
import app.entity.ThreadEntity
import app.entity.ThreadMetadata
import app.entity.ThreadReminderEntity
import app.entity.UserEntity
import app.entity.UserTypeBannerEntity
import app.entity.VoucherLabelEntity
import app.model.TitleStyle
import app.model2.ThreadDetail
import app.model2.UserTypeBannerEntityAndChildren
import com.pelnono.database.PepperDatabase
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The thread-details DAO (table threads) as Room generates it. */
class ThreadDetailsDao(db: RoomDatabase) {
    @JvmField
    val database: RoomDatabase = db

    /** DELETE FROM threads WHERE threads_id = ? (statement 13 of the cleanup bank). */
    @JvmField
    val deleteThreadStatement: SearchAndThreadCleanupStatement = SearchAndThreadCleanupStatement(db, 13)

    /** Deletes one stored thread; the number of rows deleted (0 when it was not stored). */
    suspend fun deleteThread(threadId: Long): Int =
        CoroutinesRoom.execute(database, true, Callable {
            val _stmt = deleteThreadStatement.acquire()
            _stmt.bindLong(1, threadId)
            try {
                database.beginTransaction()
                try {
                    val _result = _stmt.executeUpdateDelete()
                    database.setTransactionSuccessful()
                    _result
                } finally {
                    database.endTransaction()
                }
            } finally {
                deleteThreadStatement.release(_stmt)
            }
        })

    /** The detail icon of one thread; null when the thread or its icon is missing. */
    suspend fun loadIconUrl(threadId: Long): String? {
        val _statement = RoomSQLiteQuery.acquire("\n            SELECT threads_icon_detail_url\n            FROM threads\n            WHERE threads_id = ?\n        ", 1)
        _statement.bindLong(1, threadId)
        val _cancellationSignal = createCancellationSignal()
        return CoroutinesRoom.execute(database, false, _cancellationSignal, Callable {
            val _cursor = query(database, _statement, false, _cancellationSignal)
            try {
                if (_cursor.moveToFirst() && !_cursor.isNull(0)) _cursor.getString(0) else null
            } finally {
                _cursor.close()
                _statement.release()
            }
        })
    }

    /**
     * One stored thread with its author, metadata, description (rich content of object type 0),
     * dispatch country, merchant, the author's best badge, the author's thread user-type banner
     * (banner type 0) with its first destination, voucher label and reminder; null when the thread
     * is not stored.
     */
    suspend fun queryThread(threadId: Long): ThreadDetail? {
        val _cancellationSignal = createCancellationSignal()
        val _result = CoroutinesRoom.execute(database, true, _cancellationSignal, Callable { readThreadDetail(threadId) })
        return _result?.let { withBannerDestination(it) }
    }

    /** [queryThread] as a flow: emits again whenever one of the tables it reads changes. */
    fun observeThread(threadId: Long): Flow<ThreadDetail?> =
        CoroutinesRoom.createFlow(database, true, THREAD_DETAIL_TABLES, Callable { readThreadDetail(threadId) })
            .map { it?.let { detail -> withBannerDestination(detail) } }

    private fun readThreadDetail(threadId: Long): ThreadDetail? {
        val _statement = RoomSQLiteQuery.acquire(THREAD_DETAIL_QUERY, 1)
        _statement.bindLong(1, threadId)
        val _cursor = query(database, _statement, false, null)
        try {
            return if (_cursor.moveToFirst()) readThreadDetail(_cursor) else null
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    /** The banner's destination (its first destination hash) as the destinations DAO loads it. */
    private suspend fun withBannerDestination(detail: ThreadDetail): ThreadDetail {
        val banner = detail.threadUserTypeBanner ?: return detail
        val hash = banner.userTypeBannerEntity.destinationHash1 ?: return detail
        val destination = (database as PepperDatabase).destinationDao().loadByHash(hash)
        return detail.copy(threadUserTypeBanner = banner.copy(destinationEntityAndChildren1 = destination))
    }

    /** Reads the thread detail row the cursor stands on (the [THREAD_DETAIL_QUERY] columns). */
    private fun readThreadDetail(_cursor: Cursor): ThreadDetail {
        val _tmpThread = ThreadEntity(
                    id = _cursor.getLong(getColumnIndexOrThrow(_cursor, "threads_id")),
                    mainGroupId = _cursor.getLong(getColumnIndexOrThrow(_cursor, "threads_main_group_id")),
                    merchantId = _cursor.getLong(getColumnIndexOrThrow(_cursor, "threads_merchant_id")),
                    typeId = _cursor.getLong(getColumnIndexOrThrow(_cursor, "threads_type")),
                    userId = _cursor.getLong(getColumnIndexOrThrow(_cursor, "threads_user_id")),
                    areShippingCostsFree = _cursor.getInt(getColumnIndexOrThrow(_cursor, "threads_is_shipping_free")) != 0,
                    canVote = _cursor.getInt(getColumnIndexOrThrow(_cursor, "threads_can_vote")) != 0,
                    code = if (_cursor.isNull(getColumnIndexOrThrow(_cursor, "threads_code"))) null else _cursor.getString(getColumnIndexOrThrow(_cursor, "threads_code")),
                    commentCount = _cursor.getInt(getColumnIndexOrThrow(_cursor, "threads_comment_count")),
                    threadUrl = _cursor.getString(getColumnIndexOrThrow(_cursor, "threads_thread_url")),
                    discount = if (_cursor.isNull(getColumnIndexOrThrow(_cursor, "threads_discount"))) null else _cursor.getString(getColumnIndexOrThrow(_cursor, "threads_discount")),
                    displayPriceAsFree = _cursor.getInt(getColumnIndexOrThrow(_cursor, "threads_display_price_as_free")) != 0,
                    displayUpdatePending = _cursor.getInt(getColumnIndexOrThrow(_cursor, "threads_display_update_pending")) != 0,
                    editable = _cursor.getInt(getColumnIndexOrThrow(_cursor, "threads_editable")) != 0,
                    eventCount = _cursor.getInt(getColumnIndexOrThrow(_cursor, "threads_event_count")),
                    expirationDate = _cursor.getLong(getColumnIndexOrThrow(_cursor, "threads_expiration_date")),
                    expired = _cursor.getInt(getColumnIndexOrThrow(_cursor, "threads_expired")) != 0,
                    featured = _cursor.getLong(getColumnIndexOrThrow(_cursor, "threads_featured")),
                    feedItemDate = _cursor.getLong(getColumnIndexOrThrow(_cursor, "threads_feed_item_date")),
                    groupCount = _cursor.getInt(getColumnIndexOrThrow(_cursor, "threads_group_count")),
                    groupDisplaySummary = if (_cursor.isNull(getColumnIndexOrThrow(_cursor, "threads_group_display_summary"))) null else _cursor.getString(getColumnIndexOrThrow(_cursor, "threads_group_display_summary")),
                    hotDate = _cursor.getLong(getColumnIndexOrThrow(_cursor, "threads_hot_date")),
                    iconDetailUrl = if (_cursor.isNull(getColumnIndexOrThrow(_cursor, "threads_icon_detail_url"))) null else _cursor.getString(getColumnIndexOrThrow(_cursor, "threads_icon_detail_url")),
                    iconListUrl = if (_cursor.isNull(getColumnIndexOrThrow(_cursor, "threads_icon_list_url"))) null else _cursor.getString(getColumnIndexOrThrow(_cursor, "threads_icon_list_url")),
                    isFreeShippingVoucher = _cursor.getInt(getColumnIndexOrThrow(_cursor, "threads_is_free_shipping_voucher")) != 0,
                    isHot = _cursor.getInt(getColumnIndexOrThrow(_cursor, "threads_is_hot")) != 0,
                    isNsfw = _cursor.getInt(getColumnIndexOrThrow(_cursor, "threads_is_nsfw")) != 0,
                    isSuperHot = _cursor.getInt(getColumnIndexOrThrow(_cursor, "threads_is_super_hot")) != 0,
                    isTrending = _cursor.getInt(getColumnIndexOrThrow(_cursor, "threads_is_trending")) != 0,
                    productUrl = if (_cursor.isNull(getColumnIndexOrThrow(_cursor, "threads_product_url"))) null else _cursor.getString(getColumnIndexOrThrow(_cursor, "threads_product_url")),
                    local = _cursor.getInt(getColumnIndexOrThrow(_cursor, "threads_local")) != 0,
                    nextBestPrice = if (_cursor.isNull(getColumnIndexOrThrow(_cursor, "threads_next_best_price"))) null else _cursor.getString(getColumnIndexOrThrow(_cursor, "threads_next_best_price")),
                    nextBestPriceDisplay = if (_cursor.isNull(getColumnIndexOrThrow(_cursor, "threads_next_best_price_display"))) null else _cursor.getString(getColumnIndexOrThrow(_cursor, "threads_next_best_price_display")),
                    origin = if (_cursor.isNull(getColumnIndexOrThrow(_cursor, "threads_origin"))) null else _cursor.getString(getColumnIndexOrThrow(_cursor, "threads_origin")),
                    percentageOff = if (_cursor.isNull(getColumnIndexOrThrow(_cursor, "threads_percentage_off"))) null else _cursor.getString(getColumnIndexOrThrow(_cursor, "threads_percentage_off")),
                    percentageOffDisplay = if (_cursor.isNull(getColumnIndexOrThrow(_cursor, "threads_percentage_off_display"))) null else _cursor.getString(getColumnIndexOrThrow(_cursor, "threads_percentage_off_display")),
                    previousVote = _cursor.getInt(getColumnIndexOrThrow(_cursor, "threads_previous_vote")),
                    price = if (_cursor.isNull(getColumnIndexOrThrow(_cursor, "threads_price"))) null else _cursor.getString(getColumnIndexOrThrow(_cursor, "threads_price")),
                    priceDisplay = if (_cursor.isNull(getColumnIndexOrThrow(_cursor, "threads_price_display"))) null else _cursor.getString(getColumnIndexOrThrow(_cursor, "threads_price_display")),
                    priceDiscount = if (_cursor.isNull(getColumnIndexOrThrow(_cursor, "threads_price_discount"))) null else _cursor.getString(getColumnIndexOrThrow(_cursor, "threads_price_discount")),
                    priceDiscountDisplay = if (_cursor.isNull(getColumnIndexOrThrow(_cursor, "threads_price_discount_display"))) null else _cursor.getString(getColumnIndexOrThrow(_cursor, "threads_price_discount_display")),
                    priceOff = if (_cursor.isNull(getColumnIndexOrThrow(_cursor, "threads_price_off"))) null else _cursor.getString(getColumnIndexOrThrow(_cursor, "threads_price_off")),
                    priceOffDisplay = if (_cursor.isNull(getColumnIndexOrThrow(_cursor, "threads_price_off_display"))) null else _cursor.getString(getColumnIndexOrThrow(_cursor, "threads_price_off_display")),
                    saved = _cursor.getInt(getColumnIndexOrThrow(_cursor, "threads_saved")) != 0,
                    savedAt = _cursor.getLong(getColumnIndexOrThrow(_cursor, "threads_saved_at")),
                    shareableUrl = _cursor.getString(getColumnIndexOrThrow(_cursor, "threads_shareable_url")),
                    shippingCosts = if (_cursor.isNull(getColumnIndexOrThrow(_cursor, "threads_shipping_price"))) null else _cursor.getString(getColumnIndexOrThrow(_cursor, "threads_shipping_price")),
                    shippingCostsDisplay = if (_cursor.isNull(getColumnIndexOrThrow(_cursor, "threads_shipping_price_display"))) null else _cursor.getString(getColumnIndexOrThrow(_cursor, "threads_shipping_price_display")),
                    showBumpedStatus = _cursor.getInt(getColumnIndexOrThrow(_cursor, "threads_show_bumped_status")) != 0,
                    startDate = _cursor.getLong(getColumnIndexOrThrow(_cursor, "threads_start_date")),
                    status = _cursor.getString(getColumnIndexOrThrow(_cursor, "threads_status")),
                    submitted = _cursor.getLong(getColumnIndexOrThrow(_cursor, "threads_submitted")),
                    syncDate = _cursor.getLong(getColumnIndexOrThrow(_cursor, "threads_sync_date")),
                    temperatureLevel = if (_cursor.isNull(getColumnIndexOrThrow(_cursor, "threads_temperature_level"))) null else _cursor.getString(getColumnIndexOrThrow(_cursor, "threads_temperature_level")),
                    temperatureRating = _cursor.getInt(getColumnIndexOrThrow(_cursor, "threads_temperature_rating")),
                    title = _cursor.getString(getColumnIndexOrThrow(_cursor, "threads_title")),
                    titlePrefixTag = if (_cursor.isNull(getColumnIndexOrThrow(_cursor, "threads_title_prefix_tag"))) null else _cursor.getString(getColumnIndexOrThrow(_cursor, "threads_title_prefix_tag")),
                    updated = _cursor.getLong(getColumnIndexOrThrow(_cursor, "threads_updated")),
                    affiliatedProductUrl = if (_cursor.isNull(getColumnIndexOrThrow(_cursor, "threads_affiliated_product_url"))) null else _cursor.getString(getColumnIndexOrThrow(_cursor, "threads_affiliated_product_url")),
                    isVerified = _cursor.getInt(getColumnIndexOrThrow(_cursor, "threads_is_verified")) != 0,
                    voucherLabelId = if (_cursor.isNull(getColumnIndexOrThrow(_cursor, "threads_voucher_label_id"))) null else _cursor.getString(getColumnIndexOrThrow(_cursor, "threads_voucher_label_id")),
                    htmlStrippedDescription = if (_cursor.isNull(getColumnIndexOrThrow(_cursor, "threads_html_stripped_description"))) null else _cursor.getString(getColumnIndexOrThrow(_cursor, "threads_html_stripped_description")),
                )
        val _tmpUser = UserEntity(
                    id = _cursor.getLong(getColumnIndexOrThrow(_cursor, "users_id")),
                    bestBadgeId = if (_cursor.isNull(getColumnIndexOrThrow(_cursor, "users_best_badge"))) null else _cursor.getLong(getColumnIndexOrThrow(_cursor, "users_best_badge")),
                    activeThreadCount = if (_cursor.isNull(getColumnIndexOrThrow(_cursor, "users_active_thread_count"))) null else _cursor.getInt(getColumnIndexOrThrow(_cursor, "users_active_thread_count")),
                    canIgnore = if (_cursor.isNull(getColumnIndexOrThrow(_cursor, "users_can_ignore"))) null else _cursor.getInt(getColumnIndexOrThrow(_cursor, "users_can_ignore")) != 0,
                    commentCount = if (_cursor.isNull(getColumnIndexOrThrow(_cursor, "users_comment_count"))) null else _cursor.getInt(getColumnIndexOrThrow(_cursor, "users_comment_count")),
                    commentsPerDay = if (_cursor.isNull(getColumnIndexOrThrow(_cursor, "users_comments_per_day"))) null else _cursor.getDouble(getColumnIndexOrThrow(_cursor, "users_comments_per_day")),
                    description = if (_cursor.isNull(getColumnIndexOrThrow(_cursor, "users_description"))) null else _cursor.getString(getColumnIndexOrThrow(_cursor, "users_description")),
                    flags = _cursor.getInt(getColumnIndexOrThrow(_cursor, "users_flags")),
                    followable = _cursor.getInt(getColumnIndexOrThrow(_cursor, "users_followable")) != 0,
                    followed = if (_cursor.isNull(getColumnIndexOrThrow(_cursor, "users_followed"))) null else _cursor.getInt(getColumnIndexOrThrow(_cursor, "users_followed")) != 0,
                    hasProfileUserTypeBanner = if (_cursor.isNull(getColumnIndexOrThrow(_cursor, "users_has_profile_user_type_banner"))) null else _cursor.getInt(getColumnIndexOrThrow(_cursor, "users_has_profile_user_type_banner")) != 0,
                    hasThreadUserTypeBanner = if (_cursor.isNull(getColumnIndexOrThrow(_cursor, "users_has_thread_user_type_banner"))) null else _cursor.getInt(getColumnIndexOrThrow(_cursor, "users_has_thread_user_type_banner")) != 0,
                    iconDetailUrl = if (_cursor.isNull(getColumnIndexOrThrow(_cursor, "users_icon_detail_url"))) null else _cursor.getString(getColumnIndexOrThrow(_cursor, "users_icon_detail_url")),
                    iconListUrl = if (_cursor.isNull(getColumnIndexOrThrow(_cursor, "users_icon_list_url"))) null else _cursor.getString(getColumnIndexOrThrow(_cursor, "users_icon_list_url")),
                    ignored = if (_cursor.isNull(getColumnIndexOrThrow(_cursor, "users_ignored"))) null else _cursor.getInt(getColumnIndexOrThrow(_cursor, "users_ignored")) != 0,
                    joined = _cursor.getLong(getColumnIndexOrThrow(_cursor, "users_joined")),
                    likesReceived = if (_cursor.isNull(getColumnIndexOrThrow(_cursor, "users_likes_received"))) null else _cursor.getInt(getColumnIndexOrThrow(_cursor, "users_likes_received")),
                    messageable = if (_cursor.isNull(getColumnIndexOrThrow(_cursor, "users_messageable"))) null else _cursor.getInt(getColumnIndexOrThrow(_cursor, "users_messageable")) != 0,
                    pepperUrl = if (_cursor.isNull(getColumnIndexOrThrow(_cursor, "users_pepper_url"))) null else _cursor.getString(getColumnIndexOrThrow(_cursor, "users_pepper_url")),
                    shouldDisplayTitleInThreadList = _cursor.getInt(getColumnIndexOrThrow(_cursor, "users_should_display_title_in_thread_list")) != 0,
                    status = _cursor.getString(getColumnIndexOrThrow(_cursor, "users_status")),
                    threadCount = if (_cursor.isNull(getColumnIndexOrThrow(_cursor, "users_thread_count"))) null else _cursor.getInt(getColumnIndexOrThrow(_cursor, "users_thread_count")),
                    title = if (_cursor.isNull(getColumnIndexOrThrow(_cursor, "users_title"))) null else _cursor.getString(getColumnIndexOrThrow(_cursor, "users_title")),
                    titleStyle = if (_cursor.isNull(getColumnIndexOrThrow(_cursor, "users_title_style"))) null else TitleStyle.findByNameOrNull(_cursor.getString(getColumnIndexOrThrow(_cursor, "users_title_style"))),
                    userTypeExpiredIconUrl = if (_cursor.isNull(getColumnIndexOrThrow(_cursor, "users_user_type_expired_icon_url"))) null else _cursor.getString(getColumnIndexOrThrow(_cursor, "users_user_type_expired_icon_url")),
                    userTypeIconUrl = if (_cursor.isNull(getColumnIndexOrThrow(_cursor, "users_user_type_icon_url"))) null else _cursor.getString(getColumnIndexOrThrow(_cursor, "users_user_type_icon_url")),
                    username = _cursor.getString(getColumnIndexOrThrow(_cursor, "users_username")),
                )
        val _tmpMetadata = if (_cursor.isNull(getColumnIndexOrThrow(_cursor, "thread_metadata_id"))) null else ThreadMetadata(
                    id = _cursor.getLong(getColumnIndexOrThrow(_cursor, "thread_metadata_id")),
                    additionalInfoCount = _cursor.getLong(getColumnIndexOrThrow(_cursor, "thread_metadata_additional_info_count")),
                    canAddInfo = _cursor.getInt(getColumnIndexOrThrow(_cursor, "thread_metadata_can_add_info")) != 0,
                    canAddUpdate = _cursor.getInt(getColumnIndexOrThrow(_cursor, "thread_metadata_can_add_update")) != 0,
                    canBeReported = _cursor.getInt(getColumnIndexOrThrow(_cursor, "thread_metadata_can_be_reported")) != 0,
                    canClaimCode = _cursor.getInt(getColumnIndexOrThrow(_cursor, "thread_metadata_can_claim_code")) != 0,
                    canReportExpired = _cursor.getInt(getColumnIndexOrThrow(_cursor, "thread_metadata_can_report_expired")) != 0,
                    canReportUnexpired = _cursor.getInt(getColumnIndexOrThrow(_cursor, "thread_metadata_can_report_unexpired")) != 0,
                    canToggleExpiry = _cursor.getInt(getColumnIndexOrThrow(_cursor, "thread_metadata_can_toggle_expiry")) != 0,
                    claimedCode = if (_cursor.isNull(getColumnIndexOrThrow(_cursor, "thread_metadata_claimed_code"))) null else _cursor.getString(getColumnIndexOrThrow(_cursor, "thread_metadata_claimed_code")),
                    dispatchedFrom = if (_cursor.isNull(getColumnIndexOrThrow(_cursor, "thread_metadata_dispatched_from"))) null else _cursor.getString(getColumnIndexOrThrow(_cursor, "thread_metadata_dispatched_from")),
                    hasSuggestedKeywords = _cursor.getInt(getColumnIndexOrThrow(_cursor, "thread_metadata_has_suggested_keywords")) != 0,
                    hasSuggestionCards = _cursor.getInt(getColumnIndexOrThrow(_cursor, "thread_metadata_has_suggestion_cards")) != 0,
                    imageListDisplayTrackingPixel = if (_cursor.isNull(getColumnIndexOrThrow(_cursor, "thread_metadata_image_list_display_tracking_pixel"))) null else _cursor.getString(getColumnIndexOrThrow(_cursor, "thread_metadata_image_list_display_tracking_pixel")),
                    insightsClicks = if (_cursor.isNull(getColumnIndexOrThrow(_cursor, "thread_metadata_insights_clicks"))) null else _cursor.getString(getColumnIndexOrThrow(_cursor, "thread_metadata_insights_clicks")),
                    insightsHoursBeforeNextUpdate = if (_cursor.isNull(getColumnIndexOrThrow(_cursor, "thread_metadata_insights_hours_before_next_update"))) null else _cursor.getInt(getColumnIndexOrThrow(_cursor, "thread_metadata_insights_hours_before_next_update")),
                    insightsMinutesBeforeNextUpdate = if (_cursor.isNull(getColumnIndexOrThrow(_cursor, "thread_metadata_insights_minutes_before_next_update"))) null else _cursor.getInt(getColumnIndexOrThrow(_cursor, "thread_metadata_insights_minutes_before_next_update")),
                    insightsViews = if (_cursor.isNull(getColumnIndexOrThrow(_cursor, "thread_metadata_insights_views"))) null else _cursor.getString(getColumnIndexOrThrow(_cursor, "thread_metadata_insights_views")),
                    insightsVisits = if (_cursor.isNull(getColumnIndexOrThrow(_cursor, "thread_metadata_insights_visits"))) null else _cursor.getString(getColumnIndexOrThrow(_cursor, "thread_metadata_insights_visits")),
                    isLocked = _cursor.getInt(getColumnIndexOrThrow(_cursor, "thread_metadata_is_locked")) != 0,
                    isProbablyExpired = _cursor.getInt(getColumnIndexOrThrow(_cursor, "thread_metadata_is_probably_expired")) != 0,
                    locationDisplay = if (_cursor.isNull(getColumnIndexOrThrow(_cursor, "thread_metadata_location_display"))) null else _cursor.getString(getColumnIndexOrThrow(_cursor, "thread_metadata_location_display")),
                    locationIds = if (_cursor.isNull(getColumnIndexOrThrow(_cursor, "thread_metadata_location_ids"))) null else _cursor.getString(getColumnIndexOrThrow(_cursor, "thread_metadata_location_ids")),
                    locationSummary = if (_cursor.isNull(getColumnIndexOrThrow(_cursor, "thread_metadata_location_summary"))) null else _cursor.getString(getColumnIndexOrThrow(_cursor, "thread_metadata_location_summary")),
                    locationsCount = _cursor.getInt(getColumnIndexOrThrow(_cursor, "thread_metadata_locations_count")),
                    mustUserBeLoggedInToClaimCode = _cursor.getInt(getColumnIndexOrThrow(_cursor, "thread_metadata_must_user_be_logged_in_to_claim_code")) != 0,
                    newCommentsCount = _cursor.getLong(getColumnIndexOrThrow(_cursor, "thread_metadata_new_comments_count")),
                    referralCampaignId = if (_cursor.isNull(getColumnIndexOrThrow(_cursor, "thread_metadata_referral_campaign_id"))) null else _cursor.getLong(getColumnIndexOrThrow(_cursor, "thread_metadata_referral_campaign_id")),
                    referralCampaignIconUrl = if (_cursor.isNull(getColumnIndexOrThrow(_cursor, "thread_metadata_referral_campaign_icon_url"))) null else _cursor.getString(getColumnIndexOrThrow(_cursor, "thread_metadata_referral_campaign_icon_url")),
                    reported = _cursor.getInt(getColumnIndexOrThrow(_cursor, "thread_metadata_reported")) != 0,
                    reportedExpired = _cursor.getInt(getColumnIndexOrThrow(_cursor, "thread_metadata_reported_expired")) != 0,
                    reportedUnexpired = _cursor.getInt(getColumnIndexOrThrow(_cursor, "thread_metadata_reported_unexpired")) != 0,
                    shouldClaimCodeBeDisplayed = _cursor.getInt(getColumnIndexOrThrow(_cursor, "thread_metadata_should_claim_code_be_displayed")) != 0,
                    showFirstDealPosterBanner = _cursor.getInt(getColumnIndexOrThrow(_cursor, "thread_metadata_show_first_deal_poster_banner")) != 0,
                    subscribable = _cursor.getInt(getColumnIndexOrThrow(_cursor, "thread_metadata_subscribable")) != 0,
                    subscribed = _cursor.getInt(getColumnIndexOrThrow(_cursor, "thread_metadata_subscribed")) != 0,
                    trackingPixelUrl = if (_cursor.isNull(getColumnIndexOrThrow(_cursor, "thread_metadata_tracking_pixel_url"))) null else _cursor.getString(getColumnIndexOrThrow(_cursor, "thread_metadata_tracking_pixel_url")),
                    updateCount = _cursor.getInt(getColumnIndexOrThrow(_cursor, "thread_metadata_update_count")),
                )
        val _tmpRichContent = if (_cursor.isNull(getColumnIndexOrThrow(_cursor, "rich_content_object_id"))) null else RichContentEntity(
                    objectId = _cursor.getLong(getColumnIndexOrThrow(_cursor, "rich_content_object_id")),
                    content = _cursor.getString(getColumnIndexOrThrow(_cursor, "rich_content_content")),
                    objectType = _cursor.getInt(getColumnIndexOrThrow(_cursor, "rich_content_object_type")),
                    tagsInfo = _cursor.getString(getColumnIndexOrThrow(_cursor, "rich_content_tags_info")),
                )
        val _tmpCountry = if (_cursor.isNull(getColumnIndexOrThrow(_cursor, "countries_iso"))) null else CountryEntity(
                    iso = _cursor.getString(getColumnIndexOrThrow(_cursor, "countries_iso")),
                    name = _cursor.getString(getColumnIndexOrThrow(_cursor, "countries_name")),
                )
        val _tmpMerchant = if (_cursor.isNull(getColumnIndexOrThrow(_cursor, "merchants_id"))) null else MerchantEntity(
                    id = _cursor.getLong(getColumnIndexOrThrow(_cursor, "merchants_id")),
                    description = _cursor.getString(getColumnIndexOrThrow(_cursor, "merchants_description")),
                    descriptionWithoutLineBreaks = _cursor.getString(getColumnIndexOrThrow(_cursor, "merchants_description_without_line_breaks")),
                    externalUrl = if (_cursor.isNull(getColumnIndexOrThrow(_cursor, "merchants_external_url"))) null else _cursor.getString(getColumnIndexOrThrow(_cursor, "merchants_external_url")),
                    heroBannerSmartphoneUrl = if (_cursor.isNull(getColumnIndexOrThrow(_cursor, "merchants_hero_banner_smartphone_url"))) null else _cursor.getString(getColumnIndexOrThrow(_cursor, "merchants_hero_banner_smartphone_url")),
                    heroBannerTabletUrl = if (_cursor.isNull(getColumnIndexOrThrow(_cursor, "merchants_hero_banner_tablet_url"))) null else _cursor.getString(getColumnIndexOrThrow(_cursor, "merchants_hero_banner_tablet_url")),
                    iconDetailUrl = if (_cursor.isNull(getColumnIndexOrThrow(_cursor, "merchants_icon_detail_uri"))) null else _cursor.getString(getColumnIndexOrThrow(_cursor, "merchants_icon_detail_uri")),
                    iconListUrl = if (_cursor.isNull(getColumnIndexOrThrow(_cursor, "merchants_icon_list_uri"))) null else _cursor.getString(getColumnIndexOrThrow(_cursor, "merchants_icon_list_uri")),
                    name = _cursor.getString(getColumnIndexOrThrow(_cursor, "merchants_name")),
                    pepperUrl = if (_cursor.isNull(getColumnIndexOrThrow(_cursor, "merchants_pepper_url"))) null else _cursor.getString(getColumnIndexOrThrow(_cursor, "merchants_pepper_url")),
                    urlName = _cursor.getString(getColumnIndexOrThrow(_cursor, "merchants_url_name")),
                )
        val _tmpBadge = if (_cursor.isNull(getColumnIndexOrThrow(_cursor, "badges_id"))) null else BadgeEntity(
                    id = _cursor.getLong(getColumnIndexOrThrow(_cursor, "badges_id")),
                    description = _cursor.getString(getColumnIndexOrThrow(_cursor, "badges_description")),
                    detail = _cursor.getString(getColumnIndexOrThrow(_cursor, "badges_detail")),
                    imageGreyscaleUriLarge = _cursor.getString(getColumnIndexOrThrow(_cursor, "badges_image_greyscale_uri_large")),
                    imageGreyscaleUriSmall = _cursor.getString(getColumnIndexOrThrow(_cursor, "badges_image_greyscale_uri_small")),
                    imageUriLarge = _cursor.getString(getColumnIndexOrThrow(_cursor, "badges_uri_large_large")),
                    imageUriSmall = _cursor.getString(getColumnIndexOrThrow(_cursor, "badges_uri_large_small")),
                    lockedDescription = if (_cursor.isNull(getColumnIndexOrThrow(_cursor, "badges_locked_description"))) null else _cursor.getString(getColumnIndexOrThrow(_cursor, "badges_locked_description")),
                    name = _cursor.getString(getColumnIndexOrThrow(_cursor, "badges_name")),
                )
        val _tmpBanner = if (_cursor.isNull(getColumnIndexOrThrow(_cursor, "user_type_banners_user_id"))) null else UserTypeBannerEntity(
                    userId = _cursor.getLong(getColumnIndexOrThrow(_cursor, "user_type_banners_user_id")),
                    backgroundStyle = if (_cursor.isNull(getColumnIndexOrThrow(_cursor, "user_type_banners_background_style"))) null else _cursor.getString(getColumnIndexOrThrow(_cursor, "user_type_banners_background_style")),
                    bannerDisplayType = _cursor.getString(getColumnIndexOrThrow(_cursor, "user_type_banners_banner_display_type")),
                    bannerType = _cursor.getLong(getColumnIndexOrThrow(_cursor, "user_type_banners_banner_type")),
                    button1Text = if (_cursor.isNull(getColumnIndexOrThrow(_cursor, "user_type_banners_button_1_text"))) null else _cursor.getString(getColumnIndexOrThrow(_cursor, "user_type_banners_button_1_text")),
                    button2Text = if (_cursor.isNull(getColumnIndexOrThrow(_cursor, "user_type_banners_button_2_text"))) null else _cursor.getString(getColumnIndexOrThrow(_cursor, "user_type_banners_button_2_text")),
                    caption = _cursor.getString(getColumnIndexOrThrow(_cursor, "user_type_banners_caption")),
                    description = _cursor.getString(getColumnIndexOrThrow(_cursor, "user_type_banners_description")),
                    destinationHash1 = if (_cursor.isNull(getColumnIndexOrThrow(_cursor, "user_type_banners_destination_1"))) null else _cursor.getString(getColumnIndexOrThrow(_cursor, "user_type_banners_destination_1")),
                    destinationHash2 = if (_cursor.isNull(getColumnIndexOrThrow(_cursor, "user_type_banners_destination_2"))) null else _cursor.getString(getColumnIndexOrThrow(_cursor, "user_type_banners_destination_2")),
                    expandedByDefault = _cursor.getInt(getColumnIndexOrThrow(_cursor, "user_type_banners_expanded_by_default")) != 0,
                    iconUrl = _cursor.getString(getColumnIndexOrThrow(_cursor, "user_type_banners_icon_url")),
                    tag = if (_cursor.isNull(getColumnIndexOrThrow(_cursor, "user_type_banners_tag"))) null else _cursor.getString(getColumnIndexOrThrow(_cursor, "user_type_banners_tag")),
                    title = _cursor.getString(getColumnIndexOrThrow(_cursor, "user_type_banners_title")),
                    titleStyle = if (_cursor.isNull(getColumnIndexOrThrow(_cursor, "user_type_banners_title_style"))) null else _cursor.getString(getColumnIndexOrThrow(_cursor, "user_type_banners_title_style")),
                )
        val _tmpVoucherLabel = if (_cursor.isNull(getColumnIndexOrThrow(_cursor, "voucher_label_id"))) null else VoucherLabelEntity(
                    id = checkNotNull(LabelType.fromValue(_cursor.getString(getColumnIndexOrThrow(_cursor, "voucher_label_id")))),
                    label = _cursor.getString(getColumnIndexOrThrow(_cursor, "voucher_label_label")),
                )
        val _tmpReminder = if (_cursor.isNull(getColumnIndexOrThrow(_cursor, "thread_reminders_thread_id"))) null else ThreadReminderEntity(
                    threadId = _cursor.getLong(getColumnIndexOrThrow(_cursor, "thread_reminders_thread_id")),
                    dateInMilliseconds = _cursor.getLong(getColumnIndexOrThrow(_cursor, "thread_reminders_date")),
                    threadTitle = _cursor.getString(getColumnIndexOrThrow(_cursor, "thread_reminders_thread_title")),
                    threadType = _cursor.getLong(getColumnIndexOrThrow(_cursor, "thread_reminders_thread_type")),
                    threadMerchantName = if (_cursor.isNull(getColumnIndexOrThrow(_cursor, "thread_reminders_thread_merchant_name"))) null else _cursor.getString(getColumnIndexOrThrow(_cursor, "thread_reminders_thread_merchant_name")),
                    threadImageUrl = if (_cursor.isNull(getColumnIndexOrThrow(_cursor, "thread_reminders_thread_image_url"))) null else _cursor.getString(getColumnIndexOrThrow(_cursor, "thread_reminders_thread_image_url")),
                    threadPrice = if (_cursor.isNull(getColumnIndexOrThrow(_cursor, "thread_reminders_thread_price"))) null else _cursor.getString(getColumnIndexOrThrow(_cursor, "thread_reminders_thread_price")),
                    alarmId = _cursor.getInt(getColumnIndexOrThrow(_cursor, "thread_reminders_alarm_id")),
                )
        return ThreadDetail(
            threadEntity = _tmpThread,
            userEntity = _tmpUser,
            threadMetadataEntity = _tmpMetadata,
            richContentEntity = _tmpRichContent,
            countryEntity = _tmpCountry,
            merchantEntity = _tmpMerchant,
            bestBadgeEntity = _tmpBadge,
            threadUserTypeBanner = _tmpBanner?.let { UserTypeBannerEntityAndChildren(it, null) },
            voucherLabelEntity = _tmpVoucherLabel,
            threadReminderEntity = _tmpReminder,
        )
    }

    private companion object {
        const val THREAD_DETAIL_QUERY = "\n            SELECT *\n            FROM threads\n            INNER JOIN users\n                ON threads_user_id = users_id\n            LEFT JOIN thread_metadata\n                ON thread_metadata_id = threads_id\n            LEFT JOIN rich_content\n                ON rich_content_object_id = threads_id\n                AND rich_content_object_type = 0\n            LEFT JOIN countries\n                ON countries_iso = thread_metadata_dispatched_from\n            LEFT JOIN merchants\n                ON merchants_id = threads_merchant_id\n            LEFT JOIN badges\n                ON badges_id = users_best_badge\n            LEFT JOIN user_type_banners\n                ON user_type_banners_user_id = users_id\n                AND user_type_banners_banner_type = 0\n            LEFT JOIN voucher_label\n                ON voucher_label_id = threads_voucher_label_id\n            LEFT JOIN thread_reminders\n                ON thread_reminders_thread_id = threads_id\n            WHERE threads_id = ?\n        "

        val THREAD_DETAIL_TABLES = arrayOf("threads", "users", "thread_metadata", "rich_content", "countries", "merchants", "badges", "user_type_banners", "voucher_label", "thread_reminders")
    }
}
