/*
 * Observes the comments posted into a list that do not yet appear in that list's comment_lists
 * rows, as a Room flow of CommentFullFromPostedCommentLists. It also runs a pooled update/delete
 * statement inside a transaction. The flow's Callable keeps one bound RoomSQLiteQuery for its
 * whole life. Each time one of the eight watched tables changes, call() runs the join again,
 * resolves column indices by name and builds each row into a comment with its rich content,
 * reaction counters, author, optional badge and optional statistics. Reaction text becomes
 * ReactionType through reactionTypeFromString, and the statement is released only when the
 * Callable is finalized.
 */
package app.database2

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.sqlite.db.SupportSQLiteStatement
import com.pelnono.database.PepperDatabase_Impl
import kotlinx.coroutines.flow.Flow
import app.model.ReactionType
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import app.entity.BadgeEntity
import app.entity.CommentEntity
import app.entity.PostedCommentListEntity
import app.entity.ReactionCountersEntity
import app.entity.RichContentEntity
import app.entity.UserEntity
import app.entity.UserStatisticsEntity
import app.model.TitleStyle
import app.model2.CommentFull
import app.model2.CommentFullFromPostedCommentLists
import java.util.concurrent.Callable

class PostedCommentDao(__db: PepperDatabase_Impl) {
    private val __db: RoomDatabase = __db

    private val deleteStatementPool: MessageRichContentCleanupQuery =
        MessageRichContentCleanupQuery(__db, 15)

    /**
     * Supplies the statement that deleteOrphanedCommentsRoom runs; each acquire must be matched by
     * a release.
     */
    private val reactionAdapter: MessageRichContentCleanupQuery =
            MessageRichContentCleanupQuery(__db, 16)

    /**
     * Exact, case-sensitive match of stored reaction names. It is used while mapping
     * comments_user_reaction, so a stored value such as "like" throws IllegalArgumentException out
     * of call() and fails that query run.
     */
    public fun reactionTypeFromString(value: String): ReactionType {
        return when (value) {
            "LIKE" -> ReactionType.LIKE
            "FUNNY" -> ReactionType.FUNNY
            "HELPFUL" -> ReactionType.HELPFUL
            else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: "
                    .plus(value))
        }
    }

    /**
     * Runs the pooled statement in its own transaction and returns the affected-row count from
     * executeUpdateDelete. assertNotSuspendingTransaction throws if this is called inside a
     * suspending transaction.
     */
    fun deleteOrphanedCommentsRoom(): Int {
        __db.assertNotSuspendingTransaction()
        val _stmt: SupportSQLiteStatement = reactionAdapter.acquire()
        return try {
            __db.beginTransaction()
            try {
                val _result: Int = _stmt.executeUpdateDelete()
                __db.setTransactionSuccessful()
                _result
            } finally {
                __db.endTransaction()
            }
        } finally {
            // Released only after endTransaction, whether the update succeeded or threw, so the
            // statement goes back to the pool on every path.
            reactionAdapter.release(_stmt)
        }
    }

    /**
     * Each call builds a new statement bound to listIdHash. Results are sorted by posted date,
     * oldest first.
     */
    fun observePostedComments(listIdHash: String): Flow<Any?> {
        // The NOT IN subquery drops posted comments whose id already appears in comment_lists for
        // the same hash, so a comment leaves this result as soon as such a comment_lists row
        // exists. The inner joins require a user, a rich_content row of object type 3 and a
        // reaction_counters row. The left joins let the badge and statistics columns come back
        // NULL.
        val _sql: String  = """
            SELECT *
            FROM posted_comment_lists
            INNER JOIN comments
                ON posted_comment_lists_comment_id = comments_id
            INNER JOIN users
                ON comments_user_id = users_id
            INNER JOIN rich_content
                ON comments_id = rich_content_object_id
                AND rich_content_object_type = 3
            LEFT JOIN badges
                ON users_best_badge = badges_id
            LEFT JOIN user_statistics
                ON users_id = user_statistics_id
            INNER JOIN reaction_counters
                ON comments_id = reaction_counters_comment_id
            WHERE posted_comment_lists_list_id_hash = ?
            AND posted_comment_lists_comment_id NOT IN (
                SELECT comment_lists_comment_id
                FROM comment_lists
                WHERE comment_lists_list_id_hash = ?
            )
            ORDER BY posted_comment_lists_posted_date_in_milliseconds ASC
        """
        // Two bind slots, one for each ? in the SQL.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 2)
        var _argIndex: Int = 1
        _statement.bindString(_argIndex, listIdHash)
        // The same hash fills both placeholders: slot 1 filters posted_comment_lists and slot 2
        // the comment_lists subquery. If slot 2 were left unbound, the subquery would compare with
        // NULL, match nothing, and no posted comment would be excluded.
        _argIndex = 2
        _statement.bindString(_argIndex, listIdHash)
        // comment_lists is watched although it appears only in the subquery. A new comment_lists
        // row for the hash therefore runs the query again, and the matching posted comment drops
        // out of the next emission.
        val _inputDataSet: Array<String> = arrayOf("posted_comment_lists",
                "comments",
                "users",
                "rich_content",
                "badges",
                "user_statistics",
                "reaction_counters",
                "comment_lists")
        // createFlow emits the list from call() when collected and again after each invalidation
        // of the watched tables. The false argument means the query is not wrapped in a
        // transaction.
        return CoroutinesRoom.createFlow(__db, false,
                _inputDataSet
                , object : Callable<List<CommentFullFromPostedCommentLists>> {
                    override fun call(): List<CommentFullFromPostedCommentLists> {
                        // Runs the same already-bound statement on every invalidation. No
                        // cancellation signal is passed.
                        val _cursor = query(__db, _statement, false, null)
                        try {
                            // Indices are resolved by column name once per run, before the row
                            // loop. getColumnIndexOrThrow throws IllegalArgumentException when a
                            // column is absent from the SELECT * result, so a renamed column fails
                            // the whole emission instead of reading the wrong field. These four
                            // columns feed the PostedCommentListEntity built after the comment.
                            val _cursorIndexOfPostedCommentList_ListIdHash = getColumnIndexOrThrow(_cursor, "posted_comment_lists_list_id_hash")
                            val _cursorIndexOfPostedCommentList_CommentId = getColumnIndexOrThrow(_cursor, "posted_comment_lists_comment_id")
                            val _cursorIndexOfPostedCommentList_PostedDate = getColumnIndexOrThrow(_cursor, "posted_comment_lists_posted_date_in_milliseconds")
                            val _cursorIndexOfPostedCommentList_ThreadId = getColumnIndexOrThrow(_cursor, "posted_comment_lists_thread_id")
                            // Comment columns, in the order that CommentEntity takes them at
                            // construction below.
                            val _cursorIndexOfComment_Id = getColumnIndexOrThrow(_cursor, "comments_id")
                            val _cursorIndexOfComment_ThreadId = getColumnIndexOrThrow(_cursor, "comments_thread_id")
                            val _cursorIndexOfComment_ParentCommentId = getColumnIndexOrThrow(_cursor, "comments_parent_comment_id")
                            val _cursorIndexOfComment_UserId = getColumnIndexOrThrow(_cursor, "comments_user_id")
                            val _cursorIndexOfComment_CanLike = getColumnIndexOrThrow(_cursor, "comments_can_like")
                            val _cursorIndexOfComment_Editable = getColumnIndexOrThrow(_cursor, "comments_editable")
                            val _cursorIndexOfComment_Flags = getColumnIndexOrThrow(_cursor, "comments_flags")
                            val _cursorIndexOfComment_Likes = getColumnIndexOrThrow(_cursor, "comments_likes")
                            val _cursorIndexOfComment_Permalink = getColumnIndexOrThrow(_cursor, "comments_permalink")
                            val _cursorIndexOfComment_Posted = getColumnIndexOrThrow(_cursor, "comments_posted")
                            val _cursorIndexOfComment_Status = getColumnIndexOrThrow(_cursor, "comments_status")
                            val _cursorIndexOfComment_Updated = getColumnIndexOrThrow(_cursor, "comments_updated")
                            val _cursorIndexOfComment_UserReaction = getColumnIndexOrThrow(_cursor, "comments_user_reaction")
                            val _cursorIndexOfComment_ChildrenCount = getColumnIndexOrThrow(_cursor, "comments_children_count")
                            val _cursorIndexOfComment_HighlightedChildId = getColumnIndexOrThrow(_cursor, "comments_highlighted_child_id")
                            val _cursorIndexOfComment_RepliedToCommentId = getColumnIndexOrThrow(_cursor, "comments_replied_to_comment_id")
                            val _cursorIndexOfComment_RepliedToUserId = getColumnIndexOrThrow(_cursor, "comments_replied_to_user_id")
                            val _cursorIndexOfComment_RepliedToUsername = getColumnIndexOrThrow(_cursor, "comments_replied_to_username")
                            val _cursorIndexOfComment_CanReply = getColumnIndexOrThrow(_cursor, "comments_can_reply")
                            val _cursorIndexOfComment_IsFromThreadPoster = getColumnIndexOrThrow(_cursor, "comments_is_from_thread_poster")
                            val _cursorIndexOfComment_IsNew = getColumnIndexOrThrow(_cursor, "comments_is_new")
                            val _cursorIndexOfComment_HasNewChildren = getColumnIndexOrThrow(_cursor, "comments_has_new_children")
                            val _cursorIndexOfComment_CanBeReported = getColumnIndexOrThrow(_cursor, "comments_can_be_reported")
                            val _cursorIndexOfComment_Reported = getColumnIndexOrThrow(_cursor, "comments_reported")
                            // Rich content comes through the inner join limited to object type 3,
                            // so every result row has a matching rich_content row.
                            val _cursorIndexOfRichContent_ObjectId = getColumnIndexOrThrow(_cursor, "rich_content_object_id")
                            val _cursorIndexOfRichContent_Content = getColumnIndexOrThrow(_cursor, "rich_content_content")
                            val _cursorIndexOfRichContent_ObjectType = getColumnIndexOrThrow(_cursor, "rich_content_object_type")
                            val _cursorIndexOfRichContent_TagsInfo = getColumnIndexOrThrow(_cursor, "rich_content_tags_info")
                            // Reaction counters are also inner-joined, so every result row has
                            // exactly the counters joined for its comment.
                            val _cursorIndexOfReactionCounters_CommentId = getColumnIndexOrThrow(_cursor, "reaction_counters_comment_id")
                            val _cursorIndexOfReactionCounters_Like = getColumnIndexOrThrow(_cursor, "reaction_counters_like")
                            val _cursorIndexOfReactionCounters_Helpful = getColumnIndexOrThrow(_cursor, "reaction_counters_helpful")
                            val _cursorIndexOfReactionCounters_Funny = getColumnIndexOrThrow(_cursor, "reaction_counters_funny")
                            // Author columns. Many are read through isNull guards below because
                            // UserEntity takes them as nullable.
                            val _cursorIndexOfUser_Id = getColumnIndexOrThrow(_cursor, "users_id")
                            val _cursorIndexOfUser_BestBadgeId = getColumnIndexOrThrow(_cursor, "users_best_badge")
                            val _cursorIndexOfUser_ActiveThreadCount = getColumnIndexOrThrow(_cursor, "users_active_thread_count")
                            val _cursorIndexOfUser_CanIgnore = getColumnIndexOrThrow(_cursor, "users_can_ignore")
                            val _cursorIndexOfUser_CommentCount = getColumnIndexOrThrow(_cursor, "users_comment_count")
                            val _cursorIndexOfUser_CommentsPerDay = getColumnIndexOrThrow(_cursor, "users_comments_per_day")
                            val _cursorIndexOfUser_Description = getColumnIndexOrThrow(_cursor, "users_description")
                            val _cursorIndexOfUser_Flags = getColumnIndexOrThrow(_cursor, "users_flags")
                            val _cursorIndexOfUser_Followable = getColumnIndexOrThrow(_cursor, "users_followable")
                            val _cursorIndexOfUser_Followed = getColumnIndexOrThrow(_cursor, "users_followed")
                            val _cursorIndexOfUser_HasProfileUserTypeBanner = getColumnIndexOrThrow(_cursor, "users_has_profile_user_type_banner")
                            val _cursorIndexOfUser_HasThreadUserTypeBanner = getColumnIndexOrThrow(_cursor, "users_has_thread_user_type_banner")
                            val _cursorIndexOfUser_IconDetailUrl = getColumnIndexOrThrow(_cursor, "users_icon_detail_url")
                            val _cursorIndexOfUser_IconListUrl = getColumnIndexOrThrow(_cursor, "users_icon_list_url")
                            val _cursorIndexOfUser_Ignored = getColumnIndexOrThrow(_cursor, "users_ignored")
                            val _cursorIndexOfUser_Joined = getColumnIndexOrThrow(_cursor, "users_joined")
                            val _cursorIndexOfUser_LikesReceived = getColumnIndexOrThrow(_cursor, "users_likes_received")
                            val _cursorIndexOfUser_Messageable = getColumnIndexOrThrow(_cursor, "users_messageable")
                            val _cursorIndexOfUser_PepperUrl = getColumnIndexOrThrow(_cursor, "users_pepper_url")
                            val _cursorIndexOfUser_ShouldDisplayTitleInThreadList = getColumnIndexOrThrow(_cursor, "users_should_display_title_in_thread_list")
                            val _cursorIndexOfUser_Status = getColumnIndexOrThrow(_cursor, "users_status")
                            val _cursorIndexOfUser_ThreadCount = getColumnIndexOrThrow(_cursor, "users_thread_count")
                            val _cursorIndexOfUser_Title = getColumnIndexOrThrow(_cursor, "users_title")
                            val _cursorIndexOfUser_TitleStyle = getColumnIndexOrThrow(_cursor, "users_title_style")
                            val _cursorIndexOfUser_UserTypeExpiredIconUrl = getColumnIndexOrThrow(_cursor, "users_user_type_expired_icon_url")
                            val _cursorIndexOfUser_UserTypeIconUrl = getColumnIndexOrThrow(_cursor, "users_user_type_icon_url")
                            val _cursorIndexOfUser_Username = getColumnIndexOrThrow(_cursor, "users_username")
                            // Badge columns come from a left join on users_best_badge. When the
                            // user has no best badge, or that id has no badges row, all nine come
                            // back NULL.
                            val _cursorIndexOfBadge_Id = getColumnIndexOrThrow(_cursor, "badges_id")
                            val _cursorIndexOfBadge_Description = getColumnIndexOrThrow(_cursor, "badges_description")
                            val _cursorIndexOfBadge_Detail = getColumnIndexOrThrow(_cursor, "badges_detail")
                            val _cursorIndexOfBadge_ImageGreyscaleUriLarge = getColumnIndexOrThrow(_cursor, "badges_image_greyscale_uri_large")
                            val _cursorIndexOfBadge_ImageGreyscaleUriSmall = getColumnIndexOrThrow(_cursor, "badges_image_greyscale_uri_small")
                            val _cursorIndexOfBadge_ImageUriLarge = getColumnIndexOrThrow(_cursor, "badges_uri_large_large")
                            val _cursorIndexOfBadge_ImageUriSmall = getColumnIndexOrThrow(_cursor, "badges_uri_large_small")
                            val _cursorIndexOfBadge_LockedDescription = getColumnIndexOrThrow(_cursor, "badges_locked_description")
                            val _cursorIndexOfBadge_Name = getColumnIndexOrThrow(_cursor, "badges_name")
                            // Statistics columns come from a left join as well, and all of them
                            // are NULL when no user_statistics row has the user's id.
                            val _cursorIndexOfUserStatistics_UserId = getColumnIndexOrThrow(_cursor, "user_statistics_id")
                            val _cursorIndexOfUserStatistics_AverageDealTemp = getColumnIndexOrThrow(_cursor, "user_statistics_average_deal_temp")
                            val _cursorIndexOfUserStatistics_CommentCount = getColumnIndexOrThrow(_cursor, "user_statistics_comment_count")
                            val _cursorIndexOfUserStatistics_DealCommentCount = getColumnIndexOrThrow(_cursor, "user_statistics_deal_comment_count")
                            val _cursorIndexOfUserStatistics_DealCount = getColumnIndexOrThrow(_cursor, "user_statistics_deal_count")
                            val _cursorIndexOfUserStatistics_DiscussionCommentCount = getColumnIndexOrThrow(_cursor, "user_statistics_discussion_comment_count")
                            val _cursorIndexOfUserStatistics_DiscussionCount = getColumnIndexOrThrow(_cursor, "user_statistics_discussion_count")
                            val _cursorIndexOfUserStatistics_FollowerCount = getColumnIndexOrThrow(_cursor, "user_statistics_follower_count")
                            val _cursorIndexOfUserStatistics_HottestDealTemp = getColumnIndexOrThrow(_cursor, "user_statistics_hottest_deal_temp")
                            val _cursorIndexOfUserStatistics_LikeCount = getColumnIndexOrThrow(_cursor, "user_statistics_like_count")
                            val _cursorIndexOfUserStatistics_PercentageOfHotDeals = getColumnIndexOrThrow(_cursor, "user_statistics_percentage_of_hot_deals")
                            // Sized from the cursor's row count so the list does not need to grow
                            // while it is filled.
                            val _result = ArrayList<CommentFullFromPostedCommentLists>(_cursor.count)
                            while (_cursor.moveToNext()) {
                                // Builds one CommentFull per row. Nullable columns are checked
                                // with isNull first, since the plain getters do not return null.
                                // Integer flags become Boolean through != 0, so 0 is false and 1
                                // or any other value is true. A NULL comments_user_reaction stays
                                // null; otherwise reactionTypeFromString converts it, for example
                                // "HELPFUL" to ReactionType.HELPFUL. The users_title_style text is
                                // passed to TitleStyle.findByNameOrNull. The badge is null only
                                // when all nine badge columns are NULL, and the statistics only
                                // when all eleven statistics columns are NULL; otherwise those
                                // entities are built from the row.
                                val _tmpComment = CommentFull(CommentEntity(_cursor.getLong(_cursorIndexOfComment_Id), _cursor.getLong(_cursorIndexOfComment_ThreadId), if (_cursor.isNull(_cursorIndexOfComment_ParentCommentId)) null else _cursor.getLong(_cursorIndexOfComment_ParentCommentId), _cursor.getLong(_cursorIndexOfComment_UserId), _cursor.getInt(_cursorIndexOfComment_CanLike) != 0, _cursor.getInt(_cursorIndexOfComment_Editable) != 0, _cursor.getInt(_cursorIndexOfComment_Flags), _cursor.getInt(_cursorIndexOfComment_Likes), _cursor.getString(_cursorIndexOfComment_Permalink), _cursor.getLong(_cursorIndexOfComment_Posted), _cursor.getString(_cursorIndexOfComment_Status), _cursor.getLong(_cursorIndexOfComment_Updated), (if (_cursor.isNull(_cursorIndexOfComment_UserReaction)) null else _cursor.getString(_cursorIndexOfComment_UserReaction))?.let { reactionTypeFromString(it) }, if (_cursor.isNull(_cursorIndexOfComment_ChildrenCount)) null else _cursor.getInt(_cursorIndexOfComment_ChildrenCount), if (_cursor.isNull(_cursorIndexOfComment_HighlightedChildId)) null else _cursor.getLong(_cursorIndexOfComment_HighlightedChildId), if (_cursor.isNull(_cursorIndexOfComment_RepliedToCommentId)) null else _cursor.getLong(_cursorIndexOfComment_RepliedToCommentId), if (_cursor.isNull(_cursorIndexOfComment_RepliedToUserId)) null else _cursor.getLong(_cursorIndexOfComment_RepliedToUserId), if (_cursor.isNull(_cursorIndexOfComment_RepliedToUsername)) null else _cursor.getString(_cursorIndexOfComment_RepliedToUsername), _cursor.getInt(_cursorIndexOfComment_CanReply) != 0, _cursor.getInt(_cursorIndexOfComment_IsFromThreadPoster) != 0, _cursor.getInt(_cursorIndexOfComment_IsNew) != 0, _cursor.getInt(_cursorIndexOfComment_HasNewChildren) != 0, _cursor.getInt(_cursorIndexOfComment_CanBeReported) != 0, _cursor.getInt(_cursorIndexOfComment_Reported) != 0),
                                    RichContentEntity(_cursor.getLong(_cursorIndexOfRichContent_ObjectId), _cursor.getString(_cursorIndexOfRichContent_Content), _cursor.getInt(_cursorIndexOfRichContent_ObjectType), _cursor.getString(_cursorIndexOfRichContent_TagsInfo)),
                                    ReactionCountersEntity(_cursor.getLong(_cursorIndexOfReactionCounters_CommentId), _cursor.getInt(_cursorIndexOfReactionCounters_Like), _cursor.getInt(_cursorIndexOfReactionCounters_Helpful), _cursor.getInt(_cursorIndexOfReactionCounters_Funny)),
                                    UserEntity(_cursor.getLong(_cursorIndexOfUser_Id), if (_cursor.isNull(_cursorIndexOfUser_BestBadgeId)) null else _cursor.getLong(_cursorIndexOfUser_BestBadgeId), if (_cursor.isNull(_cursorIndexOfUser_ActiveThreadCount)) null else _cursor.getInt(_cursorIndexOfUser_ActiveThreadCount), if (_cursor.isNull(_cursorIndexOfUser_CanIgnore)) null else _cursor.getInt(_cursorIndexOfUser_CanIgnore) != 0, if (_cursor.isNull(_cursorIndexOfUser_CommentCount)) null else _cursor.getInt(_cursorIndexOfUser_CommentCount), if (_cursor.isNull(_cursorIndexOfUser_CommentsPerDay)) null else _cursor.getDouble(_cursorIndexOfUser_CommentsPerDay), if (_cursor.isNull(_cursorIndexOfUser_Description)) null else _cursor.getString(_cursorIndexOfUser_Description), _cursor.getInt(_cursorIndexOfUser_Flags), _cursor.getInt(_cursorIndexOfUser_Followable) != 0, if (_cursor.isNull(_cursorIndexOfUser_Followed)) null else _cursor.getInt(_cursorIndexOfUser_Followed) != 0, if (_cursor.isNull(_cursorIndexOfUser_HasProfileUserTypeBanner)) null else _cursor.getInt(_cursorIndexOfUser_HasProfileUserTypeBanner) != 0, if (_cursor.isNull(_cursorIndexOfUser_HasThreadUserTypeBanner)) null else _cursor.getInt(_cursorIndexOfUser_HasThreadUserTypeBanner) != 0, if (_cursor.isNull(_cursorIndexOfUser_IconDetailUrl)) null else _cursor.getString(_cursorIndexOfUser_IconDetailUrl), if (_cursor.isNull(_cursorIndexOfUser_IconListUrl)) null else _cursor.getString(_cursorIndexOfUser_IconListUrl), if (_cursor.isNull(_cursorIndexOfUser_Ignored)) null else _cursor.getInt(_cursorIndexOfUser_Ignored) != 0, _cursor.getLong(_cursorIndexOfUser_Joined), if (_cursor.isNull(_cursorIndexOfUser_LikesReceived)) null else _cursor.getInt(_cursorIndexOfUser_LikesReceived), if (_cursor.isNull(_cursorIndexOfUser_Messageable)) null else _cursor.getInt(_cursorIndexOfUser_Messageable) != 0, if (_cursor.isNull(_cursorIndexOfUser_PepperUrl)) null else _cursor.getString(_cursorIndexOfUser_PepperUrl), _cursor.getInt(_cursorIndexOfUser_ShouldDisplayTitleInThreadList) != 0, _cursor.getString(_cursorIndexOfUser_Status), if (_cursor.isNull(_cursorIndexOfUser_ThreadCount)) null else _cursor.getInt(_cursorIndexOfUser_ThreadCount), if (_cursor.isNull(_cursorIndexOfUser_Title)) null else _cursor.getString(_cursorIndexOfUser_Title), TitleStyle.findByNameOrNull((if (_cursor.isNull(_cursorIndexOfUser_TitleStyle)) null else _cursor.getString(_cursorIndexOfUser_TitleStyle))), if (_cursor.isNull(_cursorIndexOfUser_UserTypeExpiredIconUrl)) null else _cursor.getString(_cursorIndexOfUser_UserTypeExpiredIconUrl), if (_cursor.isNull(_cursorIndexOfUser_UserTypeIconUrl)) null else _cursor.getString(_cursorIndexOfUser_UserTypeIconUrl), _cursor.getString(_cursorIndexOfUser_Username)),
                                    if (_cursor.isNull(_cursorIndexOfBadge_Id) && _cursor.isNull(_cursorIndexOfBadge_Description) && _cursor.isNull(_cursorIndexOfBadge_Detail) && _cursor.isNull(_cursorIndexOfBadge_ImageGreyscaleUriLarge) && _cursor.isNull(_cursorIndexOfBadge_ImageGreyscaleUriSmall) && _cursor.isNull(_cursorIndexOfBadge_ImageUriLarge) && _cursor.isNull(_cursorIndexOfBadge_ImageUriSmall) && _cursor.isNull(_cursorIndexOfBadge_LockedDescription) && _cursor.isNull(_cursorIndexOfBadge_Name)) null else BadgeEntity(_cursor.getLong(_cursorIndexOfBadge_Id), _cursor.getString(_cursorIndexOfBadge_Description), _cursor.getString(_cursorIndexOfBadge_Detail), _cursor.getString(_cursorIndexOfBadge_ImageGreyscaleUriLarge), _cursor.getString(_cursorIndexOfBadge_ImageGreyscaleUriSmall), _cursor.getString(_cursorIndexOfBadge_ImageUriLarge), _cursor.getString(_cursorIndexOfBadge_ImageUriSmall), if (_cursor.isNull(_cursorIndexOfBadge_LockedDescription)) null else _cursor.getString(_cursorIndexOfBadge_LockedDescription), _cursor.getString(_cursorIndexOfBadge_Name)),
                                    if (_cursor.isNull(_cursorIndexOfUserStatistics_UserId) && _cursor.isNull(_cursorIndexOfUserStatistics_AverageDealTemp) && _cursor.isNull(_cursorIndexOfUserStatistics_CommentCount) && _cursor.isNull(_cursorIndexOfUserStatistics_DealCommentCount) && _cursor.isNull(_cursorIndexOfUserStatistics_DealCount) && _cursor.isNull(_cursorIndexOfUserStatistics_DiscussionCommentCount) && _cursor.isNull(_cursorIndexOfUserStatistics_DiscussionCount) && _cursor.isNull(_cursorIndexOfUserStatistics_FollowerCount) && _cursor.isNull(_cursorIndexOfUserStatistics_HottestDealTemp) && _cursor.isNull(_cursorIndexOfUserStatistics_LikeCount) && _cursor.isNull(_cursorIndexOfUserStatistics_PercentageOfHotDeals)) null else UserStatisticsEntity(_cursor.getLong(_cursorIndexOfUserStatistics_UserId), _cursor.getDouble(_cursorIndexOfUserStatistics_AverageDealTemp), _cursor.getInt(_cursorIndexOfUserStatistics_CommentCount), _cursor.getInt(_cursorIndexOfUserStatistics_DealCommentCount), _cursor.getInt(_cursorIndexOfUserStatistics_DealCount), _cursor.getInt(_cursorIndexOfUserStatistics_DiscussionCommentCount), _cursor.getInt(_cursorIndexOfUserStatistics_DiscussionCount), _cursor.getInt(_cursorIndexOfUserStatistics_FollowerCount), _cursor.getInt(_cursorIndexOfUserStatistics_HottestDealTemp), _cursor.getInt(_cursorIndexOfUserStatistics_LikeCount), _cursor.getDouble(_cursorIndexOfUserStatistics_PercentageOfHotDeals)))
                                // Pairs the posted-list row (hash, comment id, posted time in
                                // milliseconds, thread id) with the built comment. Rows keep the
                                // ascending posted-date order from the SQL.
                                _result.add(CommentFullFromPostedCommentLists(PostedCommentListEntity(_cursor.getString(_cursorIndexOfPostedCommentList_ListIdHash), _cursor.getLong(_cursorIndexOfPostedCommentList_CommentId), _cursor.getLong(_cursorIndexOfPostedCommentList_PostedDate), _cursor.getLong(_cursorIndexOfPostedCommentList_ThreadId)), _tmpComment))
                            }
                            // An empty list is emitted when no posted comments for the hash remain
                            // after the exclusion.
                            return _result
                        } finally {
                            // The cursor is closed on every run, including when mapping throws.
                            // The statement stays bound for later runs.
                            _cursor.close()
                        }
                    }

                    // The bound statement goes back to the pool only when this Callable is
                    // garbage-collected, because call() reuses it for every run of the flow.
                    // Releasing it inside call() would let the pool hand it out while the flow
                    // still needs it.
                    protected fun finalize() {
                        _statement.release()
                    }
                })
    }
}
