/*
 * Runs one Room database job per instance, so the job can be handed to an executor as a Callable
 * and its result read from call(). Each constructor stores an integer task code, the DAO that owns
 * the database, and an argument that is a RoomSQLiteQuery, a string to bind, an entity or a list.
 * call() picks a branch by the code, casts owner and argument to the types that branch expects,
 * then either maps cursor rows into entity graphs, runs a shared update or delete statement inside
 * a transaction, or inserts through an insertion adapter. Each reader closes its cursor and
 * releases its query before returning, except tasks 15 and 17, so one instance serves one call.
 */
package app.database.query

import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import app.code.ThreadType
import app.database2.AdditionalInfoDao
import app.database2.BannerDao
import app.database2.CommentDao
import app.database2.CriteriaThreadListInfoDao
import app.database2.DestinationDao
import app.database2.DestinationDao2
import app.database2.DestinationUrlDao
import app.database2.DisclaimerDao
import app.database2.EntityLoaderDao
import app.database2.HighlightedCommentDao_Impl
import app.database2.MaintenanceDao_Impl
import app.database2.ThreadEventDao
import app.database2.ThreadListDao
import app.database2.ThreadListDao2
import app.database2.ThreadRelationsDao
import app.entity.AdditionalInfoEntity
import app.entity.BadgeEntity
import app.entity.CommentEntity
import app.entity.CommentGapEntity
import app.entity.CriteriaEntity
import app.entity.CriteriaPinnedThreadEntity
import app.entity.CriteriaSponsoredThreadEntity
import app.entity.DestinationEntity
import app.entity.DisclaimerEntity
import app.entity.EventEntity
import app.entity.ExplorationDefinitionEntity
import app.entity.MerchantEntity
import app.entity.ReactionCountersEntity
import app.entity.RichContentEntity
import app.entity.ThreadEntity
import app.entity.ThreadReminderEntity
import app.entity.TopDisplayEntity
import app.entity.UserEntity
import app.entity.UserStatisticsEntity
import app.entity.VoucherLabelEntity
import app.model.DestinationFieldName
import app.model.DestinationFieldType
import app.model.DestinationSection
import app.model.DestinationTab
import app.model.DestinationType
import app.model.DisclaimerPosition
import app.model.ExplorationCriteriaTab
import app.model.FilterSetType
import app.model.TabSetType
import app.model.ThreadListWhereabouts
import app.model.TitleStyle
import app.model2.AdditionalInfoEntityAndChildren
import app.model2.CommentFull
import app.model2.DestinationEntityAndChildren
import app.model2.EventEntityAndChildren
import app.model2.ExplorationDefinitionChildren
import app.model2.ExplorationDefinitionEntityAndChildren
import app.model2.RichDisclaimer
import app.model2.ThreadFromCriteriaPinnedThread
import app.model2.ThreadFromCriteriaSponsoredThread
import app.model2.UserLight
import exploration.ImagePlaceholderType
import exploration.TopDisplayTemplate
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.Callable

/**
 * Holds no state beyond the three values set at construction, and call() reads them but never
 * changes them. A task object can therefore be built on one thread and run on another. Results
 * differ in type from branch to branch, so callers must know which code they built to cast the
 * returned value.
 */
class QueryTask : Callable<Any?> {

    /**
     * Selects the branch in call() and in finalize(): codes 10 to 28 map to fixed jobs, and every
     * other value, including 0 to 9 and negative numbers, falls to the highlighted-comment reader
     * in the else branch. The code is only matched when call() runs, so a wrong code is not caught
     * at construction; it surfaces later as a ClassCastException when owner or argument is cast to
     * the types that branch expects.
     */
    val taskType: Int
    /**
     * The DAO the chosen branch runs against, typed Any? so one class can carry any of the DAOs;
     * each branch casts it to its own DAO type and then reads that DAO's database and statement
     * holders. The argument field below is cast the same way: a RoomSQLiteQuery for the readers, a
     * String bound as parameter 1 for the statement tasks, a single entity for tasks 19, 21, 25
     * and 28, and a List for task 22.
     */
    val owner: Any?
    val argument: Any?

    constructor(owner: CommentDao) {
        // Fixed job for task 11: the string moderation is later bound as parameter 1 of the
        // CommentDao statement that call() runs, and call() then returns the number of rows that
        // statement changed.
        taskType = 11
        this.owner = owner
        argument = "moderation"
    }

    /**
     * Takes owner before argument, the reverse of the three-parameter constructor below. Swapping
     * owner and argument still compiles because both are Any?, so a mix-up between the two forms
     * only shows when call() casts them.
     */
    constructor(taskType: Int, owner: Any?, argument: Any?, marker: Boolean) {
        this.taskType = taskType
        this.owner = owner
        this.argument = argument
    }

    /**
     * Takes argument before owner. A task built here holds the same three fields as one built with
     * the four-parameter form, so call() treats both alike and only the parameter order differs.
     */
    constructor(taskType: Int, argument: Any?, owner: Any?) {
        this.taskType = taskType
        this.owner = owner
        this.argument = argument
    }


    /**
     * Task 10. Runs the caller's query on the AdditionalInfoDao database and turns each row into
     * an AdditionalInfoEntityAndChildren made of an additional-info entity, its rich content, its
     * user and an optional badge. Column positions are looked up by name once, before the loop, so
     * the query may list its columns in any order as long as every named column is present; an
     * absent name throws from getColumnIndexOrThrow before any row is read. No transaction is
     * used, and the cursor is closed and the query released whether mapping succeeds or throws.
     */
    private fun queryThreadFeed(): Any {

        // The owner is cast to AdditionalInfoDao only to reach its database; the SQL text and the
        // bound values all come from the argument query.
        val database = (owner as AdditionalInfoDao).database
        val query = (argument as RoomSQLiteQuery)

        // The cursor is opened before the try, so the finally block below only applies once a
        // cursor exists; from then on the cursor is closed and the query released on every path
        // out of the method.
        val cursor = query(database, query, false)

        val feedList = try {
            // All 44 indices are resolved up front from prefixed names: additional_info_ for the
            // entity, users_ for the joined user, rich_content_ for its content and badges_ for
            // the user's badge. Resolving by name means a query that renames a column fails here
            // at once, rather than silently reading the wrong column inside the loop.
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

            // Presized to cursor.count, the number of result rows. An empty result gives an empty
            // list, not null, so the method always returns a list.
            val feedList = ArrayList<AdditionalInfoEntityAndChildren>(cursor.count)
            while (cursor.moveToNext()) {

                val id = cursor.getLong(additionalInfoIdColumnIndex)
                val threadId = cursor.getLong(additionalInfoThreadIdColumnIndex)
                val userId = cursor.getLong(additionalInfoUserIdColumnIndex)
                // SQLite has no boolean type, so flags are stored as integers and any non-zero
                // value reads as true: 1 and 2 both give true, and only 0 gives false.
                val canEdit = cursor.getInt(additionalInfoCanEditColumnIndex) != 0
                val canLike = cursor.getInt(additionalInfoCanLikeColumnIndex) != 0
                val created = cursor.getLong(additionalInfoCreatedColumnIndex)
                val liked = cursor.getInt(additionalInfoLikedColumnIndex) != 0
                val likes = cursor.getInt(additionalInfoLikesColumnIndex)
                // Declaring the type as non-null String makes Kotlin check the platform value
                // returned by getString, so a NULL status column throws NullPointerException at
                // this line instead of passing null into the entity.
                val status: String = cursor.getString(additionalInfoStatusColumnIndex)
                val updated = cursor.getLong(additionalInfoUpdatedColumnIndex)
                val additionalInfo = AdditionalInfoEntity(id, threadId, userId, canEdit, canLike, created, liked, likes, status, updated)

                val userId2 = cursor.getLong(usersIdColumnIndex)
                // Nullable user columns are tested with isNull first because what getLong or
                // getInt return for a NULL column is left to the cursor implementation; checking
                // first makes a NULL always read as Kotlin null. The same let pattern repeats for
                // every optional user field below.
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
                // flags, isFollowable, joined and shouldDisplayTitleInThreadList are read without
                // a NULL test, so the query is expected to supply a value in these columns for
                // every row, unlike the optional fields around them.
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
                // The title style is kept as a raw string until here and handed to
                // TitleStyle.findByNameOrNull; what reaches UserEntity is that call's result, and
                // for a NULL column the call receives null.
                val parsedTitleStyle = TitleStyle.findByNameOrNull(titleStyle)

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


                // Rich content is read without any all-NULL test, unlike the badge below, so every
                // row must carry rich content: its content and tags columns are declared non-null
                // and throw on NULL.
                val richContentObjectId = cursor.getLong(richContentObjectIdColumnIndex)
                val richContentContent: String = cursor.getString(richContentContentColumnIndex)
                val richContentObjectType = cursor.getInt(richContentObjectTypeColumnIndex)
                val richContentTagsInfo: String = cursor.getString(richContentTagsInfoColumnIndex)
                val richContent = RichContentEntity(richContentObjectId, richContentContent, richContentObjectType, richContentTagsInfo)


                // The badge comes from optional columns, so a row whose nine badge columns are all
                // NULL gets no badge. The test needs every column NULL. If all are set except
                // badges_locked_description, the else branch builds a badge whose locked
                // description is null; if only some required columns are NULL, the else branch
                // still runs and a non-null String read such as badges_name throws.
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
                    val badgeLockedDescription = if (cursor.isNull(badgesLockedDescriptionColumnIndex)) null
                    else cursor.getString(badgesLockedDescriptionColumnIndex)
                    val badgeName: String = cursor.getString(badgesNameColumnIndex)
                    BadgeEntity(badgeId, badgeDescription, badgeDetail, badgeImageGreyscaleUriLarge, badgeImageGreyscaleUriSmall, badgeUriLargeLarge, badgeUriLargeSmall, badgeLockedDescription, badgeName)
                }

                // The constructor takes additional info, rich content, user and badge, an order
                // that differs from the order the columns were read; several parameters are
                // entities of distinct types, so a swap here would not compile, but the order must
                // match when fields are added.
                val feedItem = AdditionalInfoEntityAndChildren(additionalInfo, richContent, user, badge)
                feedList.add(feedItem)
            }
            feedList
        } finally {
            // Runs on success and on any exception from mapping, so the cursor is closed and the
            // query handed back to Room even when one of the non-null reads above throws. After
            // this the task's argument query has been released.
            cursor.close()
            query.release()
        }
        return feedList

    }

    /**
     * Task 15. Reads pinned-thread rows by fixed column position, 0 to 6 for the criteria and 7 to
     * 68 for the thread, inside one transaction, and attaches four related objects to each row: a
     * UserLight keyed by the thread's user id in column 11, a MerchantEntity by column 9, a
     * ThreadReminderEntity by the thread id in column 7, and a VoucherLabelEntity by the string in
     * column 67. Because positions are fixed, the SQL must list its columns in exactly this order;
     * inserting a column shifts every later read without an error until a type or NULL check
     * fails.
     */
    private fun queryCriteriaWithMaps(): Any {

        val dao = owner as EntityLoaderDao
        val database = dao.__db
        // The transaction starts before the query runs and also covers the related-row fetches, so
        // the main rows and their related objects are all read within the same transaction. It is
        // marked successful only after every row has been built.
        database.beginTransaction()
        try {
            // the query itself is released in finalize()
            val cursor = query(database, argument as RoomSQLiteQuery, true)
            // The inner try owns only the cursor: it is closed whether mapping succeeds or fails,
            // before the outer finally ends the transaction, so the cursor is never left open
            // after the transaction ends.
            try {
                // first pass collects the keys of the related rows, second pass builds the results
                val userFlagsById = HashMap<Long, UserLight?>()
                // Each map starts with keys only and every value null; the fetch calls below are
                // handed the maps, and the second pass reads whatever value each key holds
                // afterwards. The HashMap deduplicates keys, so three rows with user id 42 share
                // one entry and receive the same looked-up UserLight.
                val userActionFlagsById = HashMap<Long, MerchantEntity?>()
                val userFollowingFlagsById = HashMap<Long, ThreadReminderEntity?>()
                val threadFlagsById = HashMap<String, VoucherLabelEntity?>()
                while (cursor.moveToNext()) {
                    // Columns 11, 9 and 7 are read with getLong and no NULL test, so every row
                    // adds these three keys. Column 67 is the only optional key and is skipped
                    // when NULL, so the voucher map never gets a null key.
                    userFlagsById[cursor.getLong(11)] = null
                    userActionFlagsById[cursor.getLong(9)] = null
                    userFollowingFlagsById[cursor.getLong(7)] = null
                    val voucherKey = if (cursor.isNull(67)) null else cursor.getString(67)
                    if (voucherKey != null) {
                        threadFlagsById[voucherKey] = null
                    }
                }
                // Rewinds to before the first row so the second while loop starts at row 0 again;
                // without it moveToNext would return false at once and a non-empty query would
                // still produce an empty list.
                cursor.moveToPosition(-1)
                // Related rows are fetched once per distinct key rather than once per result row.
                // These calls must sit between the two passes: after every key has been collected
                // and before any result is built from the maps.
                EntityLoaderDao.fetchUsers(dao, userFlagsById)
                EntityLoaderDao.fetchMerchants(dao, userActionFlagsById)
                EntityLoaderDao.fetchThreadReminders(dao, userFollowingFlagsById)
                EntityLoaderDao.fetchVoucherLabels(dao, threadFlagsById)

                // Presized to the row count, which the first pass did not change.
                val criteriaList = ArrayList<ThreadFromCriteriaPinnedThread>(cursor.count)
                while (cursor.moveToNext()) {
                    // Columns 0 to 6 form the CriteriaPinnedThreadEntity; search and name are
                    // non-null String reads that throw on NULL, while the thumbnail URL and url
                    // columns may be NULL and then stay null.
                    val search: String = cursor.getString(0)
                    val threadCount = cursor.getLong(1)
                    val userId = cursor.getInt(2)
                    val id = cursor.getLong(3)
                    val name: String = cursor.getString(4)
                    val imageThumbUrl = if (cursor.isNull(5)) null else cursor.getString(5)
                    val url = if (cursor.isNull(6)) null else cursor.getString(6)
                    val criteria = CriteriaPinnedThreadEntity(search, threadCount, userId, id, name, imageThumbUrl, url)

                    // Columns 7 to 68 fill the ThreadEntity in constructor order. Keep the reads
                    // and the argument list aligned: many neighbouring parameters share a type,
                    // such as the run of Boolean flags or the price strings, so a swapped pair
                    // would compile and store values in the wrong fields.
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

                    // The same columns as in the first pass are read again to find each row's
                    // entries. A key the fetch left mapped to null, or a NULL voucher column,
                    // gives null for that related object rather than an error.
                    val user = userFlagsById[cursor.getLong(11)]
                    val merchant = userActionFlagsById[cursor.getLong(9)]
                    val threadDetails = userFollowingFlagsById[cursor.getLong(7)]
                    val voucherKey = if (cursor.isNull(67)) null else cursor.getString(67)
                    val voucherLabel = if (voucherKey != null) threadFlagsById[voucherKey] else null
                    criteriaList.add(ThreadFromCriteriaPinnedThread(criteria, thread, user, merchant, threadDetails, voucherLabel))
                }
                // Marked successful only after the whole list is built; if any row throws, the
                // transaction still ends in the outer finally but without this mark, so SQLite
                // rolls it back instead of committing.
                database.setTransactionSuccessful()
                return criteriaList
            } finally {
                cursor.close()
            }
        } finally {
            // Runs after the cursor has been closed by the inner finally, on both the success and
            // the failure path, so the transaction is ended exactly once per call.
            database.endTransaction()
        }

    }

    /**
     * Task 17. The same two-pass pattern as task 15, applied to sponsored-thread rows on
     * ThreadRelationsDao, with columns found by name and every related key treated as optional.
     * The thread side comes from columns that may all be NULL, so a sponsored entry without a
     * thread yields a null ThreadEntity and null user, merchant, reminder and voucher label. Error
     * handling uses explicit try and catch blocks instead of nested finally blocks, and on each
     * path, success or failure, the transaction is ended exactly once.
     */
    private fun querySponsoredThreads(): Any {

        val dao = owner as ThreadRelationsDao
        val database = dao.__db
        // The transaction begins before the query is run, so if running the query throws, the
        // catch below has to end the transaction itself before rethrowing; nothing else ends it on
        // that path.
        database.beginTransaction()
        // the query itself is released in finalize()
        val cursor = try {
            query(database, argument as RoomSQLiteQuery, true)
        } catch (error: Throwable) {
            database.endTransaction()
            throw error
        }
        val sponsoredThreadList = try {
            // Indices are resolved by name once, inside the try, so an absent column throws here
            // and the catch below closes the cursor and ends the transaction before the error
            // propagates. Two prefixes are used: criteria_sponsored_thread_ for the entry and
            // threads_ for the joined thread.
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
            val userFlagsById = HashMap<Long, UserLight?>()
            // The same four key maps as in task 15: keys only with null values until the load
            // calls fill them, and duplicate ids across rows collapse to one entry.
            val userActionFlagsById = HashMap<Long, MerchantEntity?>()
            val userFollowingFlagsById = HashMap<Long, ThreadReminderEntity?>()
            val threadFlagsById = HashMap<String, VoucherLabelEntity?>()
            // Unlike task 15, every key is read with an isNull test, because a sponsored row may
            // have no thread at all; a row with a NULL user, merchant, thread id or voucher column
            // adds nothing to that map. For example, two rows, one with threads_user_id 42 and one
            // with it NULL, leave the user map with the single key 42.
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
            // Rewinds so the second loop re-reads from the first row; the cursor would otherwise
            // already be past the last row and the result list would stay empty.
            cursor.moveToPosition(-1)

            // These loaders are methods of ThreadRelationsDao itself, where task 15 calls static
            // fetch helpers on EntityLoaderDao; both take the same kinds of maps, and both run
            // after all keys are collected and before any row is mapped.
            dao.loadUsers(userFlagsById)
            dao.loadMerchants(userActionFlagsById)
            dao.loadThreadReminders(userFollowingFlagsById)
            dao.loadVoucherLabels(threadFlagsById)

            val sponsoredThreadList = ArrayList<ThreadFromCriteriaSponsoredThread>(cursor.count)
            while (cursor.moveToNext()) {
                // Columns of the sponsored entry itself. The two hashes, position, id, ad unit id,
                // native format id, title and information-button destination hash are required,
                // while targeting values, thread id, UTM and tracking pixel URL may be NULL. The
                // nullable thread id here is the entry's own column, separate from threads_id used
                // for the joined thread.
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
                val criteriaSponsoredThread = CriteriaSponsoredThreadEntity(sponsoredThreadCriteriaHash, sponsoredThreadBannerHash, sponsoredThreadPosition, sponsoredThreadId, sponsoredThreadAdUnitId, sponsoredThreadNativeAdFormatId, sponsoredThreadCustomTargetingValues, sponsoredThreadTitle, sponsoredThreadInformationButtonDestinationHash, sponsoredThreadThreadId, sponsoredThreadThreadUtm, sponsoredThreadTrackingPixelUrl)


                // A null thread is chosen only when every one of the 62 thread columns is NULL,
                // which is how a row without a matching thread appears. If even one is set, the
                // full ThreadEntity is built and its required reads, such as threads_thread_url,
                // threads_shareable_url, threads_status and threads_title, throw on NULL.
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

                // Each related object is looked up with its own nullable key, so a present thread
                // can still lack, for instance, a voucher label when threads_voucher_label_id is
                // NULL. A NULL key gives null without touching its map.
                val userKey = if (cursor.isNull(threadsUserIdColumnIndex)) null else cursor.getLong(threadsUserIdColumnIndex)
                val user = if (userKey != null) userFlagsById[userKey] else null
                val merchantKey = if (cursor.isNull(threadsMerchantIdColumnIndex)) null else cursor.getLong(threadsMerchantIdColumnIndex)
                val merchant = if (merchantKey != null) userActionFlagsById[merchantKey] else null
                val threadKey = if (cursor.isNull(threadsIdColumnIndex)) null else cursor.getLong(threadsIdColumnIndex)
                val threadDetails = if (threadKey != null) userFollowingFlagsById[threadKey] else null
                val voucherKey = if (cursor.isNull(threadsVoucherLabelIdColumnIndex)) null else cursor.getString(threadsVoucherLabelIdColumnIndex)
                val voucherLabel = if (voucherKey != null) threadFlagsById[voucherKey] else null
                val criteriaSponsoredThreadWithMap = ThreadFromCriteriaSponsoredThread(criteriaSponsoredThread, thread, user, merchant, threadDetails, voucherLabel)
                sponsoredThreadList.add(criteriaSponsoredThreadWithMap)
            }
            // Marked successful only after every row has been mapped; the transaction stays open
            // here and ends after the cursor is closed below.
            database.setTransactionSuccessful()
            sponsoredThreadList
        } catch (error: Throwable) {
            // Runs when anything in mapping throws. The rethrow of error inside the inner try is
            // itself caught by the inner catch, so endTransaction runs whether closing the cursor
            // succeeds or fails. The exception that leaves is the first error if close succeeded,
            // and the close failure if close threw.
            try {
                cursor.close()
                throw error
            } catch (closeError: Throwable) {
                database.endTransaction()
                throw closeError
            }
        }
        // On the success path the cursor is closed before the transaction ends; if closing throws,
        // the transaction is ended here and the close failure propagates, so the built list is not
        // returned.
        try {
            cursor.close()
        } catch (error: Throwable) {
            database.endTransaction()
            throw error
        }
        // Ends the transaction after its success mark, which commits it, and only then returns the
        // list, so a caller never receives rows whose transaction failed to end.
        database.endTransaction()
        return sponsoredThreadList
    }

    /**
     * Task 23. Binds the argument string as parameter 1 of the statement from DestinationDao's
     * deleteStatement holder, runs it as an update or delete inside a transaction and returns the
     * number of rows it changed, so 0 means no row matched the key. The statement comes from a
     * holder that hands it out and takes it back, which is why it is acquired before use and
     * released in the outer finally on every path, including when executing it or the transaction
     * throws.
     */
    private fun countByKey(): Any {
        val dao = owner as DestinationDao
        val statementHolder = dao.deleteStatement
        val database = dao.database

        // Acquire and bind happen before the try, so the statement already carries this call's key
        // when the transaction begins; the release in the outer finally hands it back to the
        // holder for the next caller.
        val statement = statementHolder.acquire()
        statement.bindString(1, argument as String)
        val totalCount = try {
            // beginTransaction sits inside the outer try so the statement is released even if
            // starting the transaction fails. The inner finally ends the transaction whether or
            // not executeUpdateDelete threw, and only a statement that completed is marked
            // successful.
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
     * Task 24. Runs the query without a transaction and returns the integer in the first column of
     * the first row, reading no further rows. An empty result returns 0, so the result alone does
     * not tell no rows apart from a row holding 0; in both cases the cursor is closed and the
     * query released.
     */
    private fun getFirstIntValue(): Int {
        val database = (owner as DestinationUrlDao).__db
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
     * Task 25. Inserts the argument through DestinationUrlDao's insertion adapter inside a
     * transaction and returns Unit. The cast to Any does not check the entity's type. The
     * transaction is committed only if insert returns normally; if it throws, the finally ends the
     * transaction without the success mark and the error propagates.
     */
    private fun deleteFirstRow(): Any {
        val dao = owner as DestinationUrlDao
        val database = dao.__db

        database.beginTransaction()
        try {
            dao.__entityInsertionAdapterOfDestinationUrlEntity.insert(argument as Any)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
        return Unit

    }

    /**
     * Task 26. Maps each row to a RichDisclaimer holding a DisclaimerEntity, a required title rich
     * content and an optional description rich content, reading columns by name without a
     * transaction. Rows are returned in cursor order, and the cursor is closed and the query
     * released whether mapping finishes or throws.
     */
    private fun queryDisclaimers(): Any {

        val database = (owner as DisclaimerDao).__db
        val query = (argument as RoomSQLiteQuery)
        val cursor = query(database, query, false)
        val disclaimerList = try {
            // Title and description rich content arrive as two prefixed column groups, title_ and
            // description_, in the same row, so the query must select both sets under these names;
            // any absent name throws here before a row is read.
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
            val disclaimerList = ArrayList<RichDisclaimer>(cursor.count)
            while (cursor.moveToNext()) {
                val disclaimerSelf = cursor.getLong(selfColumnIndex)
                val disclaimerThreadId = cursor.getLong(threadIdColumnIndex)
                val disclaimerIconUrl: String = cursor.getString(iconUrlColumnIndex)
                val disclaimerPosition = cursor.let { cursor ->
                    if (cursor.isNull(positionColumnIndex)) null
                    else cursor.getString(positionColumnIndex)
                }
                // The position is matched against each DisclaimerPosition entry's value field, not
                // its enum name. A NULL column and a string that equals no entry's value both end
                // in the same IllegalStateException, so one unexpected value stored in the table
                // fails the whole query rather than only that row.
                val positionEnum = disclaimerPosition?.let { v -> DisclaimerPosition.entries.firstOrNull { it.value == v } }
                    ?: throw IllegalStateException("Expected NON-NULL 'com.pelnono.models.disclaimer.DisclaimerPosition', but it was NULL.")

                val disclaimerIsCollapsedByDefault = cursor.getInt(isCollapsedByDefaultColumnIndex) != 0
                val disclaimerSortValue: String = cursor.getString(sortValueColumnIndex)
                val disclaimer = DisclaimerEntity(disclaimerSelf, disclaimerThreadId, disclaimerIconUrl, positionEnum, disclaimerIsCollapsedByDefault, disclaimerSortValue)
                val titleObjectId = cursor.getLong(titleRichContentObjectIdColumnIndex)
                val titleObjectType = cursor.getInt(titleRichContentObjectTypeColumnIndex)
                val titleContent: String = cursor.getString(titleRichContentContentColumnIndex)
                val titleTagsInfo: String = cursor.getString(titleRichContentTagsInfoColumnIndex)
                // The title is always built, with no all-NULL test, so a row without title rich
                // content throws at the non-null content or tags read just above.
                val disclaimerTitlePlainText = RichContentEntity(titleObjectId, titleContent, titleObjectType, titleTagsInfo)
                // The description is optional: it becomes null only when all four description
                // columns are NULL. If some are set, a RichContentEntity is built and its content
                // and tags columns must be non-null.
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
                    RichContentEntity(descriptionObjectId, descriptionContent, descriptionObjectType, descriptionTagsInfo)
                }
                // RichDisclaimer takes the description before the title, the reverse of the order
                // they are read; both have the same type, so swapping them would still compile.
                val disclaimerWithContent = RichDisclaimer(disclaimer, disclaimerDescriptionPlainText, disclaimerTitlePlainText)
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
     * Task 28. Inserts the argument through DestinationDao2's insertion adapter in its own
     * transaction and returns Unit, following the same begin, mark successful, end pattern as
     * tasks 19, 21 and 25.
     */
    private fun insertDisclaimerRow(): Any {
        val dao = owner as DestinationDao2
        val database = dao.database
        database.beginTransaction()
        try {
            dao.insertAdapter.insert(argument as Any)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
        return Unit
    }

    /**
     * Task 27, the only reader here that is public. Maps each row, by fixed column position, to an
     * EventEntityAndChildren: an EventEntity from columns 0 to 17, a DestinationEntity from 18 to
     * 59, and an optional exploration definition from 60 to 91 built from nested optional groups.
     * The query must return these 92 columns in exactly this order. No transaction is used, and
     * the cursor is closed and the query released on every path.
     */
    fun queryNavigationItems(): ArrayList<*> {

        val database = (owner as ThreadEventDao).database
        val query = (argument as RoomSQLiteQuery)
        val cursor = query(database, query, false)
        val listCriteriaWithMap = try {
            val listCriteriaWithMap = ArrayList<EventEntityAndChildren>(cursor.count)
            while (cursor.moveToNext()) {
                // Event columns 0 to 17: threadId, title, content, createdAt, threadUrl and
                // webHashData are non-null String reads that throw on NULL, while the author name,
                // image URL, prices, discount, temperature level and client id may be NULL.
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
                val feedObject = EventEntity(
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

                // Destination columns 18 to 59 feed DestinationEntity in constructor order. Only
                // the hash, the booleans at 33 and 34 and the four checked enums at 37, 38, 51 and
                // 53 are required; the type at 19 has a default, and every other field keeps NULL
                // as null.
                val _tmpHash: String = cursor.getString(18)
                // A NULL destination type, or one whose value matches no DestinationType entry,
                // becomes DestinationType.UNKNOWN instead of failing, unlike the field name, field
                // type, source and tab below, which throw.
                val _tmpDestinationType: DestinationType = (if (cursor.isNull(19)) null else cursor.getString(19))?.let { v -> DestinationType.entries.firstOrNull { it.value == v } } ?: DestinationType.UNKNOWN
                val _tmpThreadAdditionalInfoId: Long? = if (cursor.isNull(20)) null else cursor.getLong(20)
                val _tmpCommentChildrenId: Long? = if (cursor.isNull(21)) null else cursor.getLong(21)
                val _tmpCommentId: Long? = if (cursor.isNull(22)) null else cursor.getLong(22)
                val _tmpCommentParentId: Long? = if (cursor.isNull(23)) null else cursor.getLong(23)
                val _tmpEventId: Long? = if (cursor.isNull(24)) null else cursor.getLong(24)
                val _tmpExplorationDefinitionId: String? = if (cursor.isNull(25)) null else cursor.getString(25)
                val _tmpGroupId: Long? = if (cursor.isNull(26)) null else cursor.getLong(26)
                val _tmpBririniaCampaignId: String? = if (cursor.isNull(27)) null else cursor.getString(27)
                val _tmpMerchantId: Long? = if (cursor.isNull(28)) null else cursor.getLong(28)
                val _tmpThreadId: Long? = if (cursor.isNull(29)) null else cursor.getLong(29)
                // ThreadType.fromId receives null for a NULL column 30 and the stored id
                // otherwise, and whatever it returns is stored as the thread type.
                val _tmpThreadType: ThreadType? = ThreadType.fromId(if (cursor.isNull(30)) null else cursor.getLong(30)?.toLong())
                val _tmpThreadUpdateId: Long? = if (cursor.isNull(31)) null else cursor.getLong(31)
                val _tmpUserId: Long? = if (cursor.isNull(32)) null else cursor.getLong(32)
                val _tmpAppendDebugInfoToBody: Boolean = cursor.getInt(33) != 0
                val _tmpAskForHistoryItem: Boolean = cursor.getInt(34) != 0
                val _tmpBody: String? = if (cursor.isNull(35)) null else cursor.getString(35)
                val _tmpCanonicalUrl: String? = if (cursor.isNull(36)) null else cursor.getString(36)
                // checkNotNull throws IllegalStateException with the given message when the column
                // is NULL or its string matches no DestinationFieldName entry's value. The same
                // rule applies to field type, source and tab, so a bad value in any of these four
                // fails the whole query.
                val _tmpFieldName: DestinationFieldName = checkNotNull(
                    if (cursor.isNull(37)) null else cursor.getString(37)?.let { v -> DestinationFieldName.entries.firstOrNull { it.value == v } }
                ) { "Expected NON-NULL 'com.pelnono.models.DestinationFieldName', but it was NULL." }
                val _tmpFieldType: DestinationFieldType = checkNotNull(
                    if (cursor.isNull(38)) null else cursor.getString(38)?.let { v -> DestinationFieldType.entries.firstOrNull { it.value == v } }
                ) { "Expected NON-NULL 'com.pelnono.models.DestinationFieldType', but it was NULL." }
                val _tmpGroupName: String? = if (cursor.isNull(39)) null else cursor.getString(39)
                val _tmpHashCode: String? = if (cursor.isNull(40)) null else cursor.getString(40)
                val _tmpBririniaCampaignUrl: String? = if (cursor.isNull(41)) null else cursor.getString(41)
                val _tmpPreFilledFieldsCode: String? = if (cursor.isNull(42)) null else cursor.getString(42)
                val _tmpPreFilledFieldsDescription: String? = if (cursor.isNull(43)) null else cursor.getString(43)
                val _tmpPreFilledFieldsTitle: String? = if (cursor.isNull(44)) null else cursor.getString(44)
                val _tmpPreFilledFieldsUrl: String? = if (cursor.isNull(45)) null else cursor.getString(45)
                val _tmpPreFilledFieldsMerchantName: String? = if (cursor.isNull(46)) null else cursor.getString(46)
                val _tmpPreFilledFieldsMerchantImageUrl: String? = if (cursor.isNull(47)) null else cursor.getString(47)
                // The image list is stored as one string and parsed by StringListParser into the
                // non-null List the entity expects; the parser receives null when column 48 is
                // NULL.
                val _tmpPreFilledFieldsImageList: List<String> = app.model.StringListParser.parse(if (cursor.isNull(48)) null else cursor.getString(48))
                val _tmpQuery: String? = if (cursor.isNull(49)) null else cursor.getString(49)
                val _tmpRecipient: String? = if (cursor.isNull(50)) null else cursor.getString(50)
                val _tmpSource: DestinationSection = checkNotNull(
                    if (cursor.isNull(51)) null else cursor.getString(51)?.let { v -> DestinationSection.entries.firstOrNull { it.value == v } }
                ) { "Expected NON-NULL 'com.pelnono.models.DestinationSection', but it was NULL." }
                val _tmpSubject: String? = if (cursor.isNull(52)) null else cursor.getString(52)
                val _tmpTab: DestinationTab = checkNotNull(
                    if (cursor.isNull(53)) null else cursor.getString(53)?.let { v -> DestinationTab.entries.firstOrNull { it.value == v } }
                ) { "Expected NON-NULL 'com.pelnono.models.DestinationTab', but it was NULL." }
                val _tmpUrl: String? = if (cursor.isNull(54)) null else cursor.getString(54)
                val _tmpUsername: String? = if (cursor.isNull(55)) null else cursor.getString(55)
                val _tmpExtraTrackingInformation: String? = if (cursor.isNull(56)) null else cursor.getString(56)
                val _tmpScreenName: String? = if (cursor.isNull(57)) null else cursor.getString(57)
                val _tmpTitle: String? = if (cursor.isNull(58)) null else cursor.getString(58)
                val _tmpUrl_1: String? = if (cursor.isNull(59)) null else cursor.getString(59)
                val _tmp_9 = DestinationEntity(_tmpHash, _tmpDestinationType,
                    _tmpThreadAdditionalInfoId, _tmpCommentChildrenId, _tmpCommentId,
                    _tmpCommentParentId, _tmpEventId, _tmpExplorationDefinitionId, _tmpGroupId,
                    _tmpBririniaCampaignId, _tmpMerchantId, _tmpThreadId, _tmpThreadType,
                    _tmpThreadUpdateId, _tmpUserId, _tmpAppendDebugInfoToBody,
                    _tmpAskForHistoryItem, _tmpBody, _tmpCanonicalUrl, _tmpFieldName, _tmpFieldType,
                    _tmpGroupName, _tmpHashCode, _tmpBririniaCampaignUrl, _tmpPreFilledFieldsCode,
                    _tmpPreFilledFieldsDescription, _tmpPreFilledFieldsTitle, _tmpPreFilledFieldsUrl,
                    _tmpPreFilledFieldsMerchantName, _tmpPreFilledFieldsMerchantImageUrl,
                    _tmpPreFilledFieldsImageList, _tmpQuery, _tmpRecipient, _tmpSource, _tmpSubject,
                    _tmpTab, _tmpUrl, _tmpUsername, _tmpExtraTrackingInformation, _tmpScreenName,
                    _tmpTitle, _tmpUrl_1)
                // The exploration definition is optional and its columns nest: 60 to 91 cover the
                // whole definition, 60 to 69 the definition entity, 70 to 91 its children, and
                // within those 70 to 74 the top display and 75 to 91 the criteria. Each level
                // becomes null only when all its columns are NULL. For example, with 60 to 74 all
                // NULL and column 75 set, the result is a definition with a null entity and
                // children holding a null top display and a criteria entity.
                val _tmp_10: ExplorationDefinitionEntityAndChildren?
                if ((60..91).all { cursor.isNull(it) }) {
                    _tmp_10 = null
                } else {
                    val _tmp_11: ExplorationDefinitionEntity?
                    if ((60..69).all { cursor.isNull(it) }) {
                        _tmp_11 = null
                    } else {
                        // Once any of columns 60 to 69 is set, the id, analytics screen name and
                        // criteria hash become required non-null reads, and the whereabouts below
                        // must convert to a non-null value.
                        val _tmpId: String = cursor.getString(60)
                        // Converters.toWhereabouts turns the stored string into a
                        // ThreadListWhereabouts; a null result from it throws
                        // IllegalStateException and fails the whole query.
                        val _tmpWhereabouts: ThreadListWhereabouts = checkNotNull(
                            app.dispatch.Converters.toWhereabouts(if (cursor.isNull(61)) null else cursor.getString(61))
                        ) { "Expected NON-NULL 'com.pelnono.models.ThreadListWhereabouts', but it was NULL." }
                        // Tab set and filter set types are optional: a NULL column and a value
                        // matching no entry both give null rather than an error.
                        val _tmpTabSetType: TabSetType? = if (cursor.isNull(62)) null else cursor.getString(62)?.let { v -> TabSetType.entries.firstOrNull { it.value == v } }
                        val _tmpFilterSetType: FilterSetType? = if (cursor.isNull(63)) null else cursor.getString(63)?.let { v -> FilterSetType.entries.firstOrNull { it.value == v } }
                        val _tmpAnalyticsScreenName: String = cursor.getString(64)
                        val _tmpTopDisplayId: String? = if (cursor.isNull(65)) null else cursor.getString(65)
                        val _tmpCriteriaHash: String = cursor.getString(66)
                        val _tmpIsFeedForYou: Boolean = cursor.getInt(67) != 0
                        val _tmpScreenViewPixelUrl: String? = if (cursor.isNull(68)) null else cursor.getString(68)
                        val _tmpGoToThreadId: Long? = if (cursor.isNull(69)) null else cursor.getLong(69)
                        _tmp_11 = ExplorationDefinitionEntity(_tmpId, _tmpWhereabouts,
                            _tmpTabSetType, _tmpFilterSetType, _tmpAnalyticsScreenName,
                            _tmpTopDisplayId, _tmpCriteriaHash, _tmpIsFeedForYou,
                            _tmpScreenViewPixelUrl, _tmpGoToThreadId)
                    }
                    val _tmp_16: ExplorationDefinitionChildren?
                    if ((70..91).all { cursor.isNull(it) }) {
                        _tmp_16 = null
                    } else {
                        // Inside the children, the top display and the criteria are decided
                        // separately, so either can be null while the other is present.
                        val _tmpTopDisplay: TopDisplayEntity?
                        if ((70..74).all { cursor.isNull(it) }) {
                            _tmpTopDisplay = null
                        } else {
                            val _tmpId_1: String = cursor.getString(70)
                            val _tmpTitle_1: String = cursor.getString(71)
                            val _tmpImageUrl: String? = if (cursor.isNull(72)) null else cursor.getString(72)
                            // The placeholder type is converted by ImagePlaceholderType.fromValue
                            // and stored as returned, while the template must match a
                            // TopDisplayTemplate entry's value or the read throws.
                            val _tmpImagePlaceholderType: ImagePlaceholderType? =
                                if (cursor.isNull(73)) null else cursor.getString(73)?.let { v -> ImagePlaceholderType.fromValue(v) }
                            val _tmpTemplate: TopDisplayTemplate = checkNotNull(
                                if (cursor.isNull(74)) null else cursor.getString(74)?.let { v -> TopDisplayTemplate.entries.firstOrNull { it.value == v } }
                            ) { "Expected NON-NULL 'com.pelnono.models.exploration.TopDisplayTemplate', but it was NULL." }
                            _tmpTopDisplay = TopDisplayEntity(_tmpId_1, _tmpTitle_1,
                                _tmpImageUrl, _tmpImagePlaceholderType, _tmpTemplate)
                        }
                        // Criteria require only the hash. Every filter flag keeps NULL as null
                        // rather than false, so a criterion with no online-only setting stays
                        // distinct from one whose setting is 0. The whereabouts from column 90 is
                        // optional here, unlike the definition's own whereabouts above.
                        val _tmpCriteria: CriteriaEntity?
                        if ((75..91).all { cursor.isNull(it) }) {
                            _tmpCriteria = null
                        } else {
                            val _tmpHash_1: String = cursor.getString(75)
                            val _tmpQuery_1: String? = if (cursor.isNull(76)) null else cursor.getString(76)
                            val _tmpTab_1: ExplorationCriteriaTab? = if (cursor.isNull(77)) null else cursor.getString(77)?.let { v -> ExplorationCriteriaTab.entries.firstOrNull { it.value == v } }
                            val _tmpGroupId_1: Long? = if (cursor.isNull(78)) null else cursor.getLong(78)
                            val _tmpMerchantId_1: Long? = if (cursor.isNull(79)) null else cursor.getLong(79)
                            val _tmpEventId_1: Long? = if (cursor.isNull(80)) null else cursor.getLong(80)
                            val _tmpUserId_1: Long? = if (cursor.isNull(81)) null else cursor.getLong(81)
                            val _tmpOnlyDiscussions: Boolean? = if (cursor.isNull(82)) null else cursor.getInt(82) != 0
                            val _tmpOnlyFeedback: Boolean? = if (cursor.isNull(83)) null else cursor.getInt(83) != 0
                            val _tmpOnlyVouchers: Boolean? = if (cursor.isNull(84)) null else cursor.getInt(84) != 0
                            val _tmpOnlyNonExpired: Boolean? = if (cursor.isNull(85)) null else cursor.getInt(85) != 0
                            val _tmpOnlyOnline: Boolean? = if (cursor.isNull(86)) null else cursor.getInt(86) != 0
                            val _tmpLocationIds: String? = if (cursor.isNull(87)) null else cursor.getString(87)
                            val _tmpMinPrice: Int? = if (cursor.isNull(88)) null else cursor.getInt(88)
                            val _tmpMaxPrice: Int? = if (cursor.isNull(89)) null else cursor.getInt(89)
                            val _tmpWhereabouts_1: ThreadListWhereabouts? = app.dispatch.Converters.toWhereabouts(if (cursor.isNull(90)) null else cursor.getString(90))
                            val _tmpUnknownFields: String? = if (cursor.isNull(91)) null else cursor.getString(91)
                            _tmpCriteria = CriteriaEntity(_tmpHash_1, _tmpQuery_1, _tmpTab_1,
                                _tmpGroupId_1, _tmpMerchantId_1, _tmpEventId_1, _tmpUserId_1,
                                _tmpOnlyDiscussions, _tmpOnlyFeedback, _tmpOnlyVouchers,
                                _tmpOnlyNonExpired, _tmpOnlyOnline, _tmpLocationIds,
                                _tmpMinPrice, _tmpMaxPrice,
                                _tmpWhereabouts_1, _tmpUnknownFields)
                        }
                        _tmp_16 = ExplorationDefinitionChildren(_tmpTopDisplay, _tmpCriteria)
                    }
                    _tmp_10 = ExplorationDefinitionEntityAndChildren(_tmp_11, _tmp_16)
                }
                // Assembled last: the destination and its optional exploration definition are
                // wrapped together, then paired with the event for this row.
                val destinationWithDetails = DestinationEntityAndChildren(_tmp_9, _tmp_10)
                listCriteriaWithMap.add(EventEntityAndChildren(feedObject, destinationWithDetails))
            }
            listCriteriaWithMap
        } finally {
            cursor.close()
            query.release()
        }
        return listCriteriaWithMap

    }

    /**
     * Each branch returns its own result type, which is why the return type is Any?: mapped lists
     * for the readers, the changed-row count as Int for tasks 11, 16 and 23, the first-column
     * value for 24, and Unit for the statement and insert tasks whose count is not kept. Any
     * exception from a branch, including a ClassCastException from a wrong owner or argument,
     * propagates to the caller.
     */
    override fun call(): Any? {

        // Tasks 10-28 and the else branch are database jobs on the owner DAO. Tasks 0-9 of the
        // merged class were measurement, ads and crash-report work of the libraries.
        return when (taskType) {
            // Task 10 returns a list of AdditionalInfoEntityAndChildren, run on whatever thread
            // invokes call().
            10 -> queryThreadFeed()
            // Task 11 runs CommentDao's shared statement with the argument bound as parameter 1
            // and returns the number of rows changed; with the first constructor that argument is
            // the string moderation. The transaction and the statement release follow the same
            // nested order as countByKey.
            11 -> {
                val dao = owner as CommentDao
                val statementHolder = dao.__preparedStmtOfDeleteAll2
                val database = dao.__db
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
            // Task 12 reads comment gap rows by column name from the MaintenanceDao_Impl database,
            // with no transaction, and returns them as CommentGapEntity objects in cursor order.
            12 -> {
                val database = (owner as MaintenanceDao_Impl).database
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
                        // The parent comment id is the only optional gap column; a NULL becomes
                        // null, while the list id hash and sort value are required and throw on
                        // NULL.
                        val commentGapParentCommentId = if (cursor.isNull(parentCommentIdColumnIndex)) null
                        else cursor.getLong(parentCommentIdColumnIndex)
                        val commentGapSortValue: String = cursor.getString(sortValueColumnIndex)
                        val commentGapThreadId = cursor.getLong(threadIdColumnIndex)
                        val commentGap = CommentGapEntity(commentGapListIdHash, commentGapCommentId, commentGapParentCommentId, commentGapSortValue, commentGapThreadId)
                        commentGapList.add(commentGap)
                    }
                    commentGapList
                } finally {
                    cursor.close()
                    query.release()
                }
            }
            // Task 13 binds the argument into BannerDao's updateStatement and runs it in a
            // transaction, discarding the changed-row count and returning Unit; the statement goes
            // back to its holder in the outer finally.
            13 -> {
                val dao = owner as BannerDao
                val statementHolder = dao.updateStatement
                val database = dao.db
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
            // Task 14 does the same with the statement held in EntityLoaderDao's firstAdapter
            // field: bind the argument string, execute inside a transaction, release, and return
            // Unit.
            14 -> {
                val dao = owner as EntityLoaderDao
                val statementHolder = dao.firstAdapter
                val database = dao.__db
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
            // Task 16 is the counting form on ThreadRelationsDao's __userAdapter statement: the
            // number of rows changed becomes the branch result.
            16 -> {
                val dao = owner as ThreadRelationsDao
                val statementHolder = dao.__userAdapter
                val database = dao.__db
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
            // Task 18 runs ThreadListDao's merchantQuery statement with the bound argument inside
            // a transaction and returns Unit.
            18 -> {
                val dao = owner as ThreadListDao
                val statementHolder = dao.merchantQuery
                val database = dao.db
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
            // Task 19 inserts one entity with ThreadListDao's criteriaThreadInsertAdapter in a
            // transaction; the commit happens only when insert returns normally.
            19 -> {
                val dao = owner as ThreadListDao
                val database = dao.db
                database.beginTransaction()
                try {
                    dao.criteriaThreadInsertAdapter.insert(argument as Any)
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                Unit
            }
            // Task 20 runs CriteriaThreadListInfoDao's updateAdapter statement with the bound
            // string and returns Unit; task 21 below inserts through the same DAO's insertAdapter.
            20 -> {
                val dao = owner as CriteriaThreadListInfoDao
                val statementHolder = dao.updateAdapter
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
                val dao = owner as CriteriaThreadListInfoDao
                val database = dao.database
                database.beginTransaction()
                try {
                    dao.insertAdapter.insert(argument as Any)
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                Unit
            }
            // Task 22 is the only batch insert: the whole list goes to the adapter in one call
            // within one transaction, so if that call throws, the transaction ends without the
            // success mark and none of the list is committed. The unchecked cast checks only that
            // the argument is a List, not the type of its elements.
            22 -> {
                val dao = owner as ThreadListDao2
                val database = dao.database
                database.beginTransaction()
                try {
                    @Suppress("UNCHECKED_CAST")
                    val items = argument as List<Any>
                    dao.insertAdapter.insert(items)
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                Unit
            }
            // Tasks 23 to 28 delegate to the private helpers above; each helper casts owner and
            // argument itself.
            23 -> countByKey()
            24 -> getFirstIntValue()
            25 -> deleteFirstRow()
            26 -> queryDisclaimers()
            27 -> queryNavigationItems()
            28 -> insertDisclaimerRow()

            else -> {
                // Any code not listed above lands here and is treated as a highlighted-comment
                // read: owner must be a HighlightedCommentDao_Impl and argument a RoomSQLiteQuery.
                // Rows are read by position into CommentFull objects: comment 0 to 23, user 24 to
                // 50, rich content 51 to 54, optional badge 55 to 63, optional user statistics 64
                // to 74 and reaction counters 75 to 78.
                val dao = owner as HighlightedCommentDao_Impl
                val query = (argument as RoomSQLiteQuery)

                val cursor = query(dao.__db, query, false)

                try {
                    val feedList = ArrayList<CommentFull>(cursor.count)
                    while (cursor.moveToNext()) {
                        // Comment columns 0 to 23: the merchant, community site and thread ids are
                        // read with no NULL test, the price code and manual fields are required
                        // strings, and the forum URL type, id, view and like counts and author URL
                        // may be NULL.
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
                        // Column 12 is converted by the DAO's toReactionType only when present; a
                        // NULL stays null and the converter is not called.
                        val feedWhereabouts2 = if (cursor.isNull(12)) null
                        else {
                            val feedWhereabouts: String = cursor.getString(12)
                            dao.toReactionType(feedWhereabouts)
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

                        // User columns 24 to 50 follow the same nullability rules as the users_
                        // columns in task 10, so every row needs a user: the status and username
                        // reads throw on NULL.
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
                        val parsedTitleStyle = TitleStyle.findByNameOrNull(titleStyle)
                        val userTypeExpiredIconUrl = if (cursor.isNull(48)) null else cursor.getString(48)
                        val userTypeIconUrl = if (cursor.isNull(49)) null else cursor.getString(49)
                        val userName: String = cursor.getString(50)
                        val threadContent = UserEntity(commentUserId, bestBadgeId, activeThreadCount, canIgnore, commentCount,
                            commentsPerDay, description, flags, isFollowable, followed, hasProfileUserTypeBanner,
                            hasThreadUserTypeBanner, iconDetailUrl, iconListUrl, ignored, joined, likesReceived,
                            isMessageable, pepperUrl, shouldDisplayTitleInThreadList, userStatus, threadCount, title,
                            parsedTitleStyle, userTypeExpiredIconUrl, userTypeIconUrl, userName)

                        // Rich content is required on every row here too, with no all-NULL test.
                        val richContentObjectId = cursor.getLong(51)
                        val richContentContent: String = cursor.getString(52)
                        val richContentObjectType = cursor.getInt(53)
                        val richContentTagsInfo: String = cursor.getString(54)
                        val feedRichContent = RichContentEntity(richContentObjectId, richContentContent, richContentObjectType, richContentTagsInfo)

                        // The badge from columns 55 to 63 is null only when all nine are NULL, as
                        // in task 10; a partly filled badge goes to the else branch, where the
                        // required strings throw on NULL.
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
                        // User statistics from columns 64 to 74 are null only when all eleven are
                        // NULL. Otherwise they are read by position as a long, a double, eight
                        // ints and a final double, with no per-column NULL test inside the group.
                        val feedMessageInfo: UserStatisticsEntity? = if (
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
                            UserStatisticsEntity(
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
                        // Reaction counters are built on every row with no NULL test, so the query
                        // must supply columns 75 to 78 for each row.
                        val feedVoucherCodeHolder = ReactionCountersEntity(
                            cursor.getLong(75),
                            cursor.getInt(76),
                            cursor.getInt(77),
                            cursor.getInt(78),
                        )
                        // CommentFull takes the comment, its rich content, the reaction counters,
                        // the user, the badge and then the statistics, an order that differs from
                        // the column order; only the badge and the statistics can be null here.
                        val additionalInfoWrapper = CommentFull(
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
                    // Closes the cursor and releases the query on every path, as in the other
                    // single-query readers.
                    cursor.close()
                    query.release()
                }
            }
        }
    }

    // tasks 15 and 17 keep their query open while running and release it here
    @Throws(Throwable::class)
    fun finalize() {
        // Only tasks 15 and 17 still hold an unreleased query here; every other reader released
        // its query before returning, and the statement and insert tasks hold none, so every other
        // code does nothing. This runs when the JVM finalizes the object, not at the end of
        // call().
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
