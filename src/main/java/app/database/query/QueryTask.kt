package app.database.query

import exploration.TopDisplayTemplate
import adsclient.AdsClientConfig
import adsignals.ClickSignalsProvider
import adsignals.SignalGenerator
import adsutil.AdLog
import adsutil.AdsServices
import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import android.util.Log
import android.webkit.WebSettings
import androidx.room.RoomSQLiteQuery
import com.google.android.gms.internal.ads.zzbfu
import com.google.android.gms.internal.ads.zzbgc
import com.google.android.gms.internal.ads.zzccx
import com.google.android.gms.measurement.internal.zzal
import com.google.android.gms.measurement.internal.zzn
import common.CommonUtils
import converters.EnumConverters
import crashreport.CrashReportController
import crashreport.SessionWriter
import dao.*
import entity.*
import fieldtypes.FieldTypeConverter
import layouts.LayoutConverter
import lists.StringListConverter
import mappers.DisplayStyleConverter
import mappers.FieldNameConverter
import mappers.KindConverter
import modes.ModeConverter
import relation.*
import reportfiles.FileStore
import reportfiles.ReportStore
import sections.SectionConverter
import sessionmodel.SessionEvent
import sorting.SortConverter
import support.IndexedContinuation
import support.PendingReports
import support.WhereaboutsConverter
import tabs.TabConverter
import tasks.TaskImpl
import tasks.TaskResult
import tasks.TaskSource
import java.io.File
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.Callable
import java.util.concurrent.Executor
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query

/**
 * Runs one of many unrelated jobs chosen by taskType; owner and argument are untyped and each
 * branch casts them to the types it expects, so a mismatched pair fails with a ClassCastException
 * only when call() runs.
 */
class QueryTask : Callable<Any?> {

    val taskType: Int
    val owner: Any?
    val argument: Any?

    constructor(owner: TypedEntryDaoImpl) {
        // This constructor always builds task 11, which binds argument as the single string
        // parameter of the delete statement on owner.
        taskType = 11
        this.owner = owner
        argument = "moderation"
    }

    /**
     * The Boolean parameter is never read; it only keeps this signature distinct from the
     * three-argument constructor, whose argument and owner come in the other order.
     */
    constructor(taskType: Int, owner: Any?, argument: Any?, marker: Boolean) {
        this.taskType = taskType
        this.owner = owner
        this.argument = argument
    }

    /**
     * Note the order: argument comes before owner here, the reverse of the four-argument
     * constructor.
     */
    constructor(taskType: Int, argument: Any?, owner: Any?) {
        this.taskType = taskType
        this.owner = owner
        this.argument = argument
    }


    /**
     * Task 10: maps each joined row to an AdditionalInfoWithRelations; badge is null when every
     * badge column in the row is null.
     */
    private fun queryThreadFeed(): Any {

        val database = (owner as AdditionalInfoDaoImpl).database
        val query = (argument as RoomSQLiteQuery)

        // Passing false means no cancellation signal is used and the cursor is read outside any
        // explicit transaction.
        val cursor = query(database, query, false)

        val feedList = try {
            val additionalInfoIdColumnIndex = getColumnIndexOrThrow(cursor, "additional_info_id")
            val additionalInfoThreadIdColumnIndex =
                getColumnIndexOrThrow(cursor, "additional_info_thread_id")
            val additionalInfoUserIdColumnIndex =
                getColumnIndexOrThrow(cursor, "additional_info_user_id")
            val additionalInfoCanEditColumnIndex =
                getColumnIndexOrThrow(cursor, "additional_info_can_edit")
            val additionalInfoCanLikeColumnIndex =
                getColumnIndexOrThrow(cursor, "additional_info_can_like")
            val additionalInfoCreatedColumnIndex =
                getColumnIndexOrThrow(cursor, "additional_info_created")
            val additionalInfoLikedColumnIndex =
                getColumnIndexOrThrow(cursor, "additional_info_liked")
            val additionalInfoLikesColumnIndex =
                getColumnIndexOrThrow(cursor, "additional_info_likes")
            val additionalInfoStatusColumnIndex =
                getColumnIndexOrThrow(cursor, "additional_info_status")
            val additionalInfoUpdatedColumnIndex =
                getColumnIndexOrThrow(cursor, "additional_info_updated")
            val usersIdColumnIndex =
                getColumnIndexOrThrow(cursor, "users_id")
            val usersBestBadgeColumnIndex =
                getColumnIndexOrThrow(cursor, "users_best_badge")
            val usersActiveThreadCountColumnIndex =
                getColumnIndexOrThrow(cursor, "users_active_thread_count")
            val usersCanIgnoreColumnIndex =
                getColumnIndexOrThrow(cursor, "users_can_ignore")
            val usersCommentCountColumnIndex =
                getColumnIndexOrThrow(cursor, "users_comment_count")
            val usersCommentsPerDayColumnIndex =
                getColumnIndexOrThrow(cursor, "users_comments_per_day")
            val usersDescriptionColumnIndex =
                getColumnIndexOrThrow(cursor, "users_description")
            val usersFlagsColumnIndex =
                getColumnIndexOrThrow(cursor, "users_flags")
            val usersFollowableColumnIndex =
                getColumnIndexOrThrow(cursor, "users_followable")
            val usersFollowedColumnIndex =
                getColumnIndexOrThrow(cursor, "users_followed")
            val usersHasProfileUserTypeBannerColumnIndex =
                getColumnIndexOrThrow(cursor, "users_has_profile_user_type_banner")
            val usersHasThreadUserTypeBannerColumnIndex =
                getColumnIndexOrThrow(cursor, "users_has_thread_user_type_banner")
            val usersIconDetailUrlColumnIndex =
                getColumnIndexOrThrow(cursor, "users_icon_detail_url")
            val usersIconListUrlColumnIndex =
                getColumnIndexOrThrow(cursor, "users_icon_list_url")
            val usersIgnoredColumnIndex =
                getColumnIndexOrThrow(cursor, "users_ignored")
            val usersJoinedColumnIndex =
                getColumnIndexOrThrow(cursor, "users_joined")
            val usersLikesReceivedColumnIndex =
                getColumnIndexOrThrow(cursor, "users_likes_received")
            val usersMessageableColumnIndex =
                getColumnIndexOrThrow(cursor, "users_messageable")
            val usersPepperUrlColumnIndex =
                getColumnIndexOrThrow(cursor, "users_pepper_url")
            val usersShouldDisplayTitleInThreadListColumnIndex =
                getColumnIndexOrThrow(cursor, "users_should_display_title_in_thread_list")
            val usersStatusColumnIndex =
                getColumnIndexOrThrow(cursor, "users_status")
            val usersThreadCountColumnIndex =
                getColumnIndexOrThrow(cursor, "users_thread_count")
            val usersTitleColumnIndex =
                getColumnIndexOrThrow(cursor, "users_title")
            val usersTitleStyleColumnIndex =
                getColumnIndexOrThrow(cursor, "users_title_style")
            val usersUserTypeExpiredIconUrlColumnIndex =
                getColumnIndexOrThrow(cursor, "users_user_type_expired_icon_url")
            val usersUserTypeIconUrlColumnIndex =
                getColumnIndexOrThrow(cursor, "users_user_type_icon_url")
            val usersUsernameColumnIndex =
                getColumnIndexOrThrow(cursor, "users_username")
            val richContentObjectIdColumnIndex =
                getColumnIndexOrThrow(cursor, "rich_content_object_id")
            val richContentContentColumnIndex =
                getColumnIndexOrThrow(cursor, "rich_content_content")
            val richContentObjectTypeColumnIndex =
                getColumnIndexOrThrow(cursor, "rich_content_object_type")
            val richContentTagsInfoColumnIndex =
                getColumnIndexOrThrow(cursor, "rich_content_tags_info")
            val badgesIdColumnIndex =
                getColumnIndexOrThrow(cursor, "badges_id")
            val badgesDescriptionColumnIndex =
                getColumnIndexOrThrow(cursor, "badges_description")
            val badgesDetailColumnIndex =
                getColumnIndexOrThrow(cursor, "badges_detail")
            val badgesImageGreyscaleUriLargeColumnIndex =
                getColumnIndexOrThrow(cursor, "badges_image_greyscale_uri_large")
            val badgesImageGreyscaleUriSmallColumnIndex =
                getColumnIndexOrThrow(cursor, "badges_image_greyscale_uri_small")
            val badgesUriLargeLargeColumnIndex =
                getColumnIndexOrThrow(cursor, "badges_uri_large_large")
            val badgesUriLargeSmallColumnIndex =
                getColumnIndexOrThrow(cursor, "badges_uri_large_small")
            val badgesLockedDescriptionColumnIndex =
                getColumnIndexOrThrow(cursor, "badges_locked_description")
            val badgesNameColumnIndex =
                getColumnIndexOrThrow(cursor, "badges_name")

            // Sized from cursor.count so the list does not grow while the rows are copied.
            val feedList = ArrayList<AdditionalInfoWithRelations>(cursor.count)
            while (cursor.moveToNext()) {

                val id = cursor.getLong(additionalInfoIdColumnIndex)
                val threadId = cursor.getLong(additionalInfoThreadIdColumnIndex)
                val userId = cursor.getLong(additionalInfoUserIdColumnIndex)
                val canEdit = cursor.getInt(additionalInfoCanEditColumnIndex) != 0
                val canLike = cursor.getInt(additionalInfoCanLikeColumnIndex) != 0
                val created = cursor.getLong(additionalInfoCreatedColumnIndex)
                val liked = cursor.getInt(additionalInfoLikedColumnIndex) != 0
                val likes = cursor.getInt(additionalInfoLikesColumnIndex)
                // Status is read as non-null; a null in this column fails the row.
                val status: String = cursor.getString(additionalInfoStatusColumnIndex)
                val updated = cursor.getLong(additionalInfoUpdatedColumnIndex)
                val additionalInfo = AdditionalInfoEntity(id, threadId, userId, canEdit, canLike, created, liked, likes, status, updated)

                val userId2 = cursor.getLong(usersIdColumnIndex)
                val bestBadgeId = cursor.let { cursor ->
                    if (cursor.isNull(usersBestBadgeColumnIndex)) null
                    else cursor.getLong(usersBestBadgeColumnIndex)
                }
                val activeThreadCount = cursor.let { cursor ->
                    if (cursor.isNull(usersActiveThreadCountColumnIndex)) null
                    else cursor.getInt(usersActiveThreadCountColumnIndex)
                }
                val canIgnore = cursor.let { cursor ->
                    if (cursor.isNull(usersCanIgnoreColumnIndex)) null
                    else cursor.getInt(usersCanIgnoreColumnIndex) != 0
                }
                val commentCount = cursor.let { cursor ->
                    if (cursor.isNull(usersCommentCountColumnIndex)) null
                    else cursor.getInt(usersCommentCountColumnIndex)
                }
                val commentPerDay = cursor.let { cursor ->
                    if (cursor.isNull(usersCommentsPerDayColumnIndex)) null
                    else cursor.getDouble(usersCommentsPerDayColumnIndex)
                }
                val description = cursor.let { cursor ->
                    if (cursor.isNull(usersDescriptionColumnIndex)) null
                    else cursor.getString(usersDescriptionColumnIndex)
                }
                val flags = cursor.getInt(usersFlagsColumnIndex)
                val isFollowable = cursor.getInt(usersFollowableColumnIndex) != 0
                val followed = cursor.let { cursor ->
                    if (cursor.isNull(usersFollowedColumnIndex)) null
                    else cursor.getInt(usersFollowedColumnIndex) != 0
                }
                val hasProfileUserTypeBanner = cursor.let { cursor ->
                    if (cursor.isNull(usersHasProfileUserTypeBannerColumnIndex)) null
                    else cursor.getInt(usersHasProfileUserTypeBannerColumnIndex) != 0
                }
                val hasThreadUserTypeBanner = cursor.let { cursor ->
                    if (cursor.isNull(usersHasThreadUserTypeBannerColumnIndex)) null
                    else cursor.getInt(usersHasThreadUserTypeBannerColumnIndex) != 0
                }
                val iconDetailUrl = cursor.let { cursor ->
                    if (cursor.isNull(usersIconDetailUrlColumnIndex)) null
                    else cursor.getString(usersIconDetailUrlColumnIndex)
                }
                val iconListUrl = cursor.let { cursor ->
                    if (cursor.isNull(usersIconListUrlColumnIndex)) null
                    else cursor.getString(usersIconListUrlColumnIndex)
                }
                val ignored = cursor.let { cursor ->
                    if (cursor.isNull(usersIgnoredColumnIndex)) null
                    else cursor.getInt(usersIgnoredColumnIndex) != 0
                }
                val joined = cursor.getLong(usersJoinedColumnIndex)
                val likesReceived = cursor.let { cursor ->
                    if (cursor.isNull(usersLikesReceivedColumnIndex)) null
                    else cursor.getInt(usersLikesReceivedColumnIndex)
                }
                val isMessageable = cursor.let { cursor ->
                    if (cursor.isNull(usersMessageableColumnIndex)) null
                    else cursor.getInt(usersMessageableColumnIndex) != 0
                }
                val pepperUrl = cursor.let { cursor ->
                    if (cursor.isNull(usersPepperUrlColumnIndex)) null
                    else cursor.getString(usersPepperUrlColumnIndex)
                }
                val shouldDisplayTitleInThreadList = cursor.getInt(usersShouldDisplayTitleInThreadListColumnIndex) != 0
                val status2: String = cursor.getString(usersStatusColumnIndex)
                val threadCount = cursor.let { cursor ->
                    if (cursor.isNull(usersThreadCountColumnIndex)) null
                    else cursor.getInt(usersThreadCountColumnIndex)
                }
                val title = cursor.let { cursor ->
                    if (cursor.isNull(usersTitleColumnIndex)) null
                    else cursor.getString(usersTitleColumnIndex)
                }
                val titleStyle = cursor.let { cursor ->
                    if (cursor.isNull(usersTitleStyleColumnIndex)) null
                    else cursor.getString(usersTitleStyleColumnIndex)
                }
                val parsedTitleStyle = EnumConverters.toTitleStyle(titleStyle)

                val userTypeExpiredIconUrl = cursor.let { cursor ->
                    if (cursor.isNull(usersUserTypeExpiredIconUrlColumnIndex)) null
                    else cursor.getString(usersUserTypeExpiredIconUrlColumnIndex)
                }
                val userTypeIconUrl = cursor.let { cursor ->
                    if (cursor.isNull(usersUserTypeIconUrlColumnIndex)) null
                    else cursor.getString(usersUserTypeIconUrlColumnIndex)
                }
                val userName: String = cursor.getString(usersUsernameColumnIndex)

                val user = UserEntity(userId2, bestBadgeId, activeThreadCount, canIgnore, commentCount, commentPerDay, description, flags, isFollowable, followed, hasProfileUserTypeBanner, hasThreadUserTypeBanner, iconDetailUrl, iconListUrl, ignored, joined, likesReceived, isMessageable, pepperUrl, shouldDisplayTitleInThreadList, status2, threadCount, title, parsedTitleStyle, userTypeExpiredIconUrl, userTypeIconUrl, userName)


                val richContentObjectId = cursor.getLong(richContentObjectIdColumnIndex)
                val richContentContent: String = cursor.getString(richContentContentColumnIndex)
                val richContentObjectType = cursor.getInt(richContentObjectTypeColumnIndex)
                val richContentTagsInfo: String = cursor.getString(richContentTagsInfoColumnIndex)
                val richContent = RichContentEntity(richContentObjectId, richContentObjectType, richContentContent, richContentTagsInfo)


                // A left-joined badge with no match yields nulls in every badge column, so all
                // nine must be null before the badge is dropped; a partial row falls through and
                // the non-null reads below would fail.
                val badge = if (
                    cursor.isNull(badgesIdColumnIndex) && cursor.isNull(badgesDescriptionColumnIndex)
                    && cursor.isNull(badgesDetailColumnIndex) && cursor.isNull(badgesImageGreyscaleUriLargeColumnIndex)
                    && cursor.isNull(badgesImageGreyscaleUriSmallColumnIndex) && cursor.isNull(badgesUriLargeLargeColumnIndex)
                    && cursor.isNull(badgesUriLargeSmallColumnIndex) && cursor.isNull(badgesLockedDescriptionColumnIndex)
                    && cursor.isNull(badgesNameColumnIndex)
                )
                    null
                else {
                    val badgeId = cursor.getLong(badgesIdColumnIndex)
                    val badgeDescription: String = cursor.getString(badgesDescriptionColumnIndex)
                    val badgeDetail: String = cursor.getString(badgesDetailColumnIndex)
                    val badgeImageGreyscaleUriLarge: String = cursor.getString(badgesImageGreyscaleUriLargeColumnIndex)
                    val badgeImageGreyscaleUriSmall: String = cursor.getString(badgesImageGreyscaleUriSmallColumnIndex)
                    val badgeUriLargeLarge: String = cursor.getString(badgesUriLargeLargeColumnIndex)
                    val badgeUriLargeSmall: String = cursor.getString(badgesUriLargeSmallColumnIndex)
                    // Locked description is the only badge column allowed to be null inside a
                    // present badge.
                    val badgeLockedDescription = if (cursor.isNull(badgesLockedDescriptionColumnIndex)) null
                    else cursor.getString(badgesLockedDescriptionColumnIndex)
                    val badgeName: String = cursor.getString(badgesNameColumnIndex)
                    BadgeEntity(badgeId, badgeDescription, badgeDetail, badgeImageGreyscaleUriLarge, badgeImageGreyscaleUriSmall, badgeUriLargeLarge, badgeUriLargeSmall, badgeLockedDescription, badgeName)
                }

                val feedItem = AdditionalInfoWithRelations(additionalInfo, richContent, user, badge)
                feedList.add(feedItem)
            }
            feedList
        } finally {
            // The cursor is closed and the query released on every exit, including a failed column
            // lookup.
            cursor.close()
            query.release()
        }
        return feedList

    }

    /**
     * Task 15: loads thread-list rows plus four related maps inside one transaction so the
     * relation lookups see the same snapshot as the main rows.
     */
    private fun queryCriteriaWithMaps(): Any {

        val dao = owner as ThreadListDaoImpl
        val database = dao.database
        database.beginTransaction()
        try {
            // the query itself is released in finalize()
            val cursor = query(database, argument as RoomSQLiteQuery, true)
            try {
                // first pass collects the keys of the related rows, second pass builds the results
                val userFlagsById = HashMap<Long, UserWithBadge?>()
                val userActionFlagsById = HashMap<Long, MerchantEntity?>()
                val userFollowingFlagsById = HashMap<Long, ThreadDetailsEntity?>()
                val threadFlagsById = HashMap<String, VoucherLabelEntity?>()
                while (cursor.moveToNext()) {
                    // Keys come from thread user id (11), merchant id (9) and thread id (7); the
                    // values stay null until the load calls below fill them.
                    userFlagsById[cursor.getLong(11)] = null
                    userActionFlagsById[cursor.getLong(9)] = null
                    userFollowingFlagsById[cursor.getLong(7)] = null
                    val voucherKey = if (cursor.isNull(67)) null else cursor.getString(67)
                    if (voucherKey != null) {
                        threadFlagsById[voucherKey] = null
                    }
                }
                // Rewinds to before the first row so the second loop starts at row 0 again.
                cursor.moveToPosition(-1)
                // Each load fills the map in place; keys with no matching row keep a null value
                // and give a null relation below.
                ThreadListDaoImpl.loadUsers(dao, userFlagsById)
                ThreadListDaoImpl.loadMerchants(dao, userActionFlagsById)
                ThreadListDaoImpl.loadThreadDetails(dao, userFollowingFlagsById)
                ThreadListDaoImpl.loadVoucherLabels(dao, threadFlagsById)

                val criteriaList = ArrayList<ThreadListEntryWithThread>(cursor.count)
                while (cursor.moveToNext()) {
                    val search: String = cursor.getString(0)
                    val threadCount = cursor.getLong(1)
                    val userId = cursor.getInt(2)
                    val id = cursor.getLong(3)
                    val name: String = cursor.getString(4)
                    val imageThumbUrl = if (cursor.isNull(5)) null else cursor.getString(5)
                    val url = if (cursor.isNull(6)) null else cursor.getString(6)
                    val criteria = ThreadListEntryEntity(userId, threadCount, id, search, name, imageThumbUrl, url)

                    val threadsId = cursor.getLong(7)
                    val threadsMainGroupId = cursor.getLong(8)
                    val threadsMerchantId = cursor.getLong(9)
                    val threadsType = cursor.getLong(10)
                    val threadsUserId = cursor.getLong(11)
                    val threadsIsShippingFree = cursor.getInt(12) != 0
                    val threadsCanVote = cursor.getInt(13) != 0
                    val threadsCode = if (cursor.isNull(14)) null else cursor.getString(14)
                    val threadsCommentCount = cursor.getInt(15)
                    val threadsThreadUrl: String = cursor.getString(16)
                    val threadsDiscount = if (cursor.isNull(17)) null else cursor.getString(17)
                    val threadsDisplayPriceAsFree = cursor.getInt(18) != 0
                    val threadsDisplayUpdatePending = cursor.getInt(19) != 0
                    val threadsEditable = cursor.getInt(20) != 0
                    val threadsEventCount = cursor.getInt(21)
                    val threadsExpirationDate = cursor.getLong(22)
                    val threadsExpired = cursor.getInt(23) != 0
                    val threadsFeatured = cursor.getLong(24)
                    val threadFeedItemDate = cursor.getLong(25)
                    val threadGroupCount = cursor.getInt(26)
                    val threadGroupDisplaySummary = if (cursor.isNull(27)) null else cursor.getString(27)
                    val threadHotDate = cursor.getLong(28)
                    val threadIconDetailUrl = if (cursor.isNull(29)) null else cursor.getString(29)
                    val threadIconListUrl = if (cursor.isNull(30)) null else cursor.getString(30)
                    val isThreadFreeShippingVoucher = cursor.getInt(31) != 0
                    val threadIsHot = cursor.getInt(32) != 0
                    val isThreadNsfw = cursor.getInt(33) != 0
                    val threadIsSuperHot = cursor.getInt(34) != 0
                    val threadIsTrending = cursor.getInt(35) != 0
                    val threadProductUrl = if (cursor.isNull(36)) null else cursor.getString(36)
                    val isThreadLocal = cursor.getInt(37) != 0
                    val threadNextBestPrice = if (cursor.isNull(38)) null else cursor.getString(38)
                    val threadNextBestPriceDisplay = if (cursor.isNull(39)) null else cursor.getString(39)
                    val threadOrigin = if (cursor.isNull(40)) null else cursor.getString(40)
                    val threadPercentageOff = if (cursor.isNull(41)) null else cursor.getString(41)
                    val threadPercentageOffDisplay = if (cursor.isNull(42)) null else cursor.getString(42)
                    val threadPreviousVote = cursor.getInt(43)
                    val threadPrice = if (cursor.isNull(44)) null else cursor.getString(44)
                    val threadPriceDisplay = if (cursor.isNull(45)) null else cursor.getString(45)
                    val threadPriceDiscount = if (cursor.isNull(46)) null else cursor.getString(46)
                    val threadPriceDiscountDisplay = if (cursor.isNull(47)) null else cursor.getString(47)
                    val threadPriceOff = if (cursor.isNull(48)) null else cursor.getString(48)
                    val threadPriceOffDisplay = if (cursor.isNull(49)) null else cursor.getString(49)
                    val isThreadSaved = cursor.getInt(50) != 0
                    val threadSavedAt = cursor.getLong(51)
                    val threadShareableUrl: String = cursor.getString(52)
                    val threadShippingPrice = if (cursor.isNull(53)) null else cursor.getString(53)
                    val threadShippingPriceDisplay = if (cursor.isNull(54)) null else cursor.getString(54)
                    val threadShowBumpedStatus = cursor.getInt(55) != 0
                    val threadStartDate = cursor.getLong(56)
                    val threadStatus: String = cursor.getString(57)
                    val threadSubmitted = cursor.getLong(58)
                    val threadSyncDate = cursor.getLong(59)
                    val threadTemperatureLevel = if (cursor.isNull(60)) null else cursor.getString(60)
                    val threadTemperatureRating = cursor.getInt(61)
                    val threadTitle: String = cursor.getString(62)
                    val threadTitlePrefixTag = if (cursor.isNull(63)) null else cursor.getString(63)
                    val threadUpdated = cursor.getLong(64)
                    val threadAffiliatedProductUrl = if (cursor.isNull(65)) null else cursor.getString(65)
                    val isThreadVerified = cursor.getInt(66) != 0
                    val voucherLabelId = if (cursor.isNull(67)) null else cursor.getString(67)
                    val htmlStrippedDescription = if (cursor.isNull(68)) null else cursor.getString(68)
                    val thread = ThreadEntity(threadsId, threadsMainGroupId, threadsMerchantId,
                        threadsType, threadsUserId, threadsIsShippingFree, threadsCanVote, threadsCode,
                        threadsCommentCount, threadsThreadUrl, threadsDiscount, threadsDisplayPriceAsFree,
                        threadsDisplayUpdatePending, threadsEditable, threadsEventCount, threadsExpirationDate,
                        threadsExpired, threadsFeatured, threadFeedItemDate, threadGroupCount,
                        threadGroupDisplaySummary, threadHotDate, threadIconDetailUrl, threadIconListUrl,
                        isThreadFreeShippingVoucher, threadIsHot, isThreadNsfw, threadIsSuperHot, threadIsTrending,
                        threadProductUrl, isThreadLocal, threadNextBestPrice, threadNextBestPriceDisplay,
                        threadOrigin, threadPercentageOff, threadPercentageOffDisplay, threadPreviousVote,
                        threadPrice, threadPriceDisplay, threadPriceDiscount, threadPriceDiscountDisplay,
                        threadPriceOff, threadPriceOffDisplay, isThreadSaved, threadSavedAt, threadShareableUrl,
                        threadShippingPrice, threadShippingPriceDisplay, threadShowBumpedStatus, threadStartDate,
                        threadStatus, threadSubmitted, threadSyncDate, threadTemperatureLevel,
                        threadTemperatureRating, threadTitle, threadTitlePrefixTag, threadUpdated,
                        threadAffiliatedProductUrl, isThreadVerified, voucherLabelId, htmlStrippedDescription)

                    val user = userFlagsById[cursor.getLong(11)]
                    val merchant = userActionFlagsById[cursor.getLong(9)]
                    val threadDetails = userFollowingFlagsById[cursor.getLong(7)]
                    val voucherKey = if (cursor.isNull(67)) null else cursor.getString(67)
                    val voucherLabel = if (voucherKey != null) threadFlagsById[voucherKey] else null
                    criteriaList.add(ThreadListEntryWithThread(criteria, thread, user, merchant, threadDetails, voucherLabel))
                }
                // Marked successful only after every row is built; any exception before this makes
                // endTransaction roll back.
                database.setTransactionSuccessful()
                return criteriaList
            } finally {
                cursor.close()
            }
        } finally {
            database.endTransaction()
        }

    }

    /**
     * Task 17: same two-pass pattern as task 15, but looks columns up by name and treats the
     * joined thread and every relation key as optional.
     */
    private fun querySponsoredThreads(): Any {

        val dao = owner as SponsoredThreadDaoImpl
        val database = dao.database
        database.beginTransaction()
        // the query itself is released in finalize()
        val cursor = try {
            query(database, argument as RoomSQLiteQuery, true)
        } catch (error: Throwable) {
            // If the query itself fails, the transaction started above is closed through this call
            // before rethrowing.
            database.h()
            throw error
        }
        val sponsoredThreadList = try {
            val criteriaSponsoredThreadCriteriaHashColumnIndex = getColumnIndexOrThrow(cursor, "criteria_sponsored_thread_criteria_hash")
            val criteriaSponsoredThreadBannerHashColumnIndex = getColumnIndexOrThrow(cursor, "criteria_sponsored_thread_banner_hash")
            val criteriaSponsoredThreadPositionColumnIndex = getColumnIndexOrThrow(cursor, "criteria_sponsored_thread_position")
            val criteriaSponsoredThreadIdColumnIndex = getColumnIndexOrThrow(cursor, "criteria_sponsored_thread_id")
            val criteriaSponsoredThreadAdUnitIdColumnIndex = getColumnIndexOrThrow(cursor, "criteria_sponsored_thread_ad_unit_id")
            val criteriaSponsoredThreadNativeAdFormatIdColumnIndex = getColumnIndexOrThrow(cursor, "criteria_sponsored_thread_native_ad_format_id")
            val criteriaSponsoredThreadCustomTargetingValuesColumnIndex = getColumnIndexOrThrow(cursor, "criteria_sponsored_thread_custom_targeting_values")
            val criteriaSponsoredThreadTitleColumnIndex = getColumnIndexOrThrow(cursor, "criteria_sponsored_thread_title")
            val criteriaSponsoredThreadInformationButtonDestinationHashColumnIndex = getColumnIndexOrThrow(cursor, "criteria_sponsored_thread_information_button_destination_hash")
            val criteriaSponsoredThreadThreadIdColumnIndex = getColumnIndexOrThrow(cursor, "criteria_sponsored_thread_thread_id")
            val criteriaSponsoredThreadThreadUtmColumnIndex = getColumnIndexOrThrow(cursor, "criteria_sponsored_thread_thread_utm")
            val criteriaSponsoredThreadTrackingPixelUrlColumnIndex = getColumnIndexOrThrow(cursor, "criteria_sponsored_thread_tracking_pixel_url")
            val threadsIdColumnIndex = getColumnIndexOrThrow(cursor, "threads_id")
            val threadsMainGroupIdColumnIndex = getColumnIndexOrThrow(cursor, "threads_main_group_id")
            val threadsMerchantIdColumnIndex = getColumnIndexOrThrow(cursor, "threads_merchant_id")
            val threadsTypeColumnIndex = getColumnIndexOrThrow(cursor, "threads_type")
            val threadsUserIdColumnIndex = getColumnIndexOrThrow(cursor, "threads_user_id")
            val threadsIsShippingFreeColumnIndex = getColumnIndexOrThrow(cursor, "threads_is_shipping_free")
            val threadsCanVoteColumnIndex = getColumnIndexOrThrow(cursor, "threads_can_vote")
            val threadsCodeColumnIndex = getColumnIndexOrThrow(cursor, "threads_code")
            val threadsCommentCountColumnIndex = getColumnIndexOrThrow(cursor, "threads_comment_count")
            val threadsThreadUrlColumnIndex = getColumnIndexOrThrow(cursor, "threads_thread_url")
            val threadsDiscountColumnIndex = getColumnIndexOrThrow(cursor, "threads_discount")
            val threadsDisplayPriceAsFreeColumnIndex = getColumnIndexOrThrow(cursor, "threads_display_price_as_free")
            val threadsDisplayUpdatePendingColumnIndex = getColumnIndexOrThrow(cursor, "threads_display_update_pending")
            val threadsEditableColumnIndex = getColumnIndexOrThrow(cursor, "threads_editable")
            val threadsEventCountColumnIndex = getColumnIndexOrThrow(cursor, "threads_event_count")
            val threadsExpirationDateColumnIndex = getColumnIndexOrThrow(cursor, "threads_expiration_date")
            val threadsExpiredColumnIndex = getColumnIndexOrThrow(cursor, "threads_expired")
            val threadsFeaturedColumnIndex = getColumnIndexOrThrow(cursor, "threads_featured")
            val threadsFeedItemDateColumnIndex = getColumnIndexOrThrow(cursor, "threads_feed_item_date")
            val threadsGroupCountColumnIndex = getColumnIndexOrThrow(cursor, "threads_group_count")
            val threadsGroupDisplaySummaryColumnIndex = getColumnIndexOrThrow(cursor, "threads_group_display_summary")
            val threadsHotDateColumnIndex = getColumnIndexOrThrow(cursor, "threads_hot_date")
            val threadsIconDetailUrlColumnIndex = getColumnIndexOrThrow(cursor, "threads_icon_detail_url")
            val threadsIconListUrlColumnIndex = getColumnIndexOrThrow(cursor, "threads_icon_list_url")
            val threadsIsFreeShippingVoucherColumnIndex = getColumnIndexOrThrow(cursor, "threads_is_free_shipping_voucher")
            val threadsIsHotColumnIndex = getColumnIndexOrThrow(cursor, "threads_is_hot")
            val threadsIsNsfwColumnIndex = getColumnIndexOrThrow(cursor, "threads_is_nsfw")
            val threadsIsSuperHotColumnIndex = getColumnIndexOrThrow(cursor, "threads_is_super_hot")
            val threadsIsTrendingColumnIndex = getColumnIndexOrThrow(cursor, "threads_is_trending")
            val threadsProductUrlColumnIndex = getColumnIndexOrThrow(cursor, "threads_product_url")
            val threadsLocalColumnIndex = getColumnIndexOrThrow(cursor, "threads_local")
            val threadsNextBestPriceColumnIndex = getColumnIndexOrThrow(cursor, "threads_next_best_price")
            val threadsNextBestPriceDisplayColumnIndex = getColumnIndexOrThrow(cursor, "threads_next_best_price_display")
            val threadsOriginColumnIndex = getColumnIndexOrThrow(cursor, "threads_origin")
            val threadsPercentageOffColumnIndex = getColumnIndexOrThrow(cursor, "threads_percentage_off")
            val threadsPercentageOffDisplayColumnIndex = getColumnIndexOrThrow(cursor, "threads_percentage_off_display")
            val threadsPreviousVoteColumnIndex = getColumnIndexOrThrow(cursor, "threads_previous_vote")
            val threadsPriceColumnIndex = getColumnIndexOrThrow(cursor, "threads_price")
            val threadsPriceDisplayColumnIndex = getColumnIndexOrThrow(cursor, "threads_price_display")
            val threadsPriceDiscountColumnIndex = getColumnIndexOrThrow(cursor, "threads_price_discount")
            val threadsPriceDiscountDisplayColumnIndex = getColumnIndexOrThrow(cursor, "threads_price_discount_display")
            val threadsPriceOffColumnIndex = getColumnIndexOrThrow(cursor, "threads_price_off")
            val threadsPriceOffDisplayColumnIndex = getColumnIndexOrThrow(cursor, "threads_price_off_display")
            val threadsSavedColumnIndex = getColumnIndexOrThrow(cursor, "threads_saved")
            val threadsSavedAtColumnIndex = getColumnIndexOrThrow(cursor, "threads_saved_at")
            val threadsShareableUrlColumnIndex = getColumnIndexOrThrow(cursor, "threads_shareable_url")
            val threadsShippingPriceColumnIndex = getColumnIndexOrThrow(cursor, "threads_shipping_price")
            val threadsShippingPriceDisplayColumnIndex = getColumnIndexOrThrow(cursor, "threads_shipping_price_display")
            val threadsShowBumpedStatusColumnIndex = getColumnIndexOrThrow(cursor, "threads_show_bumped_status")
            val threadsStartDateColumnIndex = getColumnIndexOrThrow(cursor, "threads_start_date")
            val threadsStatusColumnIndex = getColumnIndexOrThrow(cursor, "threads_status")
            val threadsSubmittedColumnIndex = getColumnIndexOrThrow(cursor, "threads_submitted")
            val threadsSyncDateColumnIndex = getColumnIndexOrThrow(cursor, "threads_sync_date")
            val threadsTemperatureLevelColumnIndex = getColumnIndexOrThrow(cursor, "threads_temperature_level")
            val threadsTemperatureRatingColumnIndex = getColumnIndexOrThrow(cursor, "threads_temperature_rating")
            val threadsTitleColumnIndex = getColumnIndexOrThrow(cursor, "threads_title")
            val threadsTitlePrefixTagColumnIndex = getColumnIndexOrThrow(cursor, "threads_title_prefix_tag")
            val threadsUpdatedColumnIndex = getColumnIndexOrThrow(cursor, "threads_updated")
            val threadsAffiliatedProductUrlColumnIndex = getColumnIndexOrThrow(cursor, "threads_affiliated_product_url")
            val threadsIsVerifiedColumnIndex = getColumnIndexOrThrow(cursor, "threads_is_verified")
            val threadsVoucherLabelIdColumnIndex = getColumnIndexOrThrow(cursor, "threads_voucher_label_id")
            val threadsHtmlStrippedDescriptionColumnIndex = getColumnIndexOrThrow(cursor, "threads_html_stripped_description")
            // first pass collects the keys of the related rows, second pass builds the results
            val userFlagsById = HashMap<Long, UserWithBadge?>()
            val userActionFlagsById = HashMap<Long, MerchantEntity?>()
            val userFollowingFlagsById = HashMap<Long, ThreadDetailsEntity?>()
            val threadFlagsById = HashMap<String, VoucherLabelEntity?>()
            // Null ids are skipped so a sponsored entry without a joined thread adds no null key
            // to any map.
            while (cursor.moveToNext()) {
                val id = if (cursor.isNull(threadsUserIdColumnIndex)) null
                else cursor.getLong(threadsUserIdColumnIndex)
                if (id != null) {
                    userFlagsById[id] = null
                }
                val id2 = if (cursor.isNull(threadsMerchantIdColumnIndex)) null
                else cursor.getLong(threadsMerchantIdColumnIndex)
                if (id2 != null) {
                    userActionFlagsById[id2] = null
                }
                val id3 = if (cursor.isNull(threadsIdColumnIndex)) null
                else cursor.getLong(threadsIdColumnIndex)
                if (id3 != null) {
                    userFollowingFlagsById[id3] = null
                }
                val id4 = if (cursor.isNull(threadsVoucherLabelIdColumnIndex)) null
                else cursor.getString(threadsVoucherLabelIdColumnIndex)
                if (id4 != null) {
                    threadFlagsById[id4] = null
                }
            }
            cursor.moveToPosition(-1)

            SponsoredThreadDaoImpl.loadUsers(dao, userFlagsById)
            SponsoredThreadDaoImpl.loadMerchants(dao, userActionFlagsById)
            SponsoredThreadDaoImpl.loadThreadDetails(dao, userFollowingFlagsById)
            SponsoredThreadDaoImpl.loadVoucherLabels(dao, threadFlagsById)

            val sponsoredThreadList = ArrayList<SponsoredThreadWithThread>(cursor.count)
            while (cursor.moveToNext()) {
                val sponsoredThreadCriteriaHash: String = cursor.getString(criteriaSponsoredThreadCriteriaHashColumnIndex)
                val sponsoredThreadBannerHash: String = cursor.getString(criteriaSponsoredThreadBannerHashColumnIndex)
                val sponsoredThreadPosition = cursor.getInt(criteriaSponsoredThreadPositionColumnIndex)
                val sponsoredThreadId: String = cursor.getString(criteriaSponsoredThreadIdColumnIndex)
                val sponsoredThreadAdUnitId: String = cursor.getString(criteriaSponsoredThreadAdUnitIdColumnIndex)
                val sponsoredThreadNativeAdFormatId: String = cursor.getString(criteriaSponsoredThreadNativeAdFormatIdColumnIndex)
                val sponsoredThreadCustomTargetingValues = if (cursor.isNull(criteriaSponsoredThreadCustomTargetingValuesColumnIndex)) null
                else cursor.getString(criteriaSponsoredThreadCustomTargetingValuesColumnIndex)
                val sponsoredThreadTitle: String = cursor.getString(criteriaSponsoredThreadTitleColumnIndex)
                val sponsoredThreadInformationButtonDestinationHash: String = cursor.getString(criteriaSponsoredThreadInformationButtonDestinationHashColumnIndex)
                val sponsoredThreadThreadId = if (cursor.isNull(criteriaSponsoredThreadThreadIdColumnIndex)) null
                else cursor.getLong(criteriaSponsoredThreadThreadIdColumnIndex)
                val sponsoredThreadThreadUtm = if (cursor.isNull(criteriaSponsoredThreadThreadUtmColumnIndex)) null
                else cursor.getString(criteriaSponsoredThreadThreadUtmColumnIndex)
                val sponsoredThreadTrackingPixelUrl = if (cursor.isNull(criteriaSponsoredThreadTrackingPixelUrlColumnIndex)) null
                else cursor.getString(criteriaSponsoredThreadTrackingPixelUrlColumnIndex)
                val criteriaSponsoredThread = SponsoredThreadEntity(sponsoredThreadCriteriaHash, sponsoredThreadBannerHash, sponsoredThreadPosition, sponsoredThreadId, sponsoredThreadAdUnitId, sponsoredThreadNativeAdFormatId, sponsoredThreadCustomTargetingValues, sponsoredThreadTitle, sponsoredThreadInformationButtonDestinationHash, sponsoredThreadThreadId, sponsoredThreadThreadUtm, sponsoredThreadTrackingPixelUrl)


                // Every thread column null means the thread join found no row, so thread is null
                // rather than built with default zeros.
                val thread = if (
                    cursor.isNull(threadsIdColumnIndex) && cursor.isNull(threadsMainGroupIdColumnIndex) &&
                    cursor.isNull(threadsMerchantIdColumnIndex) && cursor.isNull(threadsTypeColumnIndex) &&
                    cursor.isNull(threadsUserIdColumnIndex) && cursor.isNull(threadsIsShippingFreeColumnIndex) &&
                    cursor.isNull(threadsCanVoteColumnIndex) && cursor.isNull(threadsCodeColumnIndex) &&
                    cursor.isNull(threadsCommentCountColumnIndex) && cursor.isNull(threadsThreadUrlColumnIndex) &&
                    cursor.isNull(threadsDiscountColumnIndex) && cursor.isNull(threadsDisplayPriceAsFreeColumnIndex) &&
                    cursor.isNull(threadsDisplayUpdatePendingColumnIndex) && cursor.isNull(threadsEditableColumnIndex) &&
                    cursor.isNull(threadsEventCountColumnIndex) && cursor.isNull(threadsExpirationDateColumnIndex) &&
                    cursor.isNull(threadsExpiredColumnIndex) && cursor.isNull(threadsFeaturedColumnIndex) &&
                    cursor.isNull(threadsFeedItemDateColumnIndex) && cursor.isNull(threadsGroupCountColumnIndex) &&
                    cursor.isNull(threadsGroupDisplaySummaryColumnIndex) && cursor.isNull(threadsHotDateColumnIndex) &&
                    cursor.isNull(threadsIconDetailUrlColumnIndex) && cursor.isNull(threadsIconListUrlColumnIndex) &&
                    cursor.isNull(threadsIsFreeShippingVoucherColumnIndex) && cursor.isNull(threadsIsHotColumnIndex) &&
                    cursor.isNull(threadsIsNsfwColumnIndex) && cursor.isNull(threadsIsSuperHotColumnIndex) &&
                    cursor.isNull(threadsIsTrendingColumnIndex) && cursor.isNull(threadsProductUrlColumnIndex) &&
                    cursor.isNull(threadsLocalColumnIndex) && cursor.isNull(threadsNextBestPriceColumnIndex) &&
                    cursor.isNull(threadsNextBestPriceDisplayColumnIndex) && cursor.isNull(threadsOriginColumnIndex) &&
                    cursor.isNull(threadsPercentageOffColumnIndex) && cursor.isNull(threadsPercentageOffDisplayColumnIndex) &&
                    cursor.isNull(threadsPreviousVoteColumnIndex) && cursor.isNull(threadsPriceColumnIndex) &&
                    cursor.isNull(threadsPriceDisplayColumnIndex) && cursor.isNull(threadsPriceDiscountColumnIndex) &&
                    cursor.isNull(threadsPriceDiscountDisplayColumnIndex) && cursor.isNull(threadsPriceOffColumnIndex) &&
                    cursor.isNull(threadsPriceOffDisplayColumnIndex) && cursor.isNull(threadsSavedColumnIndex) &&
                    cursor.isNull(threadsSavedAtColumnIndex) && cursor.isNull(threadsShareableUrlColumnIndex) &&
                    cursor.isNull(threadsShippingPriceColumnIndex) && cursor.isNull(threadsShippingPriceDisplayColumnIndex) &&
                    cursor.isNull(threadsShowBumpedStatusColumnIndex) && cursor.isNull(threadsStartDateColumnIndex) &&
                    cursor.isNull(threadsStatusColumnIndex) && cursor.isNull(threadsSubmittedColumnIndex) &&
                    cursor.isNull(threadsSyncDateColumnIndex) && cursor.isNull(threadsTemperatureLevelColumnIndex) &&
                    cursor.isNull(threadsTemperatureRatingColumnIndex) && cursor.isNull(threadsTitleColumnIndex) &&
                    cursor.isNull(threadsTitlePrefixTagColumnIndex) && cursor.isNull(threadsUpdatedColumnIndex) &&
                    cursor.isNull(threadsAffiliatedProductUrlColumnIndex) && cursor.isNull(threadsIsVerifiedColumnIndex) &&
                    cursor.isNull(threadsVoucherLabelIdColumnIndex) && cursor.isNull(threadsHtmlStrippedDescriptionColumnIndex)
                ) null
                else {
                    val threadsId = cursor.getLong(threadsIdColumnIndex)
                    val threadsMainGroupId = cursor.getLong(threadsMainGroupIdColumnIndex)
                    val threadsMerchantId = cursor.getLong(threadsMerchantIdColumnIndex)
                    val threadsType = cursor.getLong(threadsTypeColumnIndex)
                    val threadsUserId = cursor.getLong(threadsUserIdColumnIndex)
                    val threadsIsShippingFree = cursor.getInt(threadsIsShippingFreeColumnIndex) != 0
                    val threadsCanVote = cursor.getInt(threadsCanVoteColumnIndex) != 0
                    val threadsCode = cursor.let { cursor ->
                        if (cursor.isNull(threadsCodeColumnIndex)) null
                        else cursor.getString(threadsCodeColumnIndex)
                    }
                    val threadsCommentCount = cursor.getInt(threadsCommentCountColumnIndex)
                    val threadsThreadUrl: String = cursor.getString(threadsThreadUrlColumnIndex)
                    val threadsDiscount = cursor.let { cursor ->
                        if (cursor.isNull(threadsDiscountColumnIndex)) null
                        else cursor.getString(threadsDiscountColumnIndex)
                    }
                    val threadsDisplayPriceAsFree = cursor.getInt(threadsDisplayPriceAsFreeColumnIndex) != 0
                    val threadsDisplayUpdatePending = cursor.getInt(threadsDisplayUpdatePendingColumnIndex) != 0
                    val threadsEditable = cursor.getInt(threadsEditableColumnIndex) != 0
                    val threadsEventCount = cursor.getInt(threadsEventCountColumnIndex)
                    val threadsExpirationDate = cursor.getLong(threadsExpirationDateColumnIndex)
                    val threadsExpired = cursor.getInt(threadsExpiredColumnIndex) != 0
                    val threadsFeatured = cursor.getLong(threadsFeaturedColumnIndex)
                    val threadFeedItemDate = cursor.getLong(threadsFeedItemDateColumnIndex)
                    val threadGroupCount = cursor.getInt(threadsGroupCountColumnIndex)
                    val threadGroupDisplaySummary = cursor.let { cursor ->
                        if (cursor.isNull(threadsGroupDisplaySummaryColumnIndex)) null
                        else cursor.getString(threadsGroupDisplaySummaryColumnIndex)
                    }
                    val threadHotDate = cursor.getLong(threadsHotDateColumnIndex)
                    val threadIconDetailUrl = cursor.let { cursor ->
                        if (cursor.isNull(threadsIconDetailUrlColumnIndex)) null
                        else cursor.getString(threadsIconDetailUrlColumnIndex)
                    }
                    val threadIconListUrl = cursor.let { cursor ->
                        if (cursor.isNull(threadsIconListUrlColumnIndex)) null
                        else cursor.getString(threadsIconListUrlColumnIndex)
                    }
                    val isThreadFreeShippingVoucher = cursor.getInt(threadsIsFreeShippingVoucherColumnIndex) != 0
                    val threadIsHot = cursor.getInt(threadsIsHotColumnIndex) != 0
                    val isThreadNsfw = cursor.getInt(threadsIsNsfwColumnIndex) != 0
                    val threadIsSuperHot = cursor.getInt(threadsIsSuperHotColumnIndex) != 0
                    val threadIsTrending = cursor.getInt(threadsIsTrendingColumnIndex) != 0
                    val threadProductUrl = cursor.let { cursor ->
                        if (cursor.isNull(threadsProductUrlColumnIndex)) null
                        else cursor.getString(threadsProductUrlColumnIndex)
                    }
                    val isThreadLocal = cursor.getInt(threadsLocalColumnIndex) != 0
                    val threadNextBestPrice = cursor.let { cursor ->
                        if (cursor.isNull(threadsNextBestPriceColumnIndex)) null
                        else cursor.getString(threadsNextBestPriceColumnIndex)
                    }
                    val threadNextBestPriceDisplay = cursor.let { cursor ->
                        if (cursor.isNull(threadsNextBestPriceDisplayColumnIndex)) null
                        else cursor.getString(threadsNextBestPriceDisplayColumnIndex)
                    }
                    val threadOrigin = cursor.let { cursor ->
                        if (cursor.isNull(threadsOriginColumnIndex)) null
                        else cursor.getString(threadsOriginColumnIndex)
                    }
                    val threadPercentageOff = cursor.let { cursor ->
                        if (cursor.isNull(threadsPercentageOffColumnIndex)) null
                        else cursor.getString(threadsPercentageOffColumnIndex)
                    }
                    val threadPercentageOffDisplay = cursor.let { cursor ->
                        if (cursor.isNull(threadsPercentageOffDisplayColumnIndex)) null
                        else cursor.getString(threadsPercentageOffDisplayColumnIndex)
                    }
                    val threadPreviousVote = cursor.getInt(threadsPreviousVoteColumnIndex)
                    val threadPrice = cursor.let { cursor ->
                        if (cursor.isNull(threadsPriceColumnIndex)) null
                        else cursor.getString(threadsPriceColumnIndex)
                    }
                    val threadPriceDisplay = cursor.let { cursor ->
                        if (cursor.isNull(threadsPriceDisplayColumnIndex)) null
                        else cursor.getString(threadsPriceDisplayColumnIndex)
                    }
                    val threadPriceDiscount = cursor.let { cursor ->
                        if (cursor.isNull(threadsPriceDiscountColumnIndex)) null
                        else cursor.getString(threadsPriceDiscountColumnIndex)
                    }
                    val threadPriceDiscountDisplay = cursor.let { cursor ->
                        if (cursor.isNull(threadsPriceDiscountDisplayColumnIndex)) null
                        else cursor.getString(threadsPriceDiscountDisplayColumnIndex)
                    }
                    val threadPriceOff = cursor.let { cursor ->
                        if (cursor.isNull(threadsPriceOffColumnIndex)) null
                        else cursor.getString(threadsPriceOffColumnIndex)
                    }
                    val threadPriceOffDisplay = cursor.let { cursor ->
                        if (cursor.isNull(threadsPriceOffDisplayColumnIndex)) null
                        else cursor.getString(threadsPriceOffDisplayColumnIndex)
                    }
                    val isThreadSaved = cursor.getInt(threadsSavedColumnIndex) != 0
                    val threadSavedAt = cursor.getLong(threadsSavedAtColumnIndex)
                    val threadShareableUrl: String = cursor.getString(threadsShareableUrlColumnIndex)
                    val threadShippingPrice = cursor.let { cursor ->
                        if (cursor.isNull(threadsShippingPriceColumnIndex)) null
                        else cursor.getString(threadsShippingPriceColumnIndex)
                    }
                    val threadShippingPriceDisplay = cursor.let { cursor ->
                        if (cursor.isNull(threadsShippingPriceDisplayColumnIndex)) null
                        else cursor.getString(threadsShippingPriceDisplayColumnIndex)
                    }
                    val threadShowBumpedStatus = cursor.getInt(threadsShowBumpedStatusColumnIndex) != 0
                    val threadStartDate = cursor.getLong(threadsStartDateColumnIndex)
                    val threadStatus: String = cursor.getString(threadsStatusColumnIndex)
                    val threadSubmitted = cursor.getLong(threadsSubmittedColumnIndex)
                    val threadSyncDate = cursor.getLong(threadsSyncDateColumnIndex)
                    val threadTemperatureLevel = cursor.let { cursor ->
                        if (cursor.isNull(threadsTemperatureLevelColumnIndex)) null
                        else cursor.getString(threadsTemperatureLevelColumnIndex)
                    }
                    val threadTemperatureRating = cursor.getInt(threadsTemperatureRatingColumnIndex)
                    val threadTitle: String = cursor.getString(threadsTitleColumnIndex)
                    val threadTitlePrefixTag = cursor.let { cursor ->
                        if (cursor.isNull(threadsTitlePrefixTagColumnIndex)) null
                        else cursor.getString(threadsTitlePrefixTagColumnIndex)
                    }
                    val threadUpdated = cursor.getLong(threadsUpdatedColumnIndex)
                    val threadAffiliatedProductUrl = cursor.let { cursor ->
                        if (cursor.isNull(threadsAffiliatedProductUrlColumnIndex)) null
                        else cursor.getString(threadsAffiliatedProductUrlColumnIndex)
                    }
                    val isThreadVerified = cursor.getInt(threadsIsVerifiedColumnIndex) != 0
                    val voucherLabelId = cursor.let { cursor ->
                        if (cursor.isNull(threadsVoucherLabelIdColumnIndex)) null
                        else cursor.getString(threadsVoucherLabelIdColumnIndex)
                    }
                    val htmlStrippedDescription = cursor.let { cursor ->
                        if (cursor.isNull(threadsHtmlStrippedDescriptionColumnIndex)) null
                        else cursor.getString(threadsHtmlStrippedDescriptionColumnIndex)
                    }
                    ThreadEntity(threadsId, threadsMainGroupId, threadsMerchantId,
                        threadsType, threadsUserId, threadsIsShippingFree, threadsCanVote, threadsCode,
                        threadsCommentCount, threadsThreadUrl, threadsDiscount, threadsDisplayPriceAsFree,
                        threadsDisplayUpdatePending, threadsEditable, threadsEventCount, threadsExpirationDate,
                        threadsExpired, threadsFeatured, threadFeedItemDate, threadGroupCount,
                        threadGroupDisplaySummary, threadHotDate, threadIconDetailUrl, threadIconListUrl,
                        isThreadFreeShippingVoucher, threadIsHot, isThreadNsfw, threadIsSuperHot, threadIsTrending,
                        threadProductUrl, isThreadLocal, threadNextBestPrice, threadNextBestPriceDisplay,
                        threadOrigin, threadPercentageOff, threadPercentageOffDisplay, threadPreviousVote,
                        threadPrice, threadPriceDisplay, threadPriceDiscount, threadPriceDiscountDisplay,
                        threadPriceOff, threadPriceOffDisplay, isThreadSaved, threadSavedAt, threadShareableUrl,
                        threadShippingPrice, threadShippingPriceDisplay, threadShowBumpedStatus, threadStartDate,
                        threadStatus, threadSubmitted, threadSyncDate, threadTemperatureLevel,
                        threadTemperatureRating, threadTitle, threadTitlePrefixTag, threadUpdated,
                        threadAffiliatedProductUrl, isThreadVerified, voucherLabelId, htmlStrippedDescription)
                }

                // Relation keys are read again per row; a null key gives a null relation without
                // touching the map.
                val userKey = if (cursor.isNull(threadsUserIdColumnIndex)) null else cursor.getLong(threadsUserIdColumnIndex)
                val user = if (userKey != null) userFlagsById[userKey] else null
                val merchantKey = if (cursor.isNull(threadsMerchantIdColumnIndex)) null else cursor.getLong(threadsMerchantIdColumnIndex)
                val merchant = if (merchantKey != null) userActionFlagsById[merchantKey] else null
                val threadKey = if (cursor.isNull(threadsIdColumnIndex)) null else cursor.getLong(threadsIdColumnIndex)
                val threadDetails = if (threadKey != null) userFollowingFlagsById[threadKey] else null
                val voucherKey = if (cursor.isNull(threadsVoucherLabelIdColumnIndex)) null else cursor.getString(threadsVoucherLabelIdColumnIndex)
                val voucherLabel = if (voucherKey != null) threadFlagsById[voucherKey] else null
                val criteriaSponsoredThreadWithMap = SponsoredThreadWithThread(criteriaSponsoredThread, thread, user, merchant, threadDetails, voucherLabel)
                sponsoredThreadList.add(criteriaSponsoredThreadWithMap)
            }
            database.setTransactionSuccessful()
            sponsoredThreadList
        } catch (error: Throwable) {
            // Closing the cursor and rethrowing happen in one try so that both the original error
            // and any close error lead to the transaction cleanup before propagating.
            try {
                cursor.close()
                throw error
            } catch (closeError: Throwable) {
                database.h()
                throw closeError
            }
        }
        try {
            cursor.close()
        } catch (error: Throwable) {
            database.h()
            throw error
        }
        // endTransaction runs only on the success path here; the failure paths above close the
        // transaction through the call in their catch blocks.
        database.endTransaction()
        return sponsoredThreadList
    }

    /**
     * Task 23: despite its name, runs the owner's delete statement for one key and returns the
     * number of rows it removed.
     */
    private fun countByKey(): Any {
        val dao = owner as KeyedCountDaoImpl
        val statementHolder = dao.deleteStatement
        val database = dao.database

        // The acquired statement is shared by the holder and must be handed back in the outer
        // finally, even when the transaction fails.
        val statement = statementHolder.acquire()
        statement.bindString(1, argument as String)
        val totalCount = try {
            database.beginTransaction()
            try {
                val total = statement.executeUpdateDelete()
                database.setTransactionSuccessful()
                total
            } finally {
                database.endTransaction()
            }
        } finally {
            statementHolder.release(statement)
        }
        return totalCount
    }

    /**
     * Task 24: returns the first column of the first row, or 0 when the query returns no rows.
     */
    private fun getFirstIntValue(): Int {
        val database = (owner as CountedEntryDaoImpl).database
        val query = (argument as RoomSQLiteQuery)
        val cursor = query(database, query, false)
        try {
            return if (cursor.moveToFirst()) {
                cursor.getInt(0)
            } else {
                0
            }
        } finally {
            cursor.close()
            query.release()
        }
    }

    /**
     * Task 25: despite its name, inserts argument as a CachedItemEntity in its own transaction and
     * returns Unit.
     */
    private fun deleteFirstRow(): Any {
        val dao = owner as CountedEntryDaoImpl
        val database = dao.database

        database.beginTransaction()
        try {
            dao.insertionAdapter.insert(argument as CachedItemEntity)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
        return Unit

    }

    /**
     * Task 26: the description is optional and null only when all four of its columns are null;
     * the title is required.
     */
    private fun queryDisclaimers(): Any {

        val database = (owner as DisclaimerDaoImpl).database
        val query = (argument as RoomSQLiteQuery)
        val cursor = query(database, query, false)
        val disclaimerList = try {
            val selfColumnIndex = getColumnIndexOrThrow(cursor, "disclaimers_id")
            val threadIdColumnIndex = getColumnIndexOrThrow(cursor, "disclaimers_thread_id")
            val iconUrlColumnIndex = getColumnIndexOrThrow(cursor, "disclaimers_icon_url")
            val positionColumnIndex = getColumnIndexOrThrow(cursor, "disclaimers_position")
            val isCollapsedByDefaultColumnIndex = getColumnIndexOrThrow(cursor, "disclaimers_is_collapsed_by_default")
            val sortValueColumnIndex = getColumnIndexOrThrow(cursor, "disclaimers_sort_value")
            val titleRichContentObjectIdColumnIndex = getColumnIndexOrThrow(cursor, "title_rich_content_object_id")
            val titleRichContentObjectTypeColumnIndex = getColumnIndexOrThrow(cursor, "title_rich_content_object_type")
            val titleRichContentContentColumnIndex = getColumnIndexOrThrow(cursor, "title_rich_content_content")
            val titleRichContentTagsInfoColumnIndex = getColumnIndexOrThrow(cursor, "title_rich_content_tags_info")
            val descriptionRichContentObjectIdColumnIndex = getColumnIndexOrThrow(cursor, "description_rich_content_object_id")
            val descriptionRichContentObjectTypeColumnIndex = getColumnIndexOrThrow(cursor, "description_rich_content_object_type")
            val descriptionRichContentContentColumnIndex = getColumnIndexOrThrow(cursor, "description_rich_content_content")
            val descriptionRichContentTagsInfoColumnIndex = getColumnIndexOrThrow(cursor, "description_rich_content_tags_info")
            val disclaimerList = ArrayList<DisclaimerWithContent>(cursor.count)
            while (cursor.moveToNext()) {
                val disclaimerSelf = cursor.getLong(selfColumnIndex)
                val disclaimerThreadId = cursor.getLong(threadIdColumnIndex)
                val disclaimerIconUrl: String = cursor.getString(iconUrlColumnIndex)
                val disclaimerPosition = cursor.let { cursor ->
                    if (cursor.isNull(positionColumnIndex)) null
                    else cursor.getString(positionColumnIndex)
                }
                // A missing or unrecognised position aborts the whole query with
                // IllegalStateException rather than skipping the row.
                val positionEnum = disclaimerPosition?.let { EnumConverters.toDisclaimerPosition(it) }
                    ?: throw IllegalStateException("Expected NON-NULL 'com.pelnono.models.disclaimer.DisclaimerPosition', but it was NULL.")

                val disclaimerIsCollapsedByDefault = cursor.getInt(isCollapsedByDefaultColumnIndex) != 0
                val disclaimerSortValue: String = cursor.getString(sortValueColumnIndex)
                val disclaimer = DisclaimerEntity(disclaimerSelf, disclaimerThreadId, disclaimerIconUrl, positionEnum, disclaimerIsCollapsedByDefault, disclaimerSortValue)
                val titleObjectId = cursor.getLong(titleRichContentObjectIdColumnIndex)
                val titleObjectType = cursor.getInt(titleRichContentObjectTypeColumnIndex)
                val titleContent: String = cursor.getString(titleRichContentContentColumnIndex)
                val titleTagsInfo: String = cursor.getString(titleRichContentTagsInfoColumnIndex)
                val disclaimerTitlePlainText = RichContentEntity(titleObjectId, titleObjectType, titleContent, titleTagsInfo)
                val disclaimerDescriptionPlainText = if (cursor.isNull(descriptionRichContentObjectIdColumnIndex) &&
                    cursor.isNull(descriptionRichContentObjectTypeColumnIndex) &&
                    cursor.isNull(descriptionRichContentContentColumnIndex) &&
                    cursor.isNull(descriptionRichContentTagsInfoColumnIndex)
                ) null
                else {
                    val descriptionObjectId = cursor.getLong(descriptionRichContentObjectIdColumnIndex)
                    val descriptionObjectType = cursor.getInt(descriptionRichContentObjectTypeColumnIndex)
                    val descriptionContent: String = cursor.getString(descriptionRichContentContentColumnIndex)
                    val descriptionTagsInfo: String = cursor.getString(descriptionRichContentTagsInfoColumnIndex)
                    RichContentEntity(descriptionObjectId, descriptionObjectType, descriptionContent, descriptionTagsInfo)
                }
                val disclaimerWithContent = DisclaimerWithContent(disclaimer, disclaimerDescriptionPlainText, disclaimerTitlePlainText)
                disclaimerList.add(disclaimerWithContent)
            }
            disclaimerList
        } finally {
            cursor.close()
            query.release()
        }
        return disclaimerList

    }

    /**
     * Task 28: despite its name, inserts argument as a SeenItemEntity in its own transaction.
     */
    private fun insertDisclaimerRow(): Any {
        val dao = owner as SeenItemDaoImpl
        val database = dao.database
        database.beginTransaction()
        try {
            dao.insertionAdapter.insert(argument as SeenItemEntity)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
        return Unit
    }

    /**
     * Task 27: reads navigation items and their destinations by fixed column position 0-91; the
     * select list order must match these indices exactly.
     */
    fun queryNavigationItems(): ArrayList<*> {

        val database = NavigationDaoImpl.databaseOf(owner as NavigationDaoImpl)
        val query = (argument as RoomSQLiteQuery)
        val cursor = query(database, query, false)
        val listCriteriaWithMap = try {
            val listCriteriaWithMap = ArrayList<NavigationItemWithDestination>(cursor.count)
            while (cursor.moveToNext()) {
                val self = cursor.getLong(0)
                val threadId: String = cursor.getString(1)
                val authorProfileUrl = cursor.getInt(2)
                val authorProfileName = if (cursor.isNull(3)) null
                else cursor.getString(3)
                val imageUrl = if (cursor.isNull(4)) null
                else cursor.getString(4)
                val title: String = cursor.getString(5)
                val content: String = cursor.getString(6)
                val createdAt: String = cursor.getString(7)
                val threadUrl: String = cursor.getString(8)
                val totalClients = cursor.getInt(9)
                val threadPrice = if (cursor.isNull(10)) null
                else cursor.getString(10)
                val threadOldPrice = if (cursor.isNull(11)) null
                else cursor.getString(11)
                val threadDiscount = if (cursor.isNull(12)) null
                else cursor.getString(12)
                val threadTemperatureLevel = if (cursor.isNull(13)) null
                else cursor.getString(13)
                val clientId = if (cursor.isNull(14)) null
                else cursor.getString(14)
                val lastActiveDate = cursor.getLong(15)
                val webHashData: String = cursor.getString(16)
                val excludeContentSource = cursor.getInt(17) != 0
                val feedObject = NavigationItemEntity(
                    self,
                    threadId,
                    authorProfileUrl,
                    authorProfileName,
                    imageUrl,
                    title,
                    content,
                    createdAt,
                    threadUrl,
                    totalClients,
                    threadPrice,
                    threadOldPrice,
                    threadDiscount,
                    threadTemperatureLevel,
                    clientId,
                    lastActiveDate,
                    webHashData,
                    excludeContentSource
                )

                val destinationId: String = cursor.getString(18)
                val destinationKind = KindConverter.toDestinationKind(if (cursor.isNull(19)) null else cursor.getString(19))
                // Columns 20-24 are read as nullable longs and passed on in that order.
                val firstLongs = arrayOf(20, 21, 22, 23, 24).map { if (cursor.isNull(it)) null else cursor.getLong(it) }
                val text25 = if (cursor.isNull(25)) null else cursor.getString(25)
                val long26 = if (cursor.isNull(26)) null else cursor.getLong(26)
                val text27 = if (cursor.isNull(27)) null else cursor.getString(27)
                val long28 = if (cursor.isNull(28)) null else cursor.getLong(28)
                val long29 = if (cursor.isNull(29)) null else cursor.getLong(29)
                val timeSpan = CommonUtils.toTimeSpan(if (cursor.isNull(30)) null else cursor.getLong(30))
                val long31 = if (cursor.isNull(31)) null else cursor.getLong(31)
                val long32 = if (cursor.isNull(32)) null else cursor.getLong(32)
                val flag33 = cursor.getInt(33) != 0
                val flag34 = cursor.getInt(34) != 0
                val text35 = if (cursor.isNull(35)) null else cursor.getString(35)
                val text36 = if (cursor.isNull(36)) null else cursor.getString(36)
                // Field name, field type, section and tab are required; a null or unknown value
                // throws instead of building a partial destination.
                val destinationFieldName = FieldNameConverter.toFieldName(if (cursor.isNull(37)) null else cursor.getString(37))
                    ?: throw IllegalStateException("Expected NON-NULL 'com.pelnono.models.DestinationFieldName', but it was NULL.")
                val destinationFieldType = FieldTypeConverter.toFieldType(if (cursor.isNull(38)) null else cursor.getString(38))
                    ?: throw IllegalStateException("Expected NON-NULL 'com.pelnono.models.DestinationFieldType', but it was NULL.")
                val middleTexts = (39..47).map { if (cursor.isNull(it)) null else cursor.getString(it) }
                val tags = StringListConverter.toStringList(if (cursor.isNull(48)) null else cursor.getString(48))
                val text49 = if (cursor.isNull(49)) null else cursor.getString(49)
                val text50 = if (cursor.isNull(50)) null else cursor.getString(50)
                val destinationSection = SectionConverter.toSection(if (cursor.isNull(51)) null else cursor.getString(51))
                    ?: throw IllegalStateException("Expected NON-NULL 'com.pelnono.models.DestinationSection', but it was NULL.")
                val text52 = if (cursor.isNull(52)) null else cursor.getString(52)
                val destinationTab = TabConverter.toTab(if (cursor.isNull(53)) null else cursor.getString(53))
                    ?: throw IllegalStateException("Expected NON-NULL 'com.pelnono.models.DestinationTab', but it was NULL.")
                val lastTexts = (54..59).map { if (cursor.isNull(it)) null else cursor.getString(it) }

                val messageThreadSummary = DestinationEntity(
                    destinationId, destinationKind,
                    firstLongs[0], firstLongs[1], firstLongs[2], firstLongs[3], firstLongs[4],
                    text25, long26, text27, long28, long29, timeSpan, long31, long32,
                    flag33, flag34, text35, text36,
                    destinationFieldName, destinationFieldType,
                    middleTexts[0], middleTexts[1], middleTexts[2], middleTexts[3], middleTexts[4],
                    middleTexts[5], middleTexts[6], middleTexts[7], middleTexts[8],
                    tags, text49, text50, destinationSection, text52, destinationTab,
                    lastTexts[0], lastTexts[1], lastTexts[2], lastTexts[3], lastTexts[4], lastTexts[5]
                )

                // Columns 60-91 hold the optional details; all null means no details, and each
                // nested part below applies the same all-null test to its own range.
                val destinationDetails = if (
                    (60..91).all { cursor.isNull(it) }
                ) null
                else {
                    // List destination spans 60-69; when present, key, label and target must be
                    // non-null.
                    val threadListDestination = if ((60..69).all { cursor.isNull(it) }) null
                    else {
                        val listKey: String = cursor.getString(60)
                        val whereabouts = WhereaboutsConverter.toWhereabouts(if (cursor.isNull(61)) null else cursor.getString(61))
                            ?: throw IllegalStateException("Expected NON-NULL 'com.pelnono.models.ThreadListWhereabouts', but it was NULL.")
                        val sortOrder = SortConverter.toSortOrder(if (cursor.isNull(62)) null else cursor.getString(62))
                        val layout = LayoutConverter.toLayout(if (cursor.isNull(63)) null else cursor.getString(63))
                        val listLabel: String = cursor.getString(64)
                        val listSubLabel = if (cursor.isNull(65)) null else cursor.getString(65)
                        val listTarget: String = cursor.getString(66)
                        val listFlag = cursor.getInt(67) != 0
                        val listNote = if (cursor.isNull(68)) null else cursor.getString(68)
                        val listTimestamp = if (cursor.isNull(69)) null else cursor.getLong(69)
                        ThreadListDestinationEntity(listKey, whereabouts, sortOrder, layout, listLabel, listSubLabel, listTarget, listFlag, listNote, listTimestamp)
                    }

                    val explorationWithFilter = if ((70..91).all { cursor.isNull(it) }) null
                    else {
                        // Exploration top spans 70-74; a present top needs a valid display
                        // template or the read throws.
                        val explorationTop = if ((70..74).all { cursor.isNull(it) }) null
                        else {
                            val topKey: String = cursor.getString(70)
                            val topLabel: String = cursor.getString(71)
                            val topNote = if (cursor.isNull(72)) null else cursor.getString(72)
                            val displayStyle = DisplayStyleConverter.toDisplayStyle(if (cursor.isNull(73)) null else cursor.getString(73))
                            val topDisplayTemplate = if (cursor.isNull(74)) null else cursor.getString(74)?.let { v -> TopDisplayTemplate.entries.firstOrNull { it.value == v } }
                                ?: throw IllegalStateException("Expected NON-NULL 'com.pelnono.models.exploration.TopDisplayTemplate', but it was NULL.")
                            ExplorationTopEntity(topKey, topLabel, topNote, displayStyle, topDisplayTemplate)
                        }
                        // The filter spans 75-91, so ExplorationWithFilter can hold a top and a
                        // null filter, or the other way round.
                        val threadListFilter = if ((75..91).all { cursor.isNull(it) }) null
                        else {
                            val filterKey: String = cursor.getString(75)
                            val filterLabel = if (cursor.isNull(76)) null else cursor.getString(76)
                            val filterMode = ModeConverter.toFilterMode(if (cursor.isNull(77)) null else cursor.getString(77))
                            val filterLongs = (78..81).map { if (cursor.isNull(it)) null else cursor.getLong(it) }
                            val filterFlags = (82..86).map { if (cursor.isNull(it)) null else cursor.getInt(it) != 0 }
                            val filterText = if (cursor.isNull(87)) null else cursor.getString(87)
                            val filterNumber = if (cursor.isNull(88)) null else cursor.getInt(88)
                            val filterNumber2 = if (cursor.isNull(89)) null else cursor.getInt(89)
                            val filterWhereabouts = WhereaboutsConverter.toWhereabouts(if (cursor.isNull(90)) null else cursor.getString(90))
                            val filterExtra = if (cursor.isNull(91)) null else cursor.getString(91)
                            ThreadListFilterEntity(filterKey, filterLabel, filterMode,
                                filterLongs[0], filterLongs[1], filterLongs[2], filterLongs[3],
                                filterFlags[0], filterFlags[1], filterFlags[2], filterFlags[3], filterFlags[4],
                                filterText, filterNumber, filterNumber2, filterWhereabouts, filterExtra)
                        }
                        ExplorationWithFilter(explorationTop, threadListFilter)
                    }
                    DestinationDetails(threadListDestination, explorationWithFilter)
                }
                val destinationWithDetails = DestinationWithDetails(messageThreadSummary, destinationDetails)
                listCriteriaWithMap.add(NavigationItemWithDestination(feedObject, destinationWithDetails))
            }
            listCriteriaWithMap
        } finally {
            cursor.close()
            query.release()
        }
        return listCriteriaWithMap

    }

    override fun call(): Any? {

        // Tasks 0-9 drive measurement, ads and crash-report work; 10-28 and the else branch are
        // database jobs on the owner DAO.
        return when (taskType) {
            0 -> {
                val binder = argument as MeasurementBinder
                binder.service.ensureRunning()
                zzal(binder.service.loadAppBundle((owner as zzn).a))
            }
            1 -> {
                val binder = argument as MeasurementBinder
                binder.service.ensureRunning()
                val store = binder.service.store
                MeasurementService.checkInitialized(store)
                store.queryByAppId(owner as String)
            }
            2 -> {
                val appInfo = owner as zzn
                val str = appInfo.a
                com.google.android.gms.common.internal.A_2.i(str)
                val service = argument as MeasurementService
                val consent = service.getConsentSettings(str)
                val analyticsStorage = ConsentType.ANALYTICS_STORAGE
                // The app instance id is returned only if analytics storage is granted both by the
                // stored consent and by the serialized consent carried in appInfo; otherwise null
                // is logged and returned.
                if (consent.isGranted(analyticsStorage) && ConsentSettings.fromSerialized(100, appInfo.W).isGranted(analyticsStorage)) {
                    service.getAppRecord(appInfo).getAppInstanceId()
                } else {
                    service.zzj().infoLog.log("Analytics storage consent denied. Returning null app instance id")
                    null
                }
            }
            3 -> {
                val context = owner as Context?
                val context2 = argument as Context
                val sharedPreferences: SharedPreferences
                val fromLocalCache: Boolean
                // A non-null owner context reads the shared user-agent preferences; otherwise the
                // local context's copy is used and, when empty, filled below.
                if (context != null) {
                    AdLog.debug("Attempting to read user agent from Google Play Services.")
                    sharedPreferences = context.getSharedPreferences("admob_user_agent", 0)
                    fromLocalCache = false
                } else {
                    AdLog.debug("Attempting to read user agent from local cache.")
                    sharedPreferences = context2.getSharedPreferences("admob_user_agent", 0)
                    fromLocalCache = true
                }
                var string = sharedPreferences.getString("user_agent", "")
                if (TextUtils.isEmpty(string)) {
                    AdLog.debug("Reading user agent from WebSettings")
                    val defaultUserAgent = WebSettings.getDefaultUserAgent(context2)
                    string = defaultUserAgent
                    // The default user agent is written back only to the local cache, never to the
                    // owner context's preferences.
                    if (fromLocalCache) {
                        sharedPreferences.edit().putString("user_agent", defaultUserAgent).apply()
                        AdLog.debug("Persisting user agent.")
                    }
                }
                string
            }
            4 -> {
                // read for its class-initialization side effect
                AdsServices.provider
                val stringPlus =
                    (argument as Context).getDatabasePath("com.google.android.gms.ads.db").absolutePath
                val webSettings = owner as WebSettings
                webSettings.setDatabasePath(stringPlus)
                webSettings.setDatabaseEnabled(true)
                webSettings.setDomStorageEnabled(true)
                webSettings.setDisplayZoomControls(false)
                webSettings.setBuiltInZoomControls(true)
                webSettings.setSupportZoom(true)
                val zzaK: zzbfu = zzbgc.zzaK
                // Text zoom is fixed at 100 only while this ads flag is on.
                if (AdsClientConfig.instance.flagStore.zza(zzaK) as Boolean) {
                    webSettings.setTextZoom(100)
                }
                webSettings.setAllowContentAccess(false)
                true
            }
            5 -> {
                (owner as ClickSignalsProvider).getClickSignals(argument as String)
            }
            6 -> {
                val generator = owner as SignalGenerator
                val request = argument as zzccx
                generator.generateSignals(generator.context, request.zza, request.zzb, request.zzc, request.zzd)
            }
            7 -> {
                val enabled = owner as Boolean
                val pendingReports = argument as PendingReports
                val task: TaskResult
                // With collection disabled, every pending report file is deleted and the report
                // action is completed with null.
                if (!enabled) {
                    Log.isLoggable("FirebaseCrashlytics", 2)
                    val controller = pendingReports.controller as CrashReportController
                    val filter = CrashReportController.reportFileFilter
                    @Suppress("UNCHECKED_CAST")
                    val reportFiles = FileStore.safeList((controller.fileStore.rootDir as File).listFiles(filter)) as List<File>
                    for (fd in reportFiles) {
                        fd.delete()
                    }
                    val controller2 = pendingReports.controller as CrashReportController
                    val files = (controller2.reportManager.store as ReportStore).files
                    ReportStore.deleteFiles(FileStore.safeList((files.reportsDir as File).listFiles()))
                    ReportStore.deleteFiles(FileStore.safeList((files.priorityReportsDir as File).listFiles()))
                    ReportStore.deleteFiles(FileStore.safeList((files.nativeReportsDir as File).listFiles()))
                    controller2.reportActionTask.complete(null)
                    task = CommonUtils.completedTask(null)
                } else {
                    Log.isLoggable("FirebaseCrashlytics", 3)
                    val arbiter = (pendingReports.controller as CrashReportController).dataCollectionArbiter
                    // This check sits in the enabled branch, where enabled is always true, so it
                    // never throws.
                    if (!enabled) {
                        throw IllegalStateException("An invalid data collection token was used.")
                    }
                    (arbiter.permissionSource as TaskSource).complete(null)
                    val executor = (pendingReports.controller as CrashReportController).executors.executor as Executor
                    // Index 17 selects which continuation body runs once the reports task
                    // finishes.
                    val continuation = IndexedContinuation(17, this, executor)
                    task = (pendingReports.reportsTask as TaskImpl).continueWith(executor, continuation)
                }
                task
            }
            8 -> {
                CrashReportController.handleSession(argument as CrashReportController, owner as String, false)
                null
            }
            9 -> {
                SessionWriter.write(argument as SessionWriter, owner as SessionEvent)
            }
            10 -> queryThreadFeed()
            // Task 11: deletes rows for the key in argument and returns the deleted count; tasks
            // 13, 14, 18 and 20 do the same but return Unit.
            11 -> {
                val dao = owner as TypedEntryDaoImpl
                val statementHolder = dao.deleteStatement
                val database = dao.database
                val statement = statementHolder.acquire()
                statement.bindString(1, argument as String)
                try {
                    database.beginTransaction()
                    try {
                        val total = statement.executeUpdateDelete()
                        database.setTransactionSuccessful()
                        total
                    } finally {
                        database.endTransaction()
                    }
                } finally {
                    statementHolder.release(statement)
                }
            }
            12 -> {
                val database = (owner as CommentGapDaoImpl).database
                val query = (argument as RoomSQLiteQuery)
                val cursor = query(database, query, false)
                try {
                    val listIdHashColumnIndex = getColumnIndexOrThrow(cursor, "comment_gaps_list_id_hash")
                    val commentIdColumnIndex = getColumnIndexOrThrow(cursor, "comment_gaps_comment_id")
                    val parentCommentIdColumnIndex = getColumnIndexOrThrow(cursor, "comment_gaps_parent_comment_id")
                    val sortValueColumnIndex = getColumnIndexOrThrow(cursor, "comment_gaps_sort_value")
                    val threadIdColumnIndex = getColumnIndexOrThrow(cursor, "comment_gaps_thread_id")
                    val commentGapList = ArrayList<CommentGapEntity>(cursor.count)
                    while (cursor.moveToNext()) {
                        val commentGapListIdHash: String = cursor.getString(listIdHashColumnIndex)
                        val commentGapCommentId = cursor.getLong(commentIdColumnIndex)
                        val commentGapParentCommentId = if (cursor.isNull(parentCommentIdColumnIndex)) null
                        else cursor.getLong(parentCommentIdColumnIndex)
                        val commentGapSortValue: String = cursor.getString(sortValueColumnIndex)
                        val commentGapThreadId = cursor.getLong(threadIdColumnIndex)
                        val commentGap = CommentGapEntity(commentGapCommentId, commentGapThreadId, commentGapParentCommentId, commentGapListIdHash, commentGapSortValue)
                        commentGapList.add(commentGap)
                    }
                    commentGapList
                } finally {
                    cursor.close()
                    query.release()
                }
            }
            13 -> {
                val dao = owner as KeyedEntryDaoImpl
                val statementHolder = dao.deleteStatement
                val database = dao.database
                val statement = statementHolder.acquire()
                statement.bindString(1, argument as String)
                try {
                    database.beginTransaction()
                    try {
                        statement.executeUpdateDelete()
                        database.setTransactionSuccessful()
                    } finally {
                        database.endTransaction()
                    }
                } finally {
                    statementHolder.release(statement)
                }
                Unit
            }
            14 -> {
                val dao = owner as ThreadListDaoImpl
                val statementHolder = dao.deleteStatement
                val database = dao.database
                val statement = statementHolder.acquire()
                statement.bindString(1, argument as String)
                try {
                    database.beginTransaction()
                    try {
                        statement.executeUpdateDelete()
                        database.setTransactionSuccessful()
                    } finally {
                        database.endTransaction()
                    }
                } finally {
                    statementHolder.release(statement)
                }
                Unit
            }
            15 -> queryCriteriaWithMaps()
            16 -> {
                val dao = owner as SponsoredThreadDaoImpl
                val statementHolder = dao.deleteStatement
                val database = dao.database
                val statement = statementHolder.acquire()
                statement.bindString(1, argument as String)
                try {
                    database.beginTransaction()
                    try {
                        val total = statement.executeUpdateDelete()
                        database.setTransactionSuccessful()
                        total
                    } finally {
                        database.endTransaction()
                    }
                } finally {
                    statementHolder.release(statement)
                }
            }
            17 -> querySponsoredThreads()
            18 -> {
                val dao = owner as ThreadRecordDaoImpl
                val statementHolder = dao.deleteStatement
                val database = dao.database
                val statement = statementHolder.acquire()
                statement.bindString(1, argument as String)
                try {
                    database.beginTransaction()
                    try {
                        statement.executeUpdateDelete()
                        database.setTransactionSuccessful()
                    } finally {
                        database.endTransaction()
                    }
                } finally {
                    statementHolder.release(statement)
                }
                Unit
            }
            19 -> {
                val dao = owner as ThreadRecordDaoImpl
                val database = dao.database
                database.beginTransaction()
                try {
                    dao.insertionAdapter.insert(argument as ThreadRecordEntity)
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                Unit
            }
            20 -> {
                val dao = owner as ThreadStateDaoImpl
                val statementHolder = dao.deleteStatement
                val database = dao.database
                val statement = statementHolder.acquire()
                statement.bindString(1, argument as String)
                try {
                    database.beginTransaction()
                    try {
                        statement.executeUpdateDelete()
                        database.setTransactionSuccessful()
                    } finally {
                        database.endTransaction()
                    }
                } finally {
                    statementHolder.release(statement)
                }
                Unit
            }
            21 -> {
                val dao = owner as ThreadStateDaoImpl
                val database = dao.database
                database.beginTransaction()
                try {
                    dao.insertionAdapter.insert(argument as ThreadStateEntity)
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                Unit
            }
            22 -> {
                val dao = owner as BulkInsertDaoImpl
                val database = dao.database
                database.beginTransaction()
                try {
                    @Suppress("UNCHECKED_CAST")
                    val items = argument as List<Nothing>
                    dao.insertionAdapter.insert(items)
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                Unit
            }
            23 -> countByKey()
            24 -> getFirstIntValue()
            25 -> deleteFirstRow()
            26 -> queryDisclaimers()
            27 -> queryNavigationItems()
            28 -> insertDisclaimerRow()

            else -> {
                val dao = owner as CommentDaoImpl
                val query = (argument as RoomSQLiteQuery)

                val cursor = query(dao.database, query, false)

                try {
                    val feedList = ArrayList<CommentWithRelations>(cursor.count)
                    while (cursor.moveToNext()) {
                        val feedRichContentObjectId = cursor.getLong(0)
                        val feedMerchantId = cursor.getLong(1)
                        val feedForumUrlType = if (cursor.isNull(2)) null
                        else cursor.getLong(2)
                        val feedVisibleOnline = cursor.getLong(3)
                        val feedIsFeatured = cursor.getInt(4) != 0
                        val feedSticky = cursor.getInt(5) != 0
                        val feedLocked = cursor.getInt(6)
                        val feedMono = cursor.getInt(7)
                        val feedUsePriceCode: String = cursor.getString(8)
                        val feedCommunitySiteId = cursor.getLong(9)
                        val feedManually: String = cursor.getString(10)
                        val feedThreadId = cursor.getLong(11)
                        val feedWhereabouts2 = if (cursor.isNull(12)) null
                        else {
                            val feedWhereabouts: String = cursor.getString(12)
                            CommentDaoImpl.toCommentFormat(dao, feedWhereabouts)
                        }
                        val feedId = if (cursor.isNull(13)) null else cursor.getInt(13)
                        val feedViews = if (cursor.isNull(14)) null else cursor.getLong(14)
                        val feedLikesCount = if (cursor.isNull(15)) null else cursor.getLong(15)
                        val feedDislikesCount = if (cursor.isNull(16)) null else cursor.getLong(16)
                        val feedAuthorProfileUrl = if (cursor.isNull(17)) null else cursor.getString(17)
                        val feedIsAutoCorrected = cursor.getInt(18) != 0
                        val feedCommentsAllowed = cursor.getInt(19) != 0
                        val feedCanDelete = cursor.getInt(20) != 0
                        val feedCanHide = cursor.getInt(21) != 0
                        val feedCanMove = cursor.getInt(22) != 0
                        val feedCanLock = cursor.getInt(23) != 0
                        val feed = CommentEntity(
                            feedRichContentObjectId,
                            feedMerchantId,
                            feedForumUrlType,
                            feedVisibleOnline,
                            feedIsFeatured,
                            feedSticky,
                            feedLocked,
                            feedMono,
                            feedUsePriceCode,
                            feedCommunitySiteId,
                            feedManually,
                            feedThreadId,
                            feedWhereabouts2,
                            feedId,
                            feedViews,
                            feedLikesCount,
                            feedDislikesCount,
                            feedAuthorProfileUrl,
                            feedIsAutoCorrected,
                            feedCommentsAllowed,
                            feedCanDelete,
                            feedCanHide,
                            feedCanMove,
                            feedCanLock,
                        )

                        val commentUserId = cursor.getLong(24)
                        val bestBadgeId = if (cursor.isNull(25)) null else cursor.getLong(25)
                        val activeThreadCount = if (cursor.isNull(26)) null else cursor.getInt(26)
                        val canIgnore = if (cursor.isNull(27)) null else cursor.getInt(27) != 0
                        val commentCount = if (cursor.isNull(28)) null else cursor.getInt(28)
                        val commentsPerDay = if (cursor.isNull(29)) null else cursor.getDouble(29)
                        val description = if (cursor.isNull(30)) null else cursor.getString(30)
                        val flags = cursor.getInt(31)
                        val isFollowable = cursor.getInt(32) != 0
                        val followed = if (cursor.isNull(33)) null else cursor.getInt(33) != 0
                        val hasProfileUserTypeBanner = if (cursor.isNull(34)) null else cursor.getInt(34) != 0
                        val hasThreadUserTypeBanner = if (cursor.isNull(35)) null else cursor.getInt(35) != 0
                        val iconDetailUrl = if (cursor.isNull(36)) null else cursor.getString(36)
                        val iconListUrl = if (cursor.isNull(37)) null else cursor.getString(37)
                        val ignored = if (cursor.isNull(38)) null else cursor.getInt(38) != 0
                        val joined = cursor.getLong(39)
                        val likesReceived = if (cursor.isNull(40)) null else cursor.getInt(40)
                        val isMessageable = if (cursor.isNull(41)) null else cursor.getInt(41) != 0
                        val pepperUrl = if (cursor.isNull(42)) null else cursor.getString(42)
                        val shouldDisplayTitleInThreadList = cursor.getInt(43) != 0
                        val userStatus: String = cursor.getString(44)
                        val threadCount = if (cursor.isNull(45)) null else cursor.getInt(45)
                        val title = if (cursor.isNull(46)) null else cursor.getString(46)
                        val titleStyle = if (cursor.isNull(47)) null else cursor.getString(47)
                        val parsedTitleStyle = EnumConverters.toTitleStyle(titleStyle)
                        val userTypeExpiredIconUrl = if (cursor.isNull(48)) null else cursor.getString(48)
                        val userTypeIconUrl = if (cursor.isNull(49)) null else cursor.getString(49)
                        val userName: String = cursor.getString(50)
                        val threadContent = UserEntity(commentUserId, bestBadgeId, activeThreadCount, canIgnore, commentCount,
                            commentsPerDay, description, flags, isFollowable, followed, hasProfileUserTypeBanner,
                            hasThreadUserTypeBanner, iconDetailUrl, iconListUrl, ignored, joined, likesReceived,
                            isMessageable, pepperUrl, shouldDisplayTitleInThreadList, userStatus, threadCount, title,
                            parsedTitleStyle, userTypeExpiredIconUrl, userTypeIconUrl, userName)

                        val richContentObjectId = cursor.getLong(51)
                        val richContentContent: String = cursor.getString(52)
                        val richContentObjectType = cursor.getInt(53)
                        val richContentTagsInfo: String = cursor.getString(54)
                        val feedRichContent = RichContentEntity(richContentObjectId, richContentObjectType, richContentContent, richContentTagsInfo)

                        // Badge columns 55-63 come from an optional join; all null means no badge.
                        val feedMessageHeader = if (
                            cursor.isNull(55) &&
                            cursor.isNull(56) &&
                            cursor.isNull(57) &&
                            cursor.isNull(58) &&
                            cursor.isNull(59) &&
                            cursor.isNull(60) &&
                            cursor.isNull(61) &&
                            cursor.isNull(62) &&
                            cursor.isNull(63)
                        ) null else {
                            val badgeId = cursor.getLong(55)
                            val badgeDescription: String = cursor.getString(56)
                            val badgeDetail: String = cursor.getString(57)
                            val badgeImageGreyscaleUriLarge: String = cursor.getString(58)
                            val badgeImageGreyscaleUriSmall: String = cursor.getString(59)
                            val badgeUriLargeLarge: String = cursor.getString(60)
                            val badgeUriLargeSmall: String = cursor.getString(61)
                            val badgeLockedDescription = if (cursor.isNull(62)) null else cursor.getString(62)
                            val badgeName: String = cursor.getString(63)
                            BadgeEntity(badgeId, badgeDescription, badgeDetail, badgeImageGreyscaleUriLarge,
                                badgeImageGreyscaleUriSmall, badgeUriLargeLarge, badgeUriLargeSmall,
                                badgeLockedDescription, badgeName)
                        }
                        // Stats columns 64-74 are dropped only when all are null; otherwise every
                        // one is read as non-null.
                        val feedMessageInfo: UserStatsEntity? = if (
                            cursor.isNull(64) &&
                            cursor.isNull(65) &&
                            cursor.isNull(66) &&
                            cursor.isNull(67) &&
                            cursor.isNull(68) &&
                            cursor.isNull(69) &&
                            cursor.isNull(70) &&
                            cursor.isNull(71) &&
                            cursor.isNull(72) &&
                            cursor.isNull(73) &&
                            cursor.isNull(74)
                        ) null else {
                            UserStatsEntity(
                                cursor.getLong(64),
                                cursor.getDouble(65),
                                cursor.getInt(66),
                                cursor.getInt(67),
                                cursor.getInt(68),
                                cursor.getInt(69),
                                cursor.getInt(70),
                                cursor.getInt(71),
                                cursor.getInt(72),
                                cursor.getInt(73),
                                cursor.getDouble(74),
                            )
                        }
                        // Reaction counts are always built, so columns 75-78 must never be null.
                        val feedVoucherCodeHolder = ReactionCountsEntity(
                            cursor.getLong(75),
                            cursor.getInt(76),
                            cursor.getInt(77),
                            cursor.getInt(78),
                        )
                        val additionalInfoWrapper = CommentWithRelations(
                            feed,
                            feedRichContent,
                            feedVoucherCodeHolder,
                            threadContent,
                            feedMessageHeader,
                            feedMessageInfo,
                        )

                        feedList.add(additionalInfoWrapper)
                    }
                    feedList
                } finally {
                    cursor.close()
                    query.release()
                }
            }
        }
    }

    // tasks 15 and 17 keep their query open while running and release it here
    @Throws(Throwable::class)
    fun finalize() {
        // Only tasks 15 and 17 release their query here, because their call paths close the cursor
        // but leave the query held.
        when (taskType) {
            15 -> {
                val query = (argument as RoomSQLiteQuery)
                query.release()
            }
            17 -> {
                val query = (argument as RoomSQLiteQuery)
                query.release()
            }
            else -> {
            }
        }
    }


}
