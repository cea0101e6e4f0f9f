/*
 * Runs a prepared Room query against the database held by a PinnedCommentDao and turns each result
 * row into a CommentFullFromPinnedCommentLists, which pairs a pinned-list entry with the full
 * comment it points to. Every row is one wide record whose columns carry table-prefixed names. The
 * loader looks each name up once, then for every row splits the values into pinned-list, comment,
 * user, rich-content, optional badge, optional statistics and reaction-counter entities, and
 * combines the comment-side pieces into a CommentFull. Because the class is a Callable, the work
 * can run on whatever thread invokes call, and call can run more than once, since it never
 * releases the query. The bound query stays owned by the loader until finalize hands it back. The
 * mode value picks between two branches of call that, as written, read and build rows the same
 * way.
 */
package app.database2

import app.entity.BadgeEntity
import app.entity.CommentEntity
import app.entity.PinnedCommentListEntity
import app.entity.ReactionCountersEntity
import app.entity.RichContentEntity
import app.entity.UserEntity
import app.entity.UserStatisticsEntity
import app.model.TitleStyle
import app.model2.CommentFull
import app.model2.CommentFullFromPinnedCommentLists
import app.model.ReactionType
import java.util.concurrent.Callable
import androidx.room.util.getColumnIndex
import androidx.room.util.query
import androidx.room.RoomSQLiteQuery

/**
 * Keeps three things for call and finalize: the DAO, which supplies the database handle and the
 * reaction-type converter; the already-bound query to execute; and the mode that selects a branch.
 * The query is released only in finalize, never in call, so the same loader can execute it
 * repeatedly while it is reachable. Releasing the query anywhere else while call can still run
 * would leave call working with a query that has already been handed back.
 */
class CommentListLoader(val database: PinnedCommentDao, val query: RoomSQLiteQuery, val mode: Int) :
        Callable<Any> {
    /**
     * Returns an ArrayList of CommentFullFromPinnedCommentLists typed as Any, so callers must cast
     * the result to use it. A query that matches no rows gives an empty list, not null. If any
     * read, converter or constructor throws partway through, the exception leaves call after the
     * cursor is closed, and the rows built so far are dropped, not returned.
     */
    override fun call(): Any {
        // Only the exact value 0 takes the first branch. Every other value, such as 1, 7 or -1,
        // falls to else. Both branches execute the same query and build the same entities in the
        // same order, so the mode does not change the returned list.
        when(mode) {
            0 -> {
                // Executes the bound query on the DAO's underlying database and gets a cursor
                // positioned before the first row. This branch owns the cursor and closes it in
                // the finally block below.
                val _cursor = query(database.__db, query, false)
                // The try begins as soon as the cursor exists, so every way out reaches the close
                // in finally. That covers the normal return and also an exception from a cursor
                // read, from reactionTypeFromString, or from an entity constructor.
                try {
                    // Column positions are resolved once, before the loop, rather than per row.
                    // For a 40-row result each name is looked up 1 time instead of 40. Room's
                    // getColumnIndex gives -1 for a name the cursor lacks, so the query's SELECT
                    // must alias its columns with exactly these prefixed names. The prefixes keep
                    // same-named fields of different tables apart: pinned_comment_lists_comment_id
                    // and reaction_counters_comment_id are separate columns with separate indices.
                    val _cursorIndexOfListIdHash = getColumnIndex(_cursor,
                            "pinned_comment_lists_list_id_hash")
                    val _cursorIndexOfCommentId = getColumnIndex(_cursor,
                            "pinned_comment_lists_comment_id")
                    val _cursorIndexOfSortValue = getColumnIndex(_cursor,
                            "pinned_comment_lists_sort_value")
                    // The pinned-list entry carries its own thread id. It is read independently of
                    // comments_thread_id below, and nothing here checks that the two values agree.
                    val _cursorIndexOfThreadId = getColumnIndex(_cursor,
                            "pinned_comment_lists_thread_id")
                    // Comment columns start here. Suffixes such as _1 on _cursorIndexOfThreadId_1
                    // only keep these indices distinct from the pinned-list ones that share a base
                    // name; they say nothing about column order in the cursor.
                    val _cursorIndexOfId = getColumnIndex(_cursor, "comments_id")
                    val _cursorIndexOfThreadId_1 = getColumnIndex(_cursor,
                            "comments_thread_id")
                    val _cursorIndexOfParentCommentId = getColumnIndex(_cursor,
                            "comments_parent_comment_id")
                    val _cursorIndexOfUserId = getColumnIndex(_cursor, "comments_user_id")
                    val _cursorIndexOfCanLike = getColumnIndex(_cursor, "comments_can_like")
                    val _cursorIndexOfEditable = getColumnIndex(_cursor, "comments_editable")
                    val _cursorIndexOfFlags = getColumnIndex(_cursor, "comments_flags")
                    val _cursorIndexOfLikes = getColumnIndex(_cursor, "comments_likes")
                    val _cursorIndexOfPermalink = getColumnIndex(_cursor, "comments_permalink")
                    val _cursorIndexOfPosted = getColumnIndex(_cursor, "comments_posted")
                    val _cursorIndexOfStatus = getColumnIndex(_cursor, "comments_status")
                    val _cursorIndexOfUpdated = getColumnIndex(_cursor, "comments_updated")
                    val _cursorIndexOfUserReaction = getColumnIndex(_cursor,
                            "comments_user_reaction")
                    val _cursorIndexOfChildrenCount = getColumnIndex(_cursor,
                            "comments_children_count")
                    val _cursorIndexOfHighlightedChildId = getColumnIndex(_cursor,
                            "comments_highlighted_child_id")
                    val _cursorIndexOfRepliedToCommentId = getColumnIndex(_cursor,
                            "comments_replied_to_comment_id")
                    val _cursorIndexOfRepliedToUserId = getColumnIndex(_cursor,
                            "comments_replied_to_user_id")
                    val _cursorIndexOfRepliedToUsername = getColumnIndex(_cursor,
                            "comments_replied_to_username")
                    val _cursorIndexOfCanReply = getColumnIndex(_cursor, "comments_can_reply")
                    val _cursorIndexOfIsFromThreadPoster = getColumnIndex(_cursor,
                            "comments_is_from_thread_poster")
                    val _cursorIndexOfIsNew = getColumnIndex(_cursor, "comments_is_new")
                    val _cursorIndexOfHasNewChildren = getColumnIndex(_cursor,
                            "comments_has_new_children")
                    val _cursorIndexOfCanBeReported = getColumnIndex(_cursor,
                            "comments_can_be_reported")
                    val _cursorIndexOfIsReported = getColumnIndex(_cursor, "comments_reported")
                    // User columns start here. users_id, users_flags and users_status get suffixed
                    // variables because the comment group already used those base names.
                    // users_comment_count and users_description keep the plain names, so the
                    // statistics and badge groups take the _1 suffix for theirs instead.
                    val _cursorIndexOfId_1 = getColumnIndex(_cursor, "users_id")
                    val _cursorIndexOfBestBadge = getColumnIndex(_cursor, "users_best_badge")
                    val _cursorIndexOfActiveThreadCount = getColumnIndex(_cursor,
                            "users_active_thread_count")
                    val _cursorIndexOfCanIgnore = getColumnIndex(_cursor, "users_can_ignore")
                    val _cursorIndexOfCommentCount = getColumnIndex(_cursor,
                            "users_comment_count")
                    val _cursorIndexOfCommentsPerDay = getColumnIndex(_cursor,
                            "users_comments_per_day")
                    val _cursorIndexOfDescription = getColumnIndex(_cursor, "users_description")
                    val _cursorIndexOfFlags_1 = getColumnIndex(_cursor, "users_flags")
                    val _cursorIndexOfIsFollowable = getColumnIndex(_cursor,
                            "users_followable")
                    val _cursorIndexOfIsFollowed = getColumnIndex(_cursor, "users_followed")
                    val _cursorIndexOfHasProfileUserTypeBanner = getColumnIndex(_cursor,
                            "users_has_profile_user_type_banner")
                    val _cursorIndexOfHasThreadUserTypeBanner = getColumnIndex(_cursor,
                            "users_has_thread_user_type_banner")
                    val _cursorIndexOfIconDetailUrl = getColumnIndex(_cursor,
                            "users_icon_detail_url")
                    val _cursorIndexOfIconListUrl = getColumnIndex(_cursor, "users_icon_list_url")
                    val _cursorIndexOfIsIgnored = getColumnIndex(_cursor, "users_ignored")
                    val _cursorIndexOfJoined = getColumnIndex(_cursor, "users_joined")
                    val _cursorIndexOfLikesReceived = getColumnIndex(_cursor,
                            "users_likes_received")
                    val _cursorIndexOfIsMessageable = getColumnIndex(_cursor,
                            "users_messageable")
                    val _cursorIndexOfPepperUrl = getColumnIndex(_cursor, "users_pepper_url")
                    val _cursorIndexOfShouldDisplayTitleInThreadList =
                            getColumnIndex(_cursor, "users_should_display_title_in_thread_list")
                    val _cursorIndexOfStatus_1 = getColumnIndex(_cursor, "users_status")
                    val _cursorIndexOfThreadCount = getColumnIndex(_cursor,
                            "users_thread_count")
                    val _cursorIndexOfTitle = getColumnIndex(_cursor, "users_title")
                    val _cursorIndexOfTitleStyle = getColumnIndex(_cursor, "users_title_style")
                    val _cursorIndexOfUserTypeExpiredIconUrl = getColumnIndex(_cursor,
                            "users_user_type_expired_icon_url")
                    val _cursorIndexOfUserTypeIconUrl = getColumnIndex(_cursor,
                            "users_user_type_icon_url")
                    val _cursorIndexOfUsername = getColumnIndex(_cursor, "users_username")
                    // Rich-content columns come next. All four are later read without null checks,
                    // so every row must supply them.
                    val _cursorIndexOfObjectId = getColumnIndex(_cursor,
                            "rich_content_object_id")
                    val _cursorIndexOfContent = getColumnIndex(_cursor, "rich_content_content")
                    val _cursorIndexOfObjectType = getColumnIndex(_cursor,
                            "rich_content_object_type")
                    val _cursorIndexOfTagsInfo = getColumnIndex(_cursor, "rich_content_tags_info")
                    // These are the nine badge columns. Together they form the all-NULL test that
                    // decides whether the row has a badge, so adding a badge column means adding
                    // it to that test as well.
                    val _cursorIndexOfId_2 = getColumnIndex(_cursor, "badges_id")
                    val _cursorIndexOfDescription_1 = getColumnIndex(_cursor,
                            "badges_description")
                    val _cursorIndexOfDetail = getColumnIndex(_cursor, "badges_detail")
                    val _cursorIndexOfImageGreyscaleUriLarge = getColumnIndex(_cursor,
                            "badges_image_greyscale_uri_large")
                    val _cursorIndexOfImageGreyscaleUriSmall = getColumnIndex(_cursor,
                            "badges_image_greyscale_uri_small")
                    val _cursorIndexOfUriLargeLarge = getColumnIndex(_cursor,
                            "badges_uri_large_large")
                    val _cursorIndexOfUriLargeSmall = getColumnIndex(_cursor,
                            "badges_uri_large_small")
                    val _cursorIndexOfLockedDescription = getColumnIndex(_cursor,
                            "badges_locked_description")
                    val _cursorIndexOfName = getColumnIndex(_cursor, "badges_name")
                    // These are the eleven user-statistics columns, which feed the all-NULL test
                    // that decides whether statistics exist for the row.
                    val _cursorIndexOfId_3 = getColumnIndex(_cursor, "user_statistics_id")
                    val _cursorIndexOfAverageDealTemp = getColumnIndex(_cursor,
                            "user_statistics_average_deal_temp")
                    val _cursorIndexOfCommentCount_1 = getColumnIndex(_cursor,
                            "user_statistics_comment_count")
                    val _cursorIndexOfDealCommentCount = getColumnIndex(_cursor,
                            "user_statistics_deal_comment_count")
                    val _cursorIndexOfDealCount = getColumnIndex(_cursor,
                            "user_statistics_deal_count")
                    val _cursorIndexOfDiscussionCommentCount = getColumnIndex(_cursor,
                            "user_statistics_discussion_comment_count")
                    val _cursorIndexOfDiscussionCount = getColumnIndex(_cursor,
                            "user_statistics_discussion_count")
                    val _cursorIndexOfFollowerCount = getColumnIndex(_cursor,
                            "user_statistics_follower_count")
                    val _cursorIndexOfHottestDealTemp = getColumnIndex(_cursor,
                            "user_statistics_hottest_deal_temp")
                    val _cursorIndexOfLikeCount = getColumnIndex(_cursor,
                            "user_statistics_like_count")
                    val _cursorIndexOfPercentageOfHotDeals = getColumnIndex(_cursor,
                            "user_statistics_percentage_of_hot_deals")
                    // The reaction counters have their own comment id column, read separately from
                    // comments_id and from pinned_comment_lists_comment_id.
                    val _cursorIndexOfCommentId_1 = getColumnIndex(_cursor,
                            "reaction_counters_comment_id")
                    val _cursorIndexOfLike = getColumnIndex(_cursor, "reaction_counters_like")
                    val _cursorIndexOfHelpful = getColumnIndex(_cursor,
                            "reaction_counters_helpful")
                    val _cursorIndexOfFunny = getColumnIndex(_cursor, "reaction_counters_funny")
                    // Sizing the list to the cursor's row count up front means appending each row
                    // never forces the backing array to grow. A 25-row cursor gets room for
                    // exactly 25 items.
                    val _result = ArrayList<CommentFullFromPinnedCommentLists>(_cursor.count)
                    // moveToNext advances from the before-first position and returns false once it
                    // passes the last row. An empty cursor therefore runs the body zero times, and
                    // the list comes back empty. Items keep the cursor's row order; nothing here
                    // re-sorts by sort value.
                    while(_cursor.moveToNext()) {
                        val _item: CommentFullFromPinnedCommentLists
                        val _tmpListIdHash: String
                        // The four pinned-list fields are read with no isNull check, so the query
                        // must supply a value for each of them on every row.
                        _tmpListIdHash = _cursor.getString(_cursorIndexOfListIdHash)
                        val _tmpCommentId: Long
                        _tmpCommentId = _cursor.getLong(_cursorIndexOfCommentId)
                        val _tmpSortValue: String
                        _tmpSortValue = _cursor.getString(_cursorIndexOfSortValue)
                        val _tmpThreadId: Long
                        _tmpThreadId = _cursor.getLong(_cursorIndexOfThreadId)
                        val _tmpPinnedCommentListEntity: PinnedCommentListEntity
                        // The four values are passed in constructor order: list id hash, comment
                        // id, sort value, thread id. Because the arguments are positional,
                        // swapping the two Longs would still compile but would silently exchange
                        // the comment id and the thread id.
                        _tmpPinnedCommentListEntity = PinnedCommentListEntity(_tmpListIdHash,
                                _tmpCommentId, _tmpSortValue, _tmpThreadId)
                        val _tmpCommentEntity: CommentEntity
                        val _tmpId: Long
                        _tmpId = _cursor.getLong(_cursorIndexOfId)
                        val _tmpThreadId_1: Long
                        _tmpThreadId_1 = _cursor.getLong(_cursorIndexOfThreadId_1)
                        val _tmpParentCommentId: Long?
                        if(_cursor.isNull(_cursorIndexOfParentCommentId)) {
                            _tmpParentCommentId = null
                        } else {
                            _tmpParentCommentId = _cursor.getLong(_cursorIndexOfParentCommentId)
                        }
                        val _tmpUserId: Long
                        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId)
                        val _tmpCanLike: Boolean
                        // Flags stored as integers become Booleans by testing for non-zero. A
                        // stored 1 gives true, 0 gives false, and any other non-zero value such as
                        // 2 or -1 also gives true.
                        val _tmp: Int
                        _tmp = _cursor.getInt(_cursorIndexOfCanLike)
                        _tmpCanLike = _tmp != 0
                        val _tmpEditable: Boolean
                        val _tmp_1: Int
                        _tmp_1 = _cursor.getInt(_cursorIndexOfEditable)
                        _tmpEditable = _tmp_1 != 0
                        val _tmpFlags: Int
                        // The comment flags are kept as the raw Int. No bits are decoded here, so
                        // whatever meaning they have belongs to the code that reads CommentEntity.
                        _tmpFlags = _cursor.getInt(_cursorIndexOfFlags)
                        val _tmpLikes: Int
                        _tmpLikes = _cursor.getInt(_cursorIndexOfLikes)
                        val _tmpPermalink: String
                        _tmpPermalink = _cursor.getString(_cursorIndexOfPermalink)
                        val _tmpPosted: Long
                        // The posted and updated values are copied as raw Longs, with no unit or
                        // time-zone conversion.
                        _tmpPosted = _cursor.getLong(_cursorIndexOfPosted)
                        val _tmpStatus: String
                        _tmpStatus = _cursor.getString(_cursorIndexOfStatus)
                        val _tmpUpdated: Long
                        _tmpUpdated = _cursor.getLong(_cursorIndexOfUpdated)
                        val _tmpUserReaction: ReactionType?
                        if(_cursor.isNull(_cursorIndexOfUserReaction)) {
                            _tmpUserReaction = null
                        } else {
                            val _tmp_2: String
                            _tmp_2 = _cursor.getString(_cursorIndexOfUserReaction)
                            // The DAO's converter turns the stored text into a ReactionType and is
                            // called only when the column is non-NULL. A NULL column skips the
                            // converter and yields a null reaction.
                            _tmpUserReaction = database.reactionTypeFromString(_tmp_2)
                        }
                        val _tmpChildrenCount: Int?
                        if(_cursor.isNull(_cursorIndexOfChildrenCount)) {
                            _tmpChildrenCount = null
                        } else {
                            _tmpChildrenCount = _cursor.getInt(_cursorIndexOfChildrenCount)
                        }
                        val _tmpHighlightedChildId: Long?
                        if(_cursor.isNull(_cursorIndexOfHighlightedChildId)) {
                            _tmpHighlightedChildId = null
                        } else {
                            _tmpHighlightedChildId = _cursor.getLong(_cursorIndexOfHighlightedChildId)
                        }
                        val _tmpRepliedToCommentId: Long?
                        if(_cursor.isNull(_cursorIndexOfRepliedToCommentId)) {
                            _tmpRepliedToCommentId = null
                        } else {
                            _tmpRepliedToCommentId = _cursor.getLong(_cursorIndexOfRepliedToCommentId)
                        }
                        val _tmpRepliedToUserId: Long?
                        if(_cursor.isNull(_cursorIndexOfRepliedToUserId)) {
                            _tmpRepliedToUserId = null
                        } else {
                            _tmpRepliedToUserId = _cursor.getLong(_cursorIndexOfRepliedToUserId)
                        }
                        val _tmpRepliedToUsername: String?
                        if(_cursor.isNull(_cursorIndexOfRepliedToUsername)) {
                            _tmpRepliedToUsername = null
                        } else {
                            _tmpRepliedToUsername = _cursor.getString(_cursorIndexOfRepliedToUsername)
                        }
                        val _tmpCanReply: Boolean
                        val _tmp_3: Int
                        // The remaining four comment flags are non-nullable Booleans read without
                        // a null check. Each uses the same non-zero rule, so 0 means false and
                        // anything else means true.
                        _tmp_3 = _cursor.getInt(_cursorIndexOfCanReply)
                        _tmpCanReply = _tmp_3 != 0
                        val _tmpIsFromThreadPoster: Boolean
                        val _tmp_4: Int
                        _tmp_4 = _cursor.getInt(_cursorIndexOfIsFromThreadPoster)
                        _tmpIsFromThreadPoster = _tmp_4 != 0
                        val _tmpIsNew: Boolean
                        val _tmp_5: Int
                        _tmp_5 = _cursor.getInt(_cursorIndexOfIsNew)
                        _tmpIsNew = _tmp_5 != 0
                        val _tmpHasNewChildren: Boolean
                        val _tmp_6: Int
                        _tmp_6 = _cursor.getInt(_cursorIndexOfHasNewChildren)
                        _tmpHasNewChildren = _tmp_6 != 0
                        val _tmpCanBeReported: Boolean
                        val _tmp_7: Int
                        _tmp_7 = _cursor.getInt(_cursorIndexOfCanBeReported)
                        _tmpCanBeReported = _tmp_7 != 0
                        val _tmpIsReported: Boolean
                        val _tmp_8: Int
                        _tmp_8 = _cursor.getInt(_cursorIndexOfIsReported)
                        _tmpIsReported = _tmp_8 != 0
                        // The 24 constructor arguments are positional. Their order must track
                        // CommentEntity's parameter order exactly, because swapping two Booleans,
                        // such as isNew and hasNewChildren, or two Longs would compile and
                        // silently misfile data.
                        _tmpCommentEntity = CommentEntity(_tmpId, _tmpThreadId_1, _tmpParentCommentId,
                                _tmpUserId, _tmpCanLike, _tmpEditable, _tmpFlags, _tmpLikes,
                                _tmpPermalink, _tmpPosted, _tmpStatus, _tmpUpdated, _tmpUserReaction,
                                _tmpChildrenCount, _tmpHighlightedChildId, _tmpRepliedToCommentId,
                                _tmpRepliedToUserId, _tmpRepliedToUsername, _tmpCanReply,
                                _tmpIsFromThreadPoster, _tmpIsNew, _tmpHasNewChildren,
                                _tmpCanBeReported, _tmpIsReported)
                        val _tmpUserEntity: UserEntity
                        val _tmpId_1: Long
                        // The user id comes from users_id, not from comments_user_id. Both are
                        // read, and nothing here compares them.
                        _tmpId_1 = _cursor.getLong(_cursorIndexOfId_1)
                        val _tmpBestBadge: Long?
                        if(_cursor.isNull(_cursorIndexOfBestBadge)) {
                            _tmpBestBadge = null
                        } else {
                            _tmpBestBadge = _cursor.getLong(_cursorIndexOfBestBadge)
                        }
                        val _tmpActiveThreadCount: Int?
                        if(_cursor.isNull(_cursorIndexOfActiveThreadCount)) {
                            _tmpActiveThreadCount = null
                        } else {
                            _tmpActiveThreadCount = _cursor.getInt(_cursorIndexOfActiveThreadCount)
                        }
                        val _tmpCanIgnore: Boolean?
                        val _tmp_9: Int?
                        if(_cursor.isNull(_cursorIndexOfCanIgnore)) {
                            _tmp_9 = null
                        } else {
                            _tmp_9 = _cursor.getInt(_cursorIndexOfCanIgnore)
                        }
                        // A nullable Boolean has three states, kept through an Int? step: NULL
                        // becomes null, 0 becomes false, and any other number becomes true.
                        // Reading getInt directly would turn NULL into a definite false.
                        _tmpCanIgnore = if(_tmp_9 == null) {
                            null
                        } else {
                            _tmp_9 != 0
                        }
                        val _tmpCommentCount: Int?
                        if(_cursor.isNull(_cursorIndexOfCommentCount)) {
                            _tmpCommentCount = null
                        } else {
                            _tmpCommentCount = _cursor.getInt(_cursorIndexOfCommentCount)
                        }
                        val _tmpCommentsPerDay: Double?
                        if(_cursor.isNull(_cursorIndexOfCommentsPerDay)) {
                            _tmpCommentsPerDay = null
                        } else {
                            _tmpCommentsPerDay = _cursor.getDouble(_cursorIndexOfCommentsPerDay)
                        }
                        val _tmpDescription: String?
                        if(_cursor.isNull(_cursorIndexOfDescription)) {
                            _tmpDescription = null
                        } else {
                            _tmpDescription = _cursor.getString(_cursorIndexOfDescription)
                        }
                        val _tmpFlags_1: Int
                        _tmpFlags_1 = _cursor.getInt(_cursorIndexOfFlags_1)
                        val _tmpIsFollowable: Boolean
                        val _tmp_10: Int
                        _tmp_10 = _cursor.getInt(_cursorIndexOfIsFollowable)
                        // followable is read as a plain Boolean with no null check, unlike
                        // followed, ignored and the banner flags. Its column must therefore always
                        // hold a value.
                        _tmpIsFollowable = _tmp_10 != 0
                        val _tmpIsFollowed: Boolean?
                        val _tmp_11: Int?
                        if(_cursor.isNull(_cursorIndexOfIsFollowed)) {
                            _tmp_11 = null
                        } else {
                            _tmp_11 = _cursor.getInt(_cursorIndexOfIsFollowed)
                        }
                        _tmpIsFollowed = if(_tmp_11 == null) {
                            null
                        } else {
                            _tmp_11 != 0
                        }
                        val _tmpHasProfileUserTypeBanner: Boolean?
                        val _tmp_12: Int?
                        if(_cursor.isNull(_cursorIndexOfHasProfileUserTypeBanner)) {
                            _tmp_12 = null
                        } else {
                            _tmp_12 = _cursor.getInt(_cursorIndexOfHasProfileUserTypeBanner)
                        }
                        _tmpHasProfileUserTypeBanner = if(_tmp_12 == null) {
                            null
                        } else {
                            _tmp_12 != 0
                        }
                        val _tmpHasThreadUserTypeBanner: Boolean?
                        val _tmp_13: Int?
                        if(_cursor.isNull(_cursorIndexOfHasThreadUserTypeBanner)) {
                            _tmp_13 = null
                        } else {
                            _tmp_13 = _cursor.getInt(_cursorIndexOfHasThreadUserTypeBanner)
                        }
                        _tmpHasThreadUserTypeBanner = if(_tmp_13 == null) {
                            null
                        } else {
                            _tmp_13 != 0
                        }
                        val _tmpIconDetailUrl: String?
                        if(_cursor.isNull(_cursorIndexOfIconDetailUrl)) {
                            _tmpIconDetailUrl = null
                        } else {
                            _tmpIconDetailUrl = _cursor.getString(_cursorIndexOfIconDetailUrl)
                        }
                        val _tmpIconListUrl: String?
                        if(_cursor.isNull(_cursorIndexOfIconListUrl)) {
                            _tmpIconListUrl = null
                        } else {
                            _tmpIconListUrl = _cursor.getString(_cursorIndexOfIconListUrl)
                        }
                        val _tmpIsIgnored: Boolean?
                        val _tmp_14: Int?
                        if(_cursor.isNull(_cursorIndexOfIsIgnored)) {
                            _tmp_14 = null
                        } else {
                            _tmp_14 = _cursor.getInt(_cursorIndexOfIsIgnored)
                        }
                        _tmpIsIgnored = if(_tmp_14 == null) {
                            null
                        } else {
                            _tmp_14 != 0
                        }
                        val _tmpJoined: Long
                        // The joined value is a required Long, read without a null check, unlike
                        // the optional counts around it.
                        _tmpJoined = _cursor.getLong(_cursorIndexOfJoined)
                        val _tmpLikesReceived: Int?
                        if(_cursor.isNull(_cursorIndexOfLikesReceived)) {
                            _tmpLikesReceived = null
                        } else {
                            _tmpLikesReceived = _cursor.getInt(_cursorIndexOfLikesReceived)
                        }
                        val _tmpIsMessageable: Boolean?
                        val _tmp_15: Int?
                        if(_cursor.isNull(_cursorIndexOfIsMessageable)) {
                            _tmp_15 = null
                        } else {
                            _tmp_15 = _cursor.getInt(_cursorIndexOfIsMessageable)
                        }
                        _tmpIsMessageable = if(_tmp_15 == null) {
                            null
                        } else {
                            _tmp_15 != 0
                        }
                        val _tmpPepperUrl: String?
                        if(_cursor.isNull(_cursorIndexOfPepperUrl)) {
                            _tmpPepperUrl = null
                        } else {
                            _tmpPepperUrl = _cursor.getString(_cursorIndexOfPepperUrl)
                        }
                        val _tmpShouldDisplayTitleInThreadList: Boolean
                        val _tmp_16: Int
                        _tmp_16 = _cursor.getInt(_cursorIndexOfShouldDisplayTitleInThreadList)
                        // This display flag is also required, so a NULL here cannot become null;
                        // only the stored number's non-zero test decides it.
                        _tmpShouldDisplayTitleInThreadList = _tmp_16 != 0
                        val _tmpStatus_1: String
                        _tmpStatus_1 = _cursor.getString(_cursorIndexOfStatus_1)
                        val _tmpThreadCount: Int?
                        if(_cursor.isNull(_cursorIndexOfThreadCount)) {
                            _tmpThreadCount = null
                        } else {
                            _tmpThreadCount = _cursor.getInt(_cursorIndexOfThreadCount)
                        }
                        val _tmpTitle: String?
                        if(_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle)
                        }
                        val _tmpTitleStyle: TitleStyle?
                        val _tmp_17: String?
                        if(_cursor.isNull(_cursorIndexOfTitleStyle)) {
                            _tmp_17 = null
                        } else {
                            _tmp_17 = _cursor.getString(_cursorIndexOfTitleStyle)
                        }
                        // findByNameOrNull is called on every row, including when the column was
                        // NULL and the text passed is null. Whatever it returns is stored
                        // unchanged as the title style.
                        _tmpTitleStyle = TitleStyle.findByNameOrNull(_tmp_17)
                        val _tmpUserTypeExpiredIconUrl: String?
                        if(_cursor.isNull(_cursorIndexOfUserTypeExpiredIconUrl)) {
                            _tmpUserTypeExpiredIconUrl = null
                        } else {
                            _tmpUserTypeExpiredIconUrl = _cursor.getString(_cursorIndexOfUserTypeExpiredIconUrl)
                        }
                        val _tmpUserTypeIconUrl: String?
                        if(_cursor.isNull(_cursorIndexOfUserTypeIconUrl)) {
                            _tmpUserTypeIconUrl = null
                        } else {
                            _tmpUserTypeIconUrl = _cursor.getString(_cursorIndexOfUserTypeIconUrl)
                        }
                        val _tmpUsername: String
                        _tmpUsername = _cursor.getString(_cursorIndexOfUsername)
                        // UserEntity takes 27 positional arguments in this exact order. A wrong
                        // order among same-typed neighbours, such as the icon detail URL and icon
                        // list URL, would compile and swap the values.
                        _tmpUserEntity = UserEntity(_tmpId_1, _tmpBestBadge, _tmpActiveThreadCount,
                                _tmpCanIgnore, _tmpCommentCount, _tmpCommentsPerDay, _tmpDescription,
                                _tmpFlags_1, _tmpIsFollowable, _tmpIsFollowed,
                                _tmpHasProfileUserTypeBanner, _tmpHasThreadUserTypeBanner,
                                _tmpIconDetailUrl, _tmpIconListUrl, _tmpIsIgnored, _tmpJoined,
                                _tmpLikesReceived, _tmpIsMessageable, _tmpPepperUrl,
                                _tmpShouldDisplayTitleInThreadList, _tmpStatus_1, _tmpThreadCount,
                                _tmpTitle, _tmpTitleStyle, _tmpUserTypeExpiredIconUrl,
                                _tmpUserTypeIconUrl, _tmpUsername)
                        val _tmpRichContentEntity: RichContentEntity
                        val _tmpObjectId: Long
                        // All four rich-content fields are required. The object type stays a raw
                        // Int and the tags info stays unparsed text.
                        _tmpObjectId = _cursor.getLong(_cursorIndexOfObjectId)
                        val _tmpContent: String
                        _tmpContent = _cursor.getString(_cursorIndexOfContent)
                        val _tmpObjectType: Int
                        _tmpObjectType = _cursor.getInt(_cursorIndexOfObjectType)
                        val _tmpTagsInfo: String
                        _tmpTagsInfo = _cursor.getString(_cursorIndexOfTagsInfo)
                        _tmpRichContentEntity = RichContentEntity(_tmpObjectId, _tmpContent,
                                _tmpObjectType, _tmpTagsInfo)
                        // No badge when every badge column is null
                        val _tmpBadgeEntity: BadgeEntity?
                        if(_cursor.isNull(_cursorIndexOfId_2) &&
                                _cursor.isNull(_cursorIndexOfDescription_1) &&
                                _cursor.isNull(_cursorIndexOfDetail) &&
                                _cursor.isNull(_cursorIndexOfImageGreyscaleUriLarge) &&
                                _cursor.isNull(_cursorIndexOfImageGreyscaleUriSmall) &&
                                _cursor.isNull(_cursorIndexOfUriLargeLarge) &&
                                _cursor.isNull(_cursorIndexOfUriLargeSmall) &&
                                _cursor.isNull(_cursorIndexOfLockedDescription) &&
                                _cursor.isNull(_cursorIndexOfName)) {
                            _tmpBadgeEntity = null
                        } else {
                            // The badge is built as soon as any one of the nine columns is
                            // non-NULL. For example, a row with only badges_name set takes this
                            // branch and then reads the other fields as required values, not as
                            // null.
                            val _tmpId_2: Long
                            _tmpId_2 = _cursor.getLong(_cursorIndexOfId_2)
                            val _tmpDescription_1: String
                            _tmpDescription_1 = _cursor.getString(_cursorIndexOfDescription_1)
                            val _tmpDetail: String
                            _tmpDetail = _cursor.getString(_cursorIndexOfDetail)
                            val _tmpImageGreyscaleUriLarge: String
                            _tmpImageGreyscaleUriLarge = _cursor.getString(_cursorIndexOfImageGreyscaleUriLarge)
                            val _tmpImageGreyscaleUriSmall: String
                            _tmpImageGreyscaleUriSmall = _cursor.getString(_cursorIndexOfImageGreyscaleUriSmall)
                            val _tmpUriLargeLarge: String
                            _tmpUriLargeLarge = _cursor.getString(_cursorIndexOfUriLargeLarge)
                            val _tmpUriLargeSmall: String
                            _tmpUriLargeSmall = _cursor.getString(_cursorIndexOfUriLargeSmall)
                            val _tmpLockedDescription: String?
                            if(_cursor.isNull(_cursorIndexOfLockedDescription)) {
                                _tmpLockedDescription = null
                            } else {
                                _tmpLockedDescription = _cursor.getString(_cursorIndexOfLockedDescription)
                            }
                            val _tmpName: String
                            _tmpName = _cursor.getString(_cursorIndexOfName)
                            _tmpBadgeEntity = BadgeEntity(_tmpId_2, _tmpDescription_1, _tmpDetail,
                                    _tmpImageGreyscaleUriLarge, _tmpImageGreyscaleUriSmall,
                                    _tmpUriLargeLarge, _tmpUriLargeSmall, _tmpLockedDescription,
                                    _tmpName)
                        }
                        // No statistics when every statistics column is null
                        val _tmpUserStatisticsEntity: UserStatisticsEntity?
                        if(_cursor.isNull(_cursorIndexOfId_3) &&
                                _cursor.isNull(_cursorIndexOfAverageDealTemp) &&
                                _cursor.isNull(_cursorIndexOfCommentCount_1) &&
                                _cursor.isNull(_cursorIndexOfDealCommentCount) &&
                                _cursor.isNull(_cursorIndexOfDealCount) &&
                                _cursor.isNull(_cursorIndexOfDiscussionCommentCount) &&
                                _cursor.isNull(_cursorIndexOfDiscussionCount) &&
                                _cursor.isNull(_cursorIndexOfFollowerCount) &&
                                _cursor.isNull(_cursorIndexOfHottestDealTemp) &&
                                _cursor.isNull(_cursorIndexOfLikeCount) &&
                                _cursor.isNull(_cursorIndexOfPercentageOfHotDeals)) {
                            _tmpUserStatisticsEntity = null
                        } else {
                            // Statistics are built when any of the eleven columns holds a value,
                            // and then all eleven are read as required values.
                            val _tmpId_3: Long
                            _tmpId_3 = _cursor.getLong(_cursorIndexOfId_3)
                            val _tmpAverageDealTemp: Double
                            // The average deal temp and the percentage of hot deals are read as
                            // Doubles, while the hottest deal temp is read as an Int. Changing a
                            // column's stored type needs a matching getter change here.
                            _tmpAverageDealTemp = _cursor.getDouble(_cursorIndexOfAverageDealTemp)
                            val _tmpCommentCount_1: Int
                            _tmpCommentCount_1 = _cursor.getInt(_cursorIndexOfCommentCount_1)
                            val _tmpDealCommentCount: Int
                            _tmpDealCommentCount = _cursor.getInt(_cursorIndexOfDealCommentCount)
                            val _tmpDealCount: Int
                            _tmpDealCount = _cursor.getInt(_cursorIndexOfDealCount)
                            val _tmpDiscussionCommentCount: Int
                            _tmpDiscussionCommentCount = _cursor.getInt(_cursorIndexOfDiscussionCommentCount)
                            val _tmpDiscussionCount: Int
                            _tmpDiscussionCount = _cursor.getInt(_cursorIndexOfDiscussionCount)
                            val _tmpFollowerCount: Int
                            _tmpFollowerCount = _cursor.getInt(_cursorIndexOfFollowerCount)
                            val _tmpHottestDealTemp: Int
                            _tmpHottestDealTemp = _cursor.getInt(_cursorIndexOfHottestDealTemp)
                            val _tmpLikeCount: Int
                            _tmpLikeCount = _cursor.getInt(_cursorIndexOfLikeCount)
                            val _tmpPercentageOfHotDeals: Double
                            _tmpPercentageOfHotDeals = _cursor.getDouble(_cursorIndexOfPercentageOfHotDeals)
                            _tmpUserStatisticsEntity = UserStatisticsEntity(_tmpId_3,
                                    _tmpAverageDealTemp, _tmpCommentCount_1, _tmpDealCommentCount,
                                    _tmpDealCount, _tmpDiscussionCommentCount, _tmpDiscussionCount,
                                    _tmpFollowerCount, _tmpHottestDealTemp, _tmpLikeCount,
                                    _tmpPercentageOfHotDeals)
                        }
                        val _tmpReactionCountersEntity: ReactionCountersEntity
                        val _tmpCommentId_1: Long
                        // The reaction counters have no all-NULL test. Every row produces a
                        // ReactionCountersEntity, so the query must supply all four of its
                        // columns.
                        _tmpCommentId_1 = _cursor.getLong(_cursorIndexOfCommentId_1)
                        val _tmpLike_1: Int
                        _tmpLike_1 = _cursor.getInt(_cursorIndexOfLike)
                        val _tmpHelpful: Int
                        _tmpHelpful = _cursor.getInt(_cursorIndexOfHelpful)
                        val _tmpFunny: Int
                        _tmpFunny = _cursor.getInt(_cursorIndexOfFunny)
                        _tmpReactionCountersEntity = ReactionCountersEntity(_tmpCommentId_1,
                                _tmpLike_1, _tmpHelpful, _tmpFunny)
                        val _tmpCommentFull: CommentFull
                        // Arguments go in as comment, rich content, counters, user, badge,
                        // statistics. That is a different order from the one the values were read
                        // in, so follow CommentFull's parameters, not the reading order above.
                        _tmpCommentFull = CommentFull(_tmpCommentEntity, _tmpRichContentEntity,
                                _tmpReactionCountersEntity, _tmpUserEntity, _tmpBadgeEntity,
                                _tmpUserStatisticsEntity)
                        // Each output item joins exactly one pinned-list entry to one full
                        // comment. If a comment appears in two lists, it produces two items with
                        // separately built entity objects.
                        _item = CommentFullFromPinnedCommentLists(_tmpPinnedCommentListEntity,
                                _tmpCommentFull)
                        // One item is appended per cursor row, so the list length always equals
                        // the number of rows the loop visited.
                        _result.add(_item)
                    }
                    // The list is returned from inside the try. The finally block still runs after
                    // this value is produced, so the cursor is closed before the caller receives
                    // the list.
                    return _result
                } finally {
                    // Closing here frees the cursor's resources on both success and failure. No
                    // entity keeps a reference to the cursor, so the returned objects stay usable
                    // after it is closed.
                    _cursor.close()
                }
            }
            else -> {
                // For any non-zero mode, the same query runs again from the start on a fresh
                // cursor. Each call to call opens its own cursor, even when the same loader is
                // invoked repeatedly.
                val _cursor = query(database.__db, query, false)
                // As in the mode-0 branch, every exit from this block passes through the finally
                // close, whether the loop finishes or a row throws.
                try {
                    // These indices repeat the mode-0 lookups name for name. A column renamed in
                    // the query has to be changed in both branches, or the two modes would map
                    // rows differently.
                    val _cursorIndexOfListIdHash = getColumnIndex(_cursor,
                            "pinned_comment_lists_list_id_hash")
                    val _cursorIndexOfCommentId = getColumnIndex(_cursor,
                            "pinned_comment_lists_comment_id")
                    val _cursorIndexOfSortValue = getColumnIndex(_cursor,
                            "pinned_comment_lists_sort_value")
                    val _cursorIndexOfThreadId = getColumnIndex(_cursor,
                            "pinned_comment_lists_thread_id")
                    // The comment-table indices here follow the same suffix scheme as the first
                    // branch, so _cursorIndexOfThreadId_1 again means comments_thread_id.
                    val _cursorIndexOfId = getColumnIndex(_cursor, "comments_id")
                    val _cursorIndexOfThreadId_1 = getColumnIndex(_cursor,
                            "comments_thread_id")
                    val _cursorIndexOfParentCommentId = getColumnIndex(_cursor,
                            "comments_parent_comment_id")
                    val _cursorIndexOfUserId = getColumnIndex(_cursor, "comments_user_id")
                    val _cursorIndexOfCanLike = getColumnIndex(_cursor, "comments_can_like")
                    val _cursorIndexOfEditable = getColumnIndex(_cursor, "comments_editable")
                    val _cursorIndexOfFlags = getColumnIndex(_cursor, "comments_flags")
                    val _cursorIndexOfLikes = getColumnIndex(_cursor, "comments_likes")
                    val _cursorIndexOfPermalink = getColumnIndex(_cursor, "comments_permalink")
                    val _cursorIndexOfPosted = getColumnIndex(_cursor, "comments_posted")
                    val _cursorIndexOfStatus = getColumnIndex(_cursor, "comments_status")
                    val _cursorIndexOfUpdated = getColumnIndex(_cursor, "comments_updated")
                    val _cursorIndexOfUserReaction = getColumnIndex(_cursor,
                            "comments_user_reaction")
                    val _cursorIndexOfChildrenCount = getColumnIndex(_cursor,
                            "comments_children_count")
                    val _cursorIndexOfHighlightedChildId = getColumnIndex(_cursor,
                            "comments_highlighted_child_id")
                    val _cursorIndexOfRepliedToCommentId = getColumnIndex(_cursor,
                            "comments_replied_to_comment_id")
                    val _cursorIndexOfRepliedToUserId = getColumnIndex(_cursor,
                            "comments_replied_to_user_id")
                    val _cursorIndexOfRepliedToUsername = getColumnIndex(_cursor,
                            "comments_replied_to_username")
                    val _cursorIndexOfCanReply = getColumnIndex(_cursor, "comments_can_reply")
                    val _cursorIndexOfIsFromThreadPoster = getColumnIndex(_cursor,
                            "comments_is_from_thread_poster")
                    val _cursorIndexOfIsNew = getColumnIndex(_cursor, "comments_is_new")
                    val _cursorIndexOfHasNewChildren = getColumnIndex(_cursor,
                            "comments_has_new_children")
                    val _cursorIndexOfCanBeReported = getColumnIndex(_cursor,
                            "comments_can_be_reported")
                    val _cursorIndexOfIsReported = getColumnIndex(_cursor, "comments_reported")
                    // The user-table lookups also need the query to alias each column with its
                    // users_ prefix. Otherwise the lookup gives -1 and the read that uses that
                    // index cannot return the user's value.
                    val _cursorIndexOfId_1 = getColumnIndex(_cursor, "users_id")
                    val _cursorIndexOfBestBadge = getColumnIndex(_cursor, "users_best_badge")
                    val _cursorIndexOfActiveThreadCount = getColumnIndex(_cursor,
                            "users_active_thread_count")
                    val _cursorIndexOfCanIgnore = getColumnIndex(_cursor, "users_can_ignore")
                    val _cursorIndexOfCommentCount = getColumnIndex(_cursor,
                            "users_comment_count")
                    val _cursorIndexOfCommentsPerDay = getColumnIndex(_cursor,
                            "users_comments_per_day")
                    val _cursorIndexOfDescription = getColumnIndex(_cursor, "users_description")
                    val _cursorIndexOfFlags_1 = getColumnIndex(_cursor, "users_flags")
                    val _cursorIndexOfIsFollowable = getColumnIndex(_cursor,
                            "users_followable")
                    val _cursorIndexOfIsFollowed = getColumnIndex(_cursor, "users_followed")
                    val _cursorIndexOfHasProfileUserTypeBanner = getColumnIndex(_cursor,
                            "users_has_profile_user_type_banner")
                    val _cursorIndexOfHasThreadUserTypeBanner = getColumnIndex(_cursor,
                            "users_has_thread_user_type_banner")
                    val _cursorIndexOfIconDetailUrl = getColumnIndex(_cursor,
                            "users_icon_detail_url")
                    val _cursorIndexOfIconListUrl = getColumnIndex(_cursor, "users_icon_list_url")
                    val _cursorIndexOfIsIgnored = getColumnIndex(_cursor, "users_ignored")
                    val _cursorIndexOfJoined = getColumnIndex(_cursor, "users_joined")
                    val _cursorIndexOfLikesReceived = getColumnIndex(_cursor,
                            "users_likes_received")
                    val _cursorIndexOfIsMessageable = getColumnIndex(_cursor,
                            "users_messageable")
                    val _cursorIndexOfPepperUrl = getColumnIndex(_cursor, "users_pepper_url")
                    val _cursorIndexOfShouldDisplayTitleInThreadList =
                            getColumnIndex(_cursor, "users_should_display_title_in_thread_list")
                    val _cursorIndexOfStatus_1 = getColumnIndex(_cursor, "users_status")
                    val _cursorIndexOfThreadCount = getColumnIndex(_cursor,
                            "users_thread_count")
                    val _cursorIndexOfTitle = getColumnIndex(_cursor, "users_title")
                    val _cursorIndexOfTitleStyle = getColumnIndex(_cursor, "users_title_style")
                    val _cursorIndexOfUserTypeExpiredIconUrl = getColumnIndex(_cursor,
                            "users_user_type_expired_icon_url")
                    val _cursorIndexOfUserTypeIconUrl = getColumnIndex(_cursor,
                            "users_user_type_icon_url")
                    val _cursorIndexOfUsername = getColumnIndex(_cursor, "users_username")
                    // Rich-content positions are resolved here once for the whole result, not per
                    // row.
                    val _cursorIndexOfObjectId = getColumnIndex(_cursor,
                            "rich_content_object_id")
                    val _cursorIndexOfContent = getColumnIndex(_cursor, "rich_content_content")
                    val _cursorIndexOfObjectType = getColumnIndex(_cursor,
                            "rich_content_object_type")
                    val _cursorIndexOfTagsInfo = getColumnIndex(_cursor, "rich_content_tags_info")
                    // The nine badge columns looked up here are exactly the set tested for NULL
                    // later in this branch.
                    val _cursorIndexOfId_2 = getColumnIndex(_cursor, "badges_id")
                    val _cursorIndexOfDescription_1 = getColumnIndex(_cursor,
                            "badges_description")
                    val _cursorIndexOfDetail = getColumnIndex(_cursor, "badges_detail")
                    val _cursorIndexOfImageGreyscaleUriLarge = getColumnIndex(_cursor,
                            "badges_image_greyscale_uri_large")
                    val _cursorIndexOfImageGreyscaleUriSmall = getColumnIndex(_cursor,
                            "badges_image_greyscale_uri_small")
                    val _cursorIndexOfUriLargeLarge = getColumnIndex(_cursor,
                            "badges_uri_large_large")
                    val _cursorIndexOfUriLargeSmall = getColumnIndex(_cursor,
                            "badges_uri_large_small")
                    val _cursorIndexOfLockedDescription = getColumnIndex(_cursor,
                            "badges_locked_description")
                    val _cursorIndexOfName = getColumnIndex(_cursor, "badges_name")
                    // The eleven statistics columns looked up here are the set tested together for
                    // NULL further down.
                    val _cursorIndexOfId_3 = getColumnIndex(_cursor, "user_statistics_id")
                    val _cursorIndexOfAverageDealTemp = getColumnIndex(_cursor,
                            "user_statistics_average_deal_temp")
                    val _cursorIndexOfCommentCount_1 = getColumnIndex(_cursor,
                            "user_statistics_comment_count")
                    val _cursorIndexOfDealCommentCount = getColumnIndex(_cursor,
                            "user_statistics_deal_comment_count")
                    val _cursorIndexOfDealCount = getColumnIndex(_cursor,
                            "user_statistics_deal_count")
                    val _cursorIndexOfDiscussionCommentCount = getColumnIndex(_cursor,
                            "user_statistics_discussion_comment_count")
                    val _cursorIndexOfDiscussionCount = getColumnIndex(_cursor,
                            "user_statistics_discussion_count")
                    val _cursorIndexOfFollowerCount = getColumnIndex(_cursor,
                            "user_statistics_follower_count")
                    val _cursorIndexOfHottestDealTemp = getColumnIndex(_cursor,
                            "user_statistics_hottest_deal_temp")
                    val _cursorIndexOfLikeCount = getColumnIndex(_cursor,
                            "user_statistics_like_count")
                    val _cursorIndexOfPercentageOfHotDeals = getColumnIndex(_cursor,
                            "user_statistics_percentage_of_hot_deals")
                    // The counter columns come last in lookup order. That order has no effect on
                    // reading, since every read goes by index rather than by position in this
                    // list.
                    val _cursorIndexOfCommentId_1 = getColumnIndex(_cursor,
                            "reaction_counters_comment_id")
                    val _cursorIndexOfLike = getColumnIndex(_cursor, "reaction_counters_like")
                    val _cursorIndexOfHelpful = getColumnIndex(_cursor,
                            "reaction_counters_helpful")
                    val _cursorIndexOfFunny = getColumnIndex(_cursor, "reaction_counters_funny")
                    // The result list is pre-sized from the row count, just like the first branch.
                    // Only its local name differs.
                    val _tmpResult = ArrayList<CommentFullFromPinnedCommentLists>(_cursor.count)
                    // With zero rows this loop never runs, and the empty pre-sized list is
                    // returned as is.
                    while(_cursor.moveToNext()) {
                        val _item: CommentFullFromPinnedCommentLists
                        val _tmpListIdHash: String
                        _tmpListIdHash = _cursor.getString(_cursorIndexOfListIdHash)
                        val _tmpCommentId: Long
                        _tmpCommentId = _cursor.getLong(_cursorIndexOfCommentId)
                        val _tmpSortValue: String
                        _tmpSortValue = _cursor.getString(_cursorIndexOfSortValue)
                        val _tmpThreadId: Long
                        _tmpThreadId = _cursor.getLong(_cursorIndexOfThreadId)
                        val _tmpPinnedCommentListEntity: PinnedCommentListEntity
                        // The pinned-list entity is built before any comment field is read, so a
                        // failure on a comment column discards that entry along with the rest of
                        // the call.
                        _tmpPinnedCommentListEntity = PinnedCommentListEntity(_tmpListIdHash,
                                _tmpCommentId, _tmpSortValue, _tmpThreadId)
                        val _tmpCommentEntity: CommentEntity
                        val _tmpId: Long
                        _tmpId = _cursor.getLong(_cursorIndexOfId)
                        val _tmpThreadId_1: Long
                        _tmpThreadId_1 = _cursor.getLong(_cursorIndexOfThreadId_1)
                        val _tmpParentCommentId: Long?
                        if(_cursor.isNull(_cursorIndexOfParentCommentId)) {
                            _tmpParentCommentId = null
                        } else {
                            _tmpParentCommentId = _cursor.getLong(_cursorIndexOfParentCommentId)
                        }
                        val _tmpUserId: Long
                        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId)
                        val _tmpCanLike: Boolean
                        val _tmp: Int
                        // Integer-to-Boolean conversion follows the non-zero rule. A stored 5
                        // would still read as true.
                        _tmp = _cursor.getInt(_cursorIndexOfCanLike)
                        _tmpCanLike = _tmp != 0
                        val _tmpEditable: Boolean
                        val _tmp_1: Int
                        _tmp_1 = _cursor.getInt(_cursorIndexOfEditable)
                        _tmpEditable = _tmp_1 != 0
                        val _tmpFlags: Int
                        _tmpFlags = _cursor.getInt(_cursorIndexOfFlags)
                        val _tmpLikes: Int
                        _tmpLikes = _cursor.getInt(_cursorIndexOfLikes)
                        val _tmpPermalink: String
                        _tmpPermalink = _cursor.getString(_cursorIndexOfPermalink)
                        val _tmpPosted: Long
                        _tmpPosted = _cursor.getLong(_cursorIndexOfPosted)
                        val _tmpStatus: String
                        _tmpStatus = _cursor.getString(_cursorIndexOfStatus)
                        val _tmpUpdated: Long
                        _tmpUpdated = _cursor.getLong(_cursorIndexOfUpdated)
                        val _tmpUserReaction: ReactionType?
                        if(_cursor.isNull(_cursorIndexOfUserReaction)) {
                            _tmpUserReaction = null
                        } else {
                            val _tmp_2: String
                            _tmp_2 = _cursor.getString(_cursorIndexOfUserReaction)
                            // The reaction converter is reached only for non-NULL text, so it
                            // never receives null from this loader.
                            _tmpUserReaction = database.reactionTypeFromString(_tmp_2)
                        }
                        val _tmpChildrenCount: Int?
                        if(_cursor.isNull(_cursorIndexOfChildrenCount)) {
                            _tmpChildrenCount = null
                        } else {
                            _tmpChildrenCount = _cursor.getInt(_cursorIndexOfChildrenCount)
                        }
                        val _tmpHighlightedChildId: Long?
                        if(_cursor.isNull(_cursorIndexOfHighlightedChildId)) {
                            _tmpHighlightedChildId = null
                        } else {
                            _tmpHighlightedChildId = _cursor.getLong(_cursorIndexOfHighlightedChildId)
                        }
                        val _tmpRepliedToCommentId: Long?
                        if(_cursor.isNull(_cursorIndexOfRepliedToCommentId)) {
                            _tmpRepliedToCommentId = null
                        } else {
                            _tmpRepliedToCommentId = _cursor.getLong(_cursorIndexOfRepliedToCommentId)
                        }
                        val _tmpRepliedToUserId: Long?
                        if(_cursor.isNull(_cursorIndexOfRepliedToUserId)) {
                            _tmpRepliedToUserId = null
                        } else {
                            _tmpRepliedToUserId = _cursor.getLong(_cursorIndexOfRepliedToUserId)
                        }
                        val _tmpRepliedToUsername: String?
                        if(_cursor.isNull(_cursorIndexOfRepliedToUsername)) {
                            _tmpRepliedToUsername = null
                        } else {
                            _tmpRepliedToUsername = _cursor.getString(_cursorIndexOfRepliedToUsername)
                        }
                        val _tmpCanReply: Boolean
                        val _tmp_3: Int
                        _tmp_3 = _cursor.getInt(_cursorIndexOfCanReply)
                        _tmpCanReply = _tmp_3 != 0
                        val _tmpIsFromThreadPoster: Boolean
                        val _tmp_4: Int
                        _tmp_4 = _cursor.getInt(_cursorIndexOfIsFromThreadPoster)
                        _tmpIsFromThreadPoster = _tmp_4 != 0
                        val _tmpIsNew: Boolean
                        val _tmp_5: Int
                        _tmp_5 = _cursor.getInt(_cursorIndexOfIsNew)
                        _tmpIsNew = _tmp_5 != 0
                        val _tmpHasNewChildren: Boolean
                        val _tmp_6: Int
                        _tmp_6 = _cursor.getInt(_cursorIndexOfHasNewChildren)
                        _tmpHasNewChildren = _tmp_6 != 0
                        val _tmpCanBeReported: Boolean
                        val _tmp_7: Int
                        _tmp_7 = _cursor.getInt(_cursorIndexOfCanBeReported)
                        _tmpCanBeReported = _tmp_7 != 0
                        val _tmpIsReported: Boolean
                        val _tmp_8: Int
                        _tmp_8 = _cursor.getInt(_cursorIndexOfIsReported)
                        _tmpIsReported = _tmp_8 != 0
                        // This is the same 24-argument positional call as in the first branch.
                        // Editing CommentEntity's parameters means editing both call sites.
                        _tmpCommentEntity = CommentEntity(_tmpId, _tmpThreadId_1, _tmpParentCommentId,
                                _tmpUserId, _tmpCanLike, _tmpEditable, _tmpFlags, _tmpLikes,
                                _tmpPermalink, _tmpPosted, _tmpStatus, _tmpUpdated, _tmpUserReaction,
                                _tmpChildrenCount, _tmpHighlightedChildId, _tmpRepliedToCommentId,
                                _tmpRepliedToUserId, _tmpRepliedToUsername, _tmpCanReply,
                                _tmpIsFromThreadPoster, _tmpIsNew, _tmpHasNewChildren,
                                _tmpCanBeReported, _tmpIsReported)
                        val _tmpUserEntity: UserEntity
                        val _tmpId_1: Long
                        _tmpId_1 = _cursor.getLong(_cursorIndexOfId_1)
                        val _tmpBestBadge: Long?
                        if(_cursor.isNull(_cursorIndexOfBestBadge)) {
                            _tmpBestBadge = null
                        } else {
                            _tmpBestBadge = _cursor.getLong(_cursorIndexOfBestBadge)
                        }
                        val _tmpActiveThreadCount: Int?
                        if(_cursor.isNull(_cursorIndexOfActiveThreadCount)) {
                            _tmpActiveThreadCount = null
                        } else {
                            _tmpActiveThreadCount = _cursor.getInt(_cursorIndexOfActiveThreadCount)
                        }
                        val _tmpCanIgnore: Boolean?
                        val _tmp_9: Int?
                        if(_cursor.isNull(_cursorIndexOfCanIgnore)) {
                            _tmp_9 = null
                        } else {
                            _tmp_9 = _cursor.getInt(_cursorIndexOfCanIgnore)
                        }
                        // A NULL in users_can_ignore becomes null, not false, so code reading
                        // UserEntity sees "not known" instead of "cannot ignore".
                        _tmpCanIgnore = if(_tmp_9 == null) {
                            null
                        } else {
                            _tmp_9 != 0
                        }
                        val _tmpCommentCount: Int?
                        if(_cursor.isNull(_cursorIndexOfCommentCount)) {
                            _tmpCommentCount = null
                        } else {
                            _tmpCommentCount = _cursor.getInt(_cursorIndexOfCommentCount)
                        }
                        val _tmpCommentsPerDay: Double?
                        if(_cursor.isNull(_cursorIndexOfCommentsPerDay)) {
                            _tmpCommentsPerDay = null
                        } else {
                            _tmpCommentsPerDay = _cursor.getDouble(_cursorIndexOfCommentsPerDay)
                        }
                        val _tmpDescription: String?
                        if(_cursor.isNull(_cursorIndexOfDescription)) {
                            _tmpDescription = null
                        } else {
                            _tmpDescription = _cursor.getString(_cursorIndexOfDescription)
                        }
                        val _tmpFlags_1: Int
                        _tmpFlags_1 = _cursor.getInt(_cursorIndexOfFlags_1)
                        val _tmpIsFollowable: Boolean
                        val _tmp_10: Int
                        _tmp_10 = _cursor.getInt(_cursorIndexOfIsFollowable)
                        _tmpIsFollowable = _tmp_10 != 0
                        val _tmpIsFollowed: Boolean?
                        val _tmp_11: Int?
                        if(_cursor.isNull(_cursorIndexOfIsFollowed)) {
                            _tmp_11 = null
                        } else {
                            _tmp_11 = _cursor.getInt(_cursorIndexOfIsFollowed)
                        }
                        _tmpIsFollowed = if(_tmp_11 == null) {
                            null
                        } else {
                            _tmp_11 != 0
                        }
                        val _tmpHasProfileUserTypeBanner: Boolean?
                        val _tmp_12: Int?
                        if(_cursor.isNull(_cursorIndexOfHasProfileUserTypeBanner)) {
                            _tmp_12 = null
                        } else {
                            _tmp_12 = _cursor.getInt(_cursorIndexOfHasProfileUserTypeBanner)
                        }
                        _tmpHasProfileUserTypeBanner = if(_tmp_12 == null) {
                            null
                        } else {
                            _tmp_12 != 0
                        }
                        val _tmpHasThreadUserTypeBanner: Boolean?
                        val _tmp_13: Int?
                        if(_cursor.isNull(_cursorIndexOfHasThreadUserTypeBanner)) {
                            _tmp_13 = null
                        } else {
                            _tmp_13 = _cursor.getInt(_cursorIndexOfHasThreadUserTypeBanner)
                        }
                        _tmpHasThreadUserTypeBanner = if(_tmp_13 == null) {
                            null
                        } else {
                            _tmp_13 != 0
                        }
                        val _tmpIconDetailUrl: String?
                        if(_cursor.isNull(_cursorIndexOfIconDetailUrl)) {
                            _tmpIconDetailUrl = null
                        } else {
                            _tmpIconDetailUrl = _cursor.getString(_cursorIndexOfIconDetailUrl)
                        }
                        val _tmpIconListUrl: String?
                        if(_cursor.isNull(_cursorIndexOfIconListUrl)) {
                            _tmpIconListUrl = null
                        } else {
                            _tmpIconListUrl = _cursor.getString(_cursorIndexOfIconListUrl)
                        }
                        val _tmpIsIgnored: Boolean?
                        val _tmp_14: Int?
                        if(_cursor.isNull(_cursorIndexOfIsIgnored)) {
                            _tmp_14 = null
                        } else {
                            _tmp_14 = _cursor.getInt(_cursorIndexOfIsIgnored)
                        }
                        _tmpIsIgnored = if(_tmp_14 == null) {
                            null
                        } else {
                            _tmp_14 != 0
                        }
                        val _tmpJoined: Long
                        _tmpJoined = _cursor.getLong(_cursorIndexOfJoined)
                        val _tmpLikesReceived: Int?
                        if(_cursor.isNull(_cursorIndexOfLikesReceived)) {
                            _tmpLikesReceived = null
                        } else {
                            _tmpLikesReceived = _cursor.getInt(_cursorIndexOfLikesReceived)
                        }
                        val _tmpIsMessageable: Boolean?
                        val _tmp_15: Int?
                        if(_cursor.isNull(_cursorIndexOfIsMessageable)) {
                            _tmp_15 = null
                        } else {
                            _tmp_15 = _cursor.getInt(_cursorIndexOfIsMessageable)
                        }
                        _tmpIsMessageable = if(_tmp_15 == null) {
                            null
                        } else {
                            _tmp_15 != 0
                        }
                        val _tmpPepperUrl: String?
                        if(_cursor.isNull(_cursorIndexOfPepperUrl)) {
                            _tmpPepperUrl = null
                        } else {
                            _tmpPepperUrl = _cursor.getString(_cursorIndexOfPepperUrl)
                        }
                        val _tmpShouldDisplayTitleInThreadList: Boolean
                        val _tmp_16: Int
                        _tmp_16 = _cursor.getInt(_cursorIndexOfShouldDisplayTitleInThreadList)
                        _tmpShouldDisplayTitleInThreadList = _tmp_16 != 0
                        val _tmpStatus_1: String
                        _tmpStatus_1 = _cursor.getString(_cursorIndexOfStatus_1)
                        val _tmpThreadCount: Int?
                        if(_cursor.isNull(_cursorIndexOfThreadCount)) {
                            _tmpThreadCount = null
                        } else {
                            _tmpThreadCount = _cursor.getInt(_cursorIndexOfThreadCount)
                        }
                        val _tmpTitle: String?
                        if(_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle)
                        }
                        val _tmpTitleStyle: TitleStyle?
                        val _tmp_17: String?
                        if(_cursor.isNull(_cursorIndexOfTitleStyle)) {
                            _tmp_17 = null
                        } else {
                            _tmp_17 = _cursor.getString(_cursorIndexOfTitleStyle)
                        }
                        // The style lookup again receives possibly null text, and its result is
                        // stored without further checks.
                        _tmpTitleStyle = TitleStyle.findByNameOrNull(_tmp_17)
                        val _tmpUserTypeExpiredIconUrl: String?
                        if(_cursor.isNull(_cursorIndexOfUserTypeExpiredIconUrl)) {
                            _tmpUserTypeExpiredIconUrl = null
                        } else {
                            _tmpUserTypeExpiredIconUrl = _cursor.getString(_cursorIndexOfUserTypeExpiredIconUrl)
                        }
                        val _tmpUserTypeIconUrl: String?
                        if(_cursor.isNull(_cursorIndexOfUserTypeIconUrl)) {
                            _tmpUserTypeIconUrl = null
                        } else {
                            _tmpUserTypeIconUrl = _cursor.getString(_cursorIndexOfUserTypeIconUrl)
                        }
                        val _tmpUsername: String
                        _tmpUsername = _cursor.getString(_cursorIndexOfUsername)
                        // This is the same 27-argument UserEntity construction as in the mode-0
                        // branch, and it must be kept in step with that one.
                        _tmpUserEntity = UserEntity(_tmpId_1, _tmpBestBadge, _tmpActiveThreadCount,
                                _tmpCanIgnore, _tmpCommentCount, _tmpCommentsPerDay, _tmpDescription,
                                _tmpFlags_1, _tmpIsFollowable, _tmpIsFollowed,
                                _tmpHasProfileUserTypeBanner, _tmpHasThreadUserTypeBanner,
                                _tmpIconDetailUrl, _tmpIconListUrl, _tmpIsIgnored, _tmpJoined,
                                _tmpLikesReceived, _tmpIsMessageable, _tmpPepperUrl,
                                _tmpShouldDisplayTitleInThreadList, _tmpStatus_1, _tmpThreadCount,
                                _tmpTitle, _tmpTitleStyle, _tmpUserTypeExpiredIconUrl,
                                _tmpUserTypeIconUrl, _tmpUsername)
                        val _tmpRichContentEntity: RichContentEntity
                        val _tmpObjectId: Long
                        // The rich-content values are required here as well, and they are read in
                        // the order object id, content, type, tags info.
                        _tmpObjectId = _cursor.getLong(_cursorIndexOfObjectId)
                        val _tmpContent: String
                        _tmpContent = _cursor.getString(_cursorIndexOfContent)
                        val _tmpObjectType: Int
                        _tmpObjectType = _cursor.getInt(_cursorIndexOfObjectType)
                        val _tmpTagsInfo: String
                        _tmpTagsInfo = _cursor.getString(_cursorIndexOfTagsInfo)
                        _tmpRichContentEntity = RichContentEntity(_tmpObjectId, _tmpContent,
                                _tmpObjectType, _tmpTagsInfo)
                        // No badge when every badge column is null
                        val _tmpBadgeEntity: BadgeEntity?
                        if(_cursor.isNull(_cursorIndexOfId_2) &&
                                _cursor.isNull(_cursorIndexOfDescription_1) &&
                                _cursor.isNull(_cursorIndexOfDetail) &&
                                _cursor.isNull(_cursorIndexOfImageGreyscaleUriLarge) &&
                                _cursor.isNull(_cursorIndexOfImageGreyscaleUriSmall) &&
                                _cursor.isNull(_cursorIndexOfUriLargeLarge) &&
                                _cursor.isNull(_cursorIndexOfUriLargeSmall) &&
                                _cursor.isNull(_cursorIndexOfLockedDescription) &&
                                _cursor.isNull(_cursorIndexOfName)) {
                            _tmpBadgeEntity = null
                        } else {
                            // Reaching this branch needs only one non-NULL badge column, after
                            // which every field but the locked description is read as present.
                            val _tmpId_2: Long
                            _tmpId_2 = _cursor.getLong(_cursorIndexOfId_2)
                            val _tmpDescription_1: String
                            _tmpDescription_1 = _cursor.getString(_cursorIndexOfDescription_1)
                            val _tmpDetail: String
                            _tmpDetail = _cursor.getString(_cursorIndexOfDetail)
                            val _tmpImageGreyscaleUriLarge: String
                            _tmpImageGreyscaleUriLarge = _cursor.getString(_cursorIndexOfImageGreyscaleUriLarge)
                            val _tmpImageGreyscaleUriSmall: String
                            _tmpImageGreyscaleUriSmall = _cursor.getString(_cursorIndexOfImageGreyscaleUriSmall)
                            val _tmpUriLargeLarge: String
                            _tmpUriLargeLarge = _cursor.getString(_cursorIndexOfUriLargeLarge)
                            val _tmpUriLargeSmall: String
                            _tmpUriLargeSmall = _cursor.getString(_cursorIndexOfUriLargeSmall)
                            val _tmpLockedDescription: String?
                            if(_cursor.isNull(_cursorIndexOfLockedDescription)) {
                                _tmpLockedDescription = null
                            } else {
                                _tmpLockedDescription = _cursor.getString(_cursorIndexOfLockedDescription)
                            }
                            val _tmpName: String
                            _tmpName = _cursor.getString(_cursorIndexOfName)
                            _tmpBadgeEntity = BadgeEntity(_tmpId_2, _tmpDescription_1, _tmpDetail,
                                    _tmpImageGreyscaleUriLarge, _tmpImageGreyscaleUriSmall,
                                    _tmpUriLargeLarge, _tmpUriLargeSmall, _tmpLockedDescription,
                                    _tmpName)
                        }
                        // No statistics when every statistics column is null
                        val _tmpUserStatisticsEntity: UserStatisticsEntity?
                        if(_cursor.isNull(_cursorIndexOfId_3) &&
                                _cursor.isNull(_cursorIndexOfAverageDealTemp) &&
                                _cursor.isNull(_cursorIndexOfCommentCount_1) &&
                                _cursor.isNull(_cursorIndexOfDealCommentCount) &&
                                _cursor.isNull(_cursorIndexOfDealCount) &&
                                _cursor.isNull(_cursorIndexOfDiscussionCommentCount) &&
                                _cursor.isNull(_cursorIndexOfDiscussionCount) &&
                                _cursor.isNull(_cursorIndexOfFollowerCount) &&
                                _cursor.isNull(_cursorIndexOfHottestDealTemp) &&
                                _cursor.isNull(_cursorIndexOfLikeCount) &&
                                _cursor.isNull(_cursorIndexOfPercentageOfHotDeals)) {
                            _tmpUserStatisticsEntity = null
                        } else {
                            // Statistics exist once any one of their eleven columns is non-NULL.
                            // All of them are then read with getters that cannot produce null.
                            val _tmpId_3: Long
                            _tmpId_3 = _cursor.getLong(_cursorIndexOfId_3)
                            val _tmpAverageDealTemp: Double
                            _tmpAverageDealTemp = _cursor.getDouble(_cursorIndexOfAverageDealTemp)
                            val _tmpCommentCount_1: Int
                            _tmpCommentCount_1 = _cursor.getInt(_cursorIndexOfCommentCount_1)
                            val _tmpDealCommentCount: Int
                            _tmpDealCommentCount = _cursor.getInt(_cursorIndexOfDealCommentCount)
                            val _tmpDealCount: Int
                            _tmpDealCount = _cursor.getInt(_cursorIndexOfDealCount)
                            val _tmpDiscussionCommentCount: Int
                            _tmpDiscussionCommentCount = _cursor.getInt(_cursorIndexOfDiscussionCommentCount)
                            val _tmpDiscussionCount: Int
                            _tmpDiscussionCount = _cursor.getInt(_cursorIndexOfDiscussionCount)
                            val _tmpFollowerCount: Int
                            _tmpFollowerCount = _cursor.getInt(_cursorIndexOfFollowerCount)
                            val _tmpHottestDealTemp: Int
                            _tmpHottestDealTemp = _cursor.getInt(_cursorIndexOfHottestDealTemp)
                            val _tmpLikeCount: Int
                            _tmpLikeCount = _cursor.getInt(_cursorIndexOfLikeCount)
                            val _tmpPercentageOfHotDeals: Double
                            _tmpPercentageOfHotDeals = _cursor.getDouble(_cursorIndexOfPercentageOfHotDeals)
                            _tmpUserStatisticsEntity = UserStatisticsEntity(_tmpId_3,
                                    _tmpAverageDealTemp, _tmpCommentCount_1, _tmpDealCommentCount,
                                    _tmpDealCount, _tmpDiscussionCommentCount, _tmpDiscussionCount,
                                    _tmpFollowerCount, _tmpHottestDealTemp, _tmpLikeCount,
                                    _tmpPercentageOfHotDeals)
                        }
                        val _tmpReactionCountersEntity: ReactionCountersEntity
                        val _tmpCommentId_1: Long
                        // Counters are always built, and their comment id is taken from their own
                        // column, not from the comment entity.
                        _tmpCommentId_1 = _cursor.getLong(_cursorIndexOfCommentId_1)
                        val _tmpLike_1: Int
                        _tmpLike_1 = _cursor.getInt(_cursorIndexOfLike)
                        val _tmpHelpful: Int
                        _tmpHelpful = _cursor.getInt(_cursorIndexOfHelpful)
                        val _tmpFunny: Int
                        _tmpFunny = _cursor.getInt(_cursorIndexOfFunny)
                        _tmpReactionCountersEntity = ReactionCountersEntity(_tmpCommentId_1,
                                _tmpLike_1, _tmpHelpful, _tmpFunny)
                        val _tmpCommentFull: CommentFull
                        // CommentFull takes the optional badge and statistics as the last two
                        // arguments, and either may be null for a given row.
                        _tmpCommentFull = CommentFull(_tmpCommentEntity, _tmpRichContentEntity,
                                _tmpReactionCountersEntity, _tmpUserEntity, _tmpBadgeEntity,
                                _tmpUserStatisticsEntity)
                        _item = CommentFullFromPinnedCommentLists(_tmpPinnedCommentListEntity,
                                _tmpCommentFull)
                        // Items are appended in cursor order, giving the same ordering as the
                        // mode-0 branch for the same query.
                        _tmpResult.add(_item)
                    }
                    // The returned list is a new ArrayList on each call. Repeated calls never
                    // share or reuse a list between them.
                    return _tmpResult
                }
                finally {
                    // The cursor from this branch is closed here whether the loop ended normally
                    // or a row failed.
                    _cursor.close()
                }
            }
        }
    }

    // Releases the query when this loader is garbage-collected
    fun finalize() {
        // The JVM runs a finalizer at most once, at an unpredictable moment after the loader
        // becomes unreachable. Until then the query stays held, which is what lets call run
        // repeatedly. RoomSQLiteQuery.release hands the query back to Room's shared pool of query
        // objects.
        when(mode) {
            // Mode 0 and every other mode release the query in the same way, so the mode has no
            // effect on cleanup.
            0 -> query.release()
            else -> query.release()
        }
    }
}
