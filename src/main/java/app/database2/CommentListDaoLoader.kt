/*
 * Runs one prepared Room query against the database held by a CommentListDao_Impl and turns the
 * resulting cursor rows into entity objects, as a Callable whose result type depends on mode.
 * Control passes from call to one of two private loaders. Each loader opens a cursor, looks up
 * every needed column by name once, then reads rows into entities and closes the cursor in a
 * finally block. The query object is shared between the loaders and finalize. The single-row path
 * releases it as soon as it finishes, while the list path leaves that release to finalize. The
 * comment-row path also relies on dataSource for its reaction-type converter.
 */
package app.database2

import app.entity.BadgeEntity
import app.entity.CommentEntity
import app.entity.CommentListEntity
import app.entity.ReactionCountersEntity
import app.entity.RichContentEntity
import app.entity.UserEntity
import app.entity.UserStatisticsEntity
import app.model.TitleStyle
import app.model2.CommentFull
import app.model2.CommentFullFromCommentLists
import app.model.ReactionType
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.room.RoomSQLiteQuery

/**
 * Wraps a query and a mode so the load can be handed around as a Callable<Any>. The declared
 * return type is Any so one class can yield either an ArrayList of joined comment rows or a single
 * nullable CommentListEntity. dataSource supplies both the database to query and the
 * toReactionType converter used while reading rows. The query is owned by this loader until it is
 * released, either at the end of the single-row path or in finalize for the list modes.
 */
class CommentListDaoLoader(
    private val dataSource: CommentListDao_Impl,
    private val query: RoomSQLiteQuery,
    private val mode: Int,
) : java.util.concurrent.Callable<Any> {
  // Modes 1 and 2 load full comment rows; every other mode loads only the first comment list entry.
  override fun call(): Any? = when (mode) {
    // Both branches run synchronously on whatever thread calls call. The caller must cast the Any
    // result back to the type matching the mode it chose.
    1, 2 -> loadCommentLists()
    else -> loadFirstCommentList()
  }

  /**
   * Builds one CommentFullFromCommentLists per cursor row, pairing the comment list entry with the
   * full comment, its author and optional extras. Items keep the cursor's row order. A query that
   * returns no rows gives an empty list, not null. Column names carry a table-name prefix such as
   * comments_ or users_ so that fields with the same base name, like id or flags, stay apart in
   * one flat row.
   */
  private fun loadCommentLists(): java.util.ArrayList<CommentFullFromCommentLists> {
    val cursor = query(
      dataSource.database,
      query,
      false
    )
    // The try/finally closes the cursor even if a column lookup throws, a getter fails, or an
    // entity constructor rejects a value. The exception still reaches the caller.
    return try {
      // All column positions are resolved once, before the loop, so each row costs only index
      // reads. getColumnIndexOrThrow throws if a name is absent from the query's result columns,
      // so a query missing any of these names fails before a single row is read.
      val idxCommentListsListIdHash = getColumnIndexOrThrow(cursor, "comment_lists_list_id_hash")
      val idxCommentListsCommentId = getColumnIndexOrThrow(cursor, "comment_lists_comment_id")
      val idxCommentListsSortValue = getColumnIndexOrThrow(cursor, "comment_lists_sort_value")
      val idxCommentListsThreadId = getColumnIndexOrThrow(cursor, "comment_lists_thread_id")
      val idxCommentsId = getColumnIndexOrThrow(cursor, "comments_id")
      val idxCommentsThreadId = getColumnIndexOrThrow(cursor, "comments_thread_id")
      val idxCommentsParentCommentId = getColumnIndexOrThrow(cursor, "comments_parent_comment_id")
      val idxCommentsUserId = getColumnIndexOrThrow(cursor, "comments_user_id")
      val idxCommentsCanLike = getColumnIndexOrThrow(cursor, "comments_can_like")
      val idxCommentsEditable = getColumnIndexOrThrow(cursor, "comments_editable")
      val idxCommentsFlags = getColumnIndexOrThrow(cursor, "comments_flags")
      val idxCommentsLikes = getColumnIndexOrThrow(cursor, "comments_likes")
      val idxCommentsPermalink = getColumnIndexOrThrow(cursor, "comments_permalink")
      val idxCommentsPosted = getColumnIndexOrThrow(cursor, "comments_posted")
      val idxCommentsStatus = getColumnIndexOrThrow(cursor, "comments_status")
      val idxCommentsUpdated = getColumnIndexOrThrow(cursor, "comments_updated")
      val idxCommentsUserReaction = getColumnIndexOrThrow(cursor, "comments_user_reaction")
      val idxCommentsChildrenCount = getColumnIndexOrThrow(cursor, "comments_children_count")
      val idxCommentsHighlightedChildId = getColumnIndexOrThrow(cursor, "comments_highlighted_child_id")
      val idxCommentsRepliedToCommentId = getColumnIndexOrThrow(cursor, "comments_replied_to_comment_id")
      val idxCommentsRepliedToUserId = getColumnIndexOrThrow(cursor, "comments_replied_to_user_id")
      val idxCommentsRepliedToUsername = getColumnIndexOrThrow(cursor, "comments_replied_to_username")
      val idxCommentsCanReply = getColumnIndexOrThrow(cursor, "comments_can_reply")
      val idxCommentsIsFromThreadPoster = getColumnIndexOrThrow(cursor, "comments_is_from_thread_poster")
      val idxCommentsIsNew = getColumnIndexOrThrow(cursor, "comments_is_new")
      val idxCommentsHasNewChildren = getColumnIndexOrThrow(cursor, "comments_has_new_children")
      val idxCommentsCanBeReported = getColumnIndexOrThrow(cursor, "comments_can_be_reported")
      val idxCommentsReported = getColumnIndexOrThrow(cursor, "comments_reported")
      val idxUsersId = getColumnIndexOrThrow(cursor, "users_id")
      val idxUsersBestBadge = getColumnIndexOrThrow(cursor, "users_best_badge")
      val idxUsersActiveThreadCount = getColumnIndexOrThrow(cursor, "users_active_thread_count")
      val idxUsersCanIgnore = getColumnIndexOrThrow(cursor, "users_can_ignore")
      val idxUsersCommentCount = getColumnIndexOrThrow(cursor, "users_comment_count")
      val idxUsersCommentsPerDay = getColumnIndexOrThrow(cursor, "users_comments_per_day")
      val idxUsersDescription = getColumnIndexOrThrow(cursor, "users_description")
      val idxUsersFlags = getColumnIndexOrThrow(cursor, "users_flags")
      val idxUsersFollowable = getColumnIndexOrThrow(cursor, "users_followable")
      val idxUsersFollowed = getColumnIndexOrThrow(cursor, "users_followed")
      val idxUsersHasProfileUserTypeBanner = getColumnIndexOrThrow(cursor, "users_has_profile_user_type_banner")
      val idxUsersHasThreadUserTypeBanner = getColumnIndexOrThrow(cursor, "users_has_thread_user_type_banner")
      val idxUsersIconDetailUrl = getColumnIndexOrThrow(cursor, "users_icon_detail_url")
      val idxUsersIconListUrl = getColumnIndexOrThrow(cursor, "users_icon_list_url")
      val idxUsersIgnored = getColumnIndexOrThrow(cursor, "users_ignored")
      val idxUsersJoined = getColumnIndexOrThrow(cursor, "users_joined")
      val idxUsersLikesReceived = getColumnIndexOrThrow(cursor, "users_likes_received")
      val idxUsersMessageable = getColumnIndexOrThrow(cursor, "users_messageable")
      val idxUsersPepperUrl = getColumnIndexOrThrow(cursor, "users_pepper_url")
      val idxUsersShouldDisplayTitleInThreadList = getColumnIndexOrThrow(cursor, "users_should_display_title_in_thread_list")
      val idxUsersStatus = getColumnIndexOrThrow(cursor, "users_status")
      val idxUsersThreadCount = getColumnIndexOrThrow(cursor, "users_thread_count")
      val idxUsersTitle = getColumnIndexOrThrow(cursor, "users_title")
      val idxUsersTitleStyle = getColumnIndexOrThrow(cursor, "users_title_style")
      val idxUsersUserTypeExpiredIconUrl = getColumnIndexOrThrow(cursor, "users_user_type_expired_icon_url")
      val idxUsersUserTypeIconUrl = getColumnIndexOrThrow(cursor, "users_user_type_icon_url")
      val idxUsersUsername = getColumnIndexOrThrow(cursor, "users_username")
      // The rich content, badge, user statistics and reaction counter column groups are all read
      // from the same row as the comment. The badge and statistics groups may be entirely NULL for
      // a row.
      val idxRichContentObjectId = getColumnIndexOrThrow(cursor, "rich_content_object_id")
      val idxRichContentContent = getColumnIndexOrThrow(cursor, "rich_content_content")
      val idxRichContentObjectType = getColumnIndexOrThrow(cursor, "rich_content_object_type")
      val idxRichContentTagsInfo = getColumnIndexOrThrow(cursor, "rich_content_tags_info")
      val idxBadgesId = getColumnIndexOrThrow(cursor, "badges_id")
      val idxBadgesDescription = getColumnIndexOrThrow(cursor, "badges_description")
      val idxBadgesDetail = getColumnIndexOrThrow(cursor, "badges_detail")
      val idxBadgesImageGreyscaleUriLarge = getColumnIndexOrThrow(cursor, "badges_image_greyscale_uri_large")
      val idxBadgesImageGreyscaleUriSmall = getColumnIndexOrThrow(cursor, "badges_image_greyscale_uri_small")
      val idxBadgesUriLargeLarge = getColumnIndexOrThrow(cursor, "badges_uri_large_large")
      val idxBadgesUriLargeSmall = getColumnIndexOrThrow(cursor, "badges_uri_large_small")
      val idxBadgesLockedDescription = getColumnIndexOrThrow(cursor, "badges_locked_description")
      val idxBadgesName = getColumnIndexOrThrow(cursor, "badges_name")
      val idxUserStatisticsId = getColumnIndexOrThrow(cursor, "user_statistics_id")
      val idxUserStatisticsAverageDealTemp = getColumnIndexOrThrow(cursor, "user_statistics_average_deal_temp")
      val idxUserStatisticsCommentCount = getColumnIndexOrThrow(cursor, "user_statistics_comment_count")
      val idxUserStatisticsDealCommentCount = getColumnIndexOrThrow(cursor, "user_statistics_deal_comment_count")
      val idxUserStatisticsDealCount = getColumnIndexOrThrow(cursor, "user_statistics_deal_count")
      val idxUserStatisticsDiscussionCommentCount = getColumnIndexOrThrow(cursor, "user_statistics_discussion_comment_count")
      val idxUserStatisticsDiscussionCount = getColumnIndexOrThrow(cursor, "user_statistics_discussion_count")
      val idxUserStatisticsFollowerCount = getColumnIndexOrThrow(cursor, "user_statistics_follower_count")
      val idxUserStatisticsHottestDealTemp = getColumnIndexOrThrow(cursor, "user_statistics_hottest_deal_temp")
      val idxUserStatisticsLikeCount = getColumnIndexOrThrow(cursor, "user_statistics_like_count")
      val idxUserStatisticsPercentageOfHotDeals = getColumnIndexOrThrow(cursor, "user_statistics_percentage_of_hot_deals")
      // The reaction counter columns are read without NULL checks below, so every row is expected
      // to carry them.
      val idxReactionCountersCommentId = getColumnIndexOrThrow(cursor, "reaction_counters_comment_id")
      val idxReactionCountersLike = getColumnIndexOrThrow(cursor, "reaction_counters_like")
      val idxReactionCountersHelpful = getColumnIndexOrThrow(cursor, "reaction_counters_helpful")
      val idxReactionCountersFunny = getColumnIndexOrThrow(cursor, "reaction_counters_funny")
      // The capacity is taken from the row count, because the loop adds exactly one item per row
      // and the list never has to grow.
      val _result = java.util.ArrayList<CommentFullFromCommentLists>(cursor.getCount())
      // A fresh cursor sits before the first row, so moveToNext both advances and tells whether a
      // row exists. Each row is visited once, and the loop ends after the last row.
      while(cursor.moveToNext()) {
        val _item: CommentFullFromCommentLists
        val _tmpCommentListsListIdHash: String
        // Columns typed as non-null String or Long here are read without an isNull check, so the
        // query is expected to return values in them.
        _tmpCommentListsListIdHash = cursor.getString(idxCommentListsListIdHash)
        val _tmpCommentListsCommentId: Long
        _tmpCommentListsCommentId = cursor.getLong(idxCommentListsCommentId)
        val _tmpCommentListsSortValue: String
        _tmpCommentListsSortValue = cursor.getString(idxCommentListsSortValue)
        val _tmpCommentListsThreadId: Long
        _tmpCommentListsThreadId = cursor.getLong(idxCommentListsThreadId)
        val _tmpCommentList: CommentListEntity
        // The four comment list fields are passed positionally, so their order must match
        // CommentListEntity's constructor.
        _tmpCommentList = CommentListEntity(_tmpCommentListsListIdHash,_tmpCommentListsCommentId,_tmpCommentListsSortValue,_tmpCommentListsThreadId)
        val _tmpComment: CommentFull
        val _tmpComment_1: CommentEntity
        val _tmpId: Long
        _tmpId = cursor.getLong(idxCommentsId)
        val _tmpThreadId: Long
        _tmpThreadId = cursor.getLong(idxCommentsThreadId)
        // Nullable columns are tested with isNull before reading. This keeps a NULL distinct from
        // a real number, rather than relying on what getLong returns for NULL.
        val _tmpParentCommentId: Long?
        if (cursor.isNull(idxCommentsParentCommentId)) {
          _tmpParentCommentId = null
        } else {
          _tmpParentCommentId = cursor.getLong(idxCommentsParentCommentId)
        }
        val _tmpUserId: Long
        _tmpUserId = cursor.getLong(idxCommentsUserId)
        val _tmpCanLike: Boolean
        // Flags of this kind are stored as integers and any nonzero value counts as true. For
        // example, 1 or 2 gives true and 0 gives false. These non-null boolean columns have no
        // NULL check.
        _tmpCanLike = cursor.getInt(idxCommentsCanLike) != 0
        val _tmpEditable: Boolean
        _tmpEditable = cursor.getInt(idxCommentsEditable) != 0
        val _tmpFlags: Int
        _tmpFlags = cursor.getInt(idxCommentsFlags)
        val _tmpLikes: Int
        _tmpLikes = cursor.getInt(idxCommentsLikes)
        val _tmpPermalink: String
        _tmpPermalink = cursor.getString(idxCommentsPermalink)
        val _tmpPosted: Long
        _tmpPosted = cursor.getLong(idxCommentsPosted)
        val _tmpStatus: String
        _tmpStatus = cursor.getString(idxCommentsStatus)
        val _tmpUpdated: Long
        _tmpUpdated = cursor.getLong(idxCommentsUpdated)
        // The user's reaction is stored as text. It stays null when the column is NULL and is
        // otherwise converted by the DAO's toReactionType.
        val _tmpUserReaction: ReactionType?
        if (cursor.isNull(idxCommentsUserReaction)) {
          _tmpUserReaction = null
        } else {
          val _tmp: String
          _tmp = cursor.getString(idxCommentsUserReaction)
          // The converter is reached through the enclosing loader's dataSource, so any change to
          // how reactions are stored must be made in that converter.
          _tmpUserReaction = this@CommentListDaoLoader.dataSource.toReactionType(_tmp)
        }
        val _tmpChildrenCount: Int?
        if (cursor.isNull(idxCommentsChildrenCount)) {
          _tmpChildrenCount = null
        } else {
          _tmpChildrenCount = cursor.getInt(idxCommentsChildrenCount)
        }
        val _tmpHighlightedChildId: Long?
        if (cursor.isNull(idxCommentsHighlightedChildId)) {
          _tmpHighlightedChildId = null
        } else {
          _tmpHighlightedChildId = cursor.getLong(idxCommentsHighlightedChildId)
        }
        val _tmpRepliedToCommentId: Long?
        if (cursor.isNull(idxCommentsRepliedToCommentId)) {
          _tmpRepliedToCommentId = null
        } else {
          _tmpRepliedToCommentId = cursor.getLong(idxCommentsRepliedToCommentId)
        }
        val _tmpRepliedToUserId: Long?
        if (cursor.isNull(idxCommentsRepliedToUserId)) {
          _tmpRepliedToUserId = null
        } else {
          _tmpRepliedToUserId = cursor.getLong(idxCommentsRepliedToUserId)
        }
        val _tmpRepliedToUsername: String?
        if (cursor.isNull(idxCommentsRepliedToUsername)) {
          _tmpRepliedToUsername = null
        } else {
          _tmpRepliedToUsername = cursor.getString(idxCommentsRepliedToUsername)
        }
        val _tmpCanReply: Boolean
        _tmpCanReply = cursor.getInt(idxCommentsCanReply) != 0
        val _tmpIsFromThreadPoster: Boolean
        _tmpIsFromThreadPoster = cursor.getInt(idxCommentsIsFromThreadPoster) != 0
        val _tmpIsNew: Boolean
        _tmpIsNew = cursor.getInt(idxCommentsIsNew) != 0
        val _tmpHasNewChildren: Boolean
        _tmpHasNewChildren = cursor.getInt(idxCommentsHasNewChildren) != 0
        val _tmpCanBeReported: Boolean
        _tmpCanBeReported = cursor.getInt(idxCommentsCanBeReported) != 0
        val _tmpReported: Boolean
        _tmpReported = cursor.getInt(idxCommentsReported) != 0
        // CommentEntity takes its arguments positionally, in the order they were read above.
        // Adding or moving a column means adding the read and the argument at the same position.
        _tmpComment_1 = CommentEntity(_tmpId,_tmpThreadId,_tmpParentCommentId,_tmpUserId,_tmpCanLike,_tmpEditable,_tmpFlags,_tmpLikes,_tmpPermalink,_tmpPosted,_tmpStatus,_tmpUpdated,_tmpUserReaction,_tmpChildrenCount,_tmpHighlightedChildId,_tmpRepliedToCommentId,_tmpRepliedToUserId,_tmpRepliedToUsername,_tmpCanReply,_tmpIsFromThreadPoster,_tmpIsNew,_tmpHasNewChildren,_tmpCanBeReported,_tmpReported)
        // The user fields come from the users_ columns. users_id is read independently of
        // comments_user_id, and nothing here checks that the two agree.
        val _tmpUser_1: UserEntity
        val _tmpId_1: Long
        _tmpId_1 = cursor.getLong(idxUsersId)
        val _tmpBestBadge: Long?
        if (cursor.isNull(idxUsersBestBadge)) {
          _tmpBestBadge = null
        } else {
          _tmpBestBadge = cursor.getLong(idxUsersBestBadge)
        }
        val _tmpActiveThreadCount: Int?
        if (cursor.isNull(idxUsersActiveThreadCount)) {
          _tmpActiveThreadCount = null
        } else {
          _tmpActiveThreadCount = cursor.getInt(idxUsersActiveThreadCount)
        }
        // Nullable booleans go through an Int? first so there are three states. NULL stays null, 0
        // becomes false and any other value becomes true. The same pattern repeats for followed,
        // both banner flags, ignored and messageable.
        val _tmpCanIgnore: Boolean?
        val _tmp_1: Int?
        if (cursor.isNull(idxUsersCanIgnore)) {
          _tmp_1 = null
        } else {
          _tmp_1 = cursor.getInt(idxUsersCanIgnore)
        }
        // let runs only when the integer is present, so a NULL column yields null instead of
        // false.
        _tmpCanIgnore = _tmp_1?.let{ it != 0 }
        val _tmpCommentCount: Int?
        if (cursor.isNull(idxUsersCommentCount)) {
          _tmpCommentCount = null
        } else {
          _tmpCommentCount = cursor.getInt(idxUsersCommentCount)
        }
        val _tmpCommentsPerDay: Double?
        if (cursor.isNull(idxUsersCommentsPerDay)) {
          _tmpCommentsPerDay = null
        } else {
          _tmpCommentsPerDay = cursor.getDouble(idxUsersCommentsPerDay)
        }
        val _tmpDescription: String?
        if (cursor.isNull(idxUsersDescription)) {
          _tmpDescription = null
        } else {
          _tmpDescription = cursor.getString(idxUsersDescription)
        }
        // Unlike most user columns, flags, followable, joined, should-display-title, status and
        // username are read as required values with no NULL check.
        val _tmpFlags_1: Int
        _tmpFlags_1 = cursor.getInt(idxUsersFlags)
        val _tmpFollowable: Boolean
        _tmpFollowable = cursor.getInt(idxUsersFollowable) != 0
        val _tmpFollowed: Boolean?
        val _tmp_2: Int?
        if (cursor.isNull(idxUsersFollowed)) {
          _tmp_2 = null
        } else {
          _tmp_2 = cursor.getInt(idxUsersFollowed)
        }
        _tmpFollowed = _tmp_2?.let{ it != 0 }
        val _tmpHasProfileUserTypeBanner: Boolean?
        val _tmp_3: Int?
        if (cursor.isNull(idxUsersHasProfileUserTypeBanner)) {
          _tmp_3 = null
        } else {
          _tmp_3 = cursor.getInt(idxUsersHasProfileUserTypeBanner)
        }
        _tmpHasProfileUserTypeBanner = _tmp_3?.let{ it != 0 }
        val _tmpHasThreadUserTypeBanner: Boolean?
        val _tmp_4: Int?
        if (cursor.isNull(idxUsersHasThreadUserTypeBanner)) {
          _tmp_4 = null
        } else {
          _tmp_4 = cursor.getInt(idxUsersHasThreadUserTypeBanner)
        }
        _tmpHasThreadUserTypeBanner = _tmp_4?.let{ it != 0 }
        val _tmpIconDetailUrl: String?
        if (cursor.isNull(idxUsersIconDetailUrl)) {
          _tmpIconDetailUrl = null
        } else {
          _tmpIconDetailUrl = cursor.getString(idxUsersIconDetailUrl)
        }
        val _tmpIconListUrl: String?
        if (cursor.isNull(idxUsersIconListUrl)) {
          _tmpIconListUrl = null
        } else {
          _tmpIconListUrl = cursor.getString(idxUsersIconListUrl)
        }
        val _tmpIgnored: Boolean?
        val _tmp_5: Int?
        if (cursor.isNull(idxUsersIgnored)) {
          _tmp_5 = null
        } else {
          _tmp_5 = cursor.getInt(idxUsersIgnored)
        }
        _tmpIgnored = _tmp_5?.let{ it != 0 }
        val _tmpJoined: Long
        _tmpJoined = cursor.getLong(idxUsersJoined)
        val _tmpLikesReceived: Int?
        if (cursor.isNull(idxUsersLikesReceived)) {
          _tmpLikesReceived = null
        } else {
          _tmpLikesReceived = cursor.getInt(idxUsersLikesReceived)
        }
        val _tmpMessageable: Boolean?
        val _tmp_6: Int?
        if (cursor.isNull(idxUsersMessageable)) {
          _tmp_6 = null
        } else {
          _tmp_6 = cursor.getInt(idxUsersMessageable)
        }
        _tmpMessageable = _tmp_6?.let{ it != 0 }
        val _tmpPepperUrl: String?
        if (cursor.isNull(idxUsersPepperUrl)) {
          _tmpPepperUrl = null
        } else {
          _tmpPepperUrl = cursor.getString(idxUsersPepperUrl)
        }
        val _tmpShouldDisplayTitleInThreadList: Boolean
        _tmpShouldDisplayTitleInThreadList = cursor.getInt(idxUsersShouldDisplayTitleInThreadList) != 0
        val _tmpStatus_1: String
        _tmpStatus_1 = cursor.getString(idxUsersStatus)
        val _tmpThreadCount: Int?
        if (cursor.isNull(idxUsersThreadCount)) {
          _tmpThreadCount = null
        } else {
          _tmpThreadCount = cursor.getInt(idxUsersThreadCount)
        }
        val _tmpTitle: String?
        if (cursor.isNull(idxUsersTitle)) {
          _tmpTitle = null
        } else {
          _tmpTitle = cursor.getString(idxUsersTitle)
        }
        // The title style is stored as its name.
        val _tmpTitleStyle: TitleStyle?
        val _tmp_7: String?
        if (cursor.isNull(idxUsersTitleStyle)) {
          _tmp_7 = null
        } else {
          _tmp_7 = cursor.getString(idxUsersTitleStyle)
        }
        // The possibly null name is passed straight to findByNameOrNull rather than being checked
        // here. That lookup therefore decides the result both for NULL and for names it does not
        // recognise.
        _tmpTitleStyle = TitleStyle.findByNameOrNull(_tmp_7)
        val _tmpUserTypeExpiredIconUrl: String?
        if (cursor.isNull(idxUsersUserTypeExpiredIconUrl)) {
          _tmpUserTypeExpiredIconUrl = null
        } else {
          _tmpUserTypeExpiredIconUrl = cursor.getString(idxUsersUserTypeExpiredIconUrl)
        }
        val _tmpUserTypeIconUrl: String?
        if (cursor.isNull(idxUsersUserTypeIconUrl)) {
          _tmpUserTypeIconUrl = null
        } else {
          _tmpUserTypeIconUrl = cursor.getString(idxUsersUserTypeIconUrl)
        }
        val _tmpUsername: String
        _tmpUsername = cursor.getString(idxUsersUsername)
        // UserEntity is also built positionally, so its twenty-seven arguments must stay in the
        // constructor's order.
        _tmpUser_1 = UserEntity(_tmpId_1,_tmpBestBadge,_tmpActiveThreadCount,_tmpCanIgnore,_tmpCommentCount,_tmpCommentsPerDay,_tmpDescription,_tmpFlags_1,_tmpFollowable,_tmpFollowed,_tmpHasProfileUserTypeBanner,_tmpHasThreadUserTypeBanner,_tmpIconDetailUrl,_tmpIconListUrl,_tmpIgnored,_tmpJoined,_tmpLikesReceived,_tmpMessageable,_tmpPepperUrl,_tmpShouldDisplayTitleInThreadList,_tmpStatus_1,_tmpThreadCount,_tmpTitle,_tmpTitleStyle,_tmpUserTypeExpiredIconUrl,_tmpUserTypeIconUrl,_tmpUsername)
        // Rich content is always built. All four of its columns are read as required values.
        val _tmpRichContent: RichContentEntity
        val _tmpObjectId: Long
        _tmpObjectId = cursor.getLong(idxRichContentObjectId)
        val _tmpContent: String
        _tmpContent = cursor.getString(idxRichContentContent)
        val _tmpObjectType: Int
        _tmpObjectType = cursor.getInt(idxRichContentObjectType)
        val _tmpTagsInfo: String
        _tmpTagsInfo = cursor.getString(idxRichContentTagsInfo)
        _tmpRichContent = RichContentEntity(_tmpObjectId,_tmpContent,_tmpObjectType,_tmpTagsInfo)
        // The badge is treated as absent only when every one of its nine columns is NULL. If even
        // one of them holds a value, a BadgeEntity is built from the whole group.
        val _tmpBestBadge_1: BadgeEntity?
        if (cursor.isNull(idxBadgesId) && cursor.isNull(idxBadgesDescription) && cursor.isNull(idxBadgesDetail) && cursor.isNull(idxBadgesImageGreyscaleUriLarge) && cursor.isNull(idxBadgesImageGreyscaleUriSmall) && cursor.isNull(idxBadgesUriLargeLarge) && cursor.isNull(idxBadgesUriLargeSmall) && cursor.isNull(idxBadgesLockedDescription) && cursor.isNull(idxBadgesName)) {
          _tmpBestBadge_1 = null
        } else {
          val _tmpId_2: Long
          _tmpId_2 = cursor.getLong(idxBadgesId)
          val _tmpDescription_1: String
          _tmpDescription_1 = cursor.getString(idxBadgesDescription)
          val _tmpDetail: String
          _tmpDetail = cursor.getString(idxBadgesDetail)
          val _tmpImageGreyscaleUriLarge: String
          _tmpImageGreyscaleUriLarge = cursor.getString(idxBadgesImageGreyscaleUriLarge)
          val _tmpImageGreyscaleUriSmall: String
          _tmpImageGreyscaleUriSmall = cursor.getString(idxBadgesImageGreyscaleUriSmall)
          val _tmpUriLargeLarge: String
          _tmpUriLargeLarge = cursor.getString(idxBadgesUriLargeLarge)
          val _tmpUriLargeSmall: String
          _tmpUriLargeSmall = cursor.getString(idxBadgesUriLargeSmall)
          // Inside a present badge, the locked description is the only field that may be NULL. The
          // other eight are read as required values.
          val _tmpLockedDescription: String?
          if (cursor.isNull(idxBadgesLockedDescription)) {
            _tmpLockedDescription = null
          } else {
            _tmpLockedDescription = cursor.getString(idxBadgesLockedDescription)
          }
          val _tmpName: String
          _tmpName = cursor.getString(idxBadgesName)
          // This badge object is separate from the user's best-badge value read earlier. The two
          // reach CommentFull as different arguments.
          _tmpBestBadge_1 = BadgeEntity(_tmpId_2,_tmpDescription_1,_tmpDetail,_tmpImageGreyscaleUriLarge,_tmpImageGreyscaleUriSmall,_tmpUriLargeLarge,_tmpUriLargeSmall,_tmpLockedDescription,_tmpName)
        }
        // User statistics follow the same all-NULL rule across eleven columns. For example, a row
        // where only user_statistics_id is set still produces a UserStatisticsEntity.
        val _tmpUserStatistics: UserStatisticsEntity?
        if (cursor.isNull(idxUserStatisticsId) && cursor.isNull(idxUserStatisticsAverageDealTemp) && cursor.isNull(idxUserStatisticsCommentCount) && cursor.isNull(idxUserStatisticsDealCommentCount) && cursor.isNull(idxUserStatisticsDealCount) && cursor.isNull(idxUserStatisticsDiscussionCommentCount) && cursor.isNull(idxUserStatisticsDiscussionCount) && cursor.isNull(idxUserStatisticsFollowerCount) && cursor.isNull(idxUserStatisticsHottestDealTemp) && cursor.isNull(idxUserStatisticsLikeCount) && cursor.isNull(idxUserStatisticsPercentageOfHotDeals)) {
          _tmpUserStatistics = null
        } else {
          val _tmpUserId_1: Long
          // The statistics id becomes the first constructor argument, which the code holds as a
          // user id.
          _tmpUserId_1 = cursor.getLong(idxUserStatisticsId)
          val _tmpAverageDealTemp: Double
          // Average deal temperature and the hot-deal percentage are read as Double. The counts
          // and the hottest deal temperature are read as Int.
          _tmpAverageDealTemp = cursor.getDouble(idxUserStatisticsAverageDealTemp)
          val _tmpCommentCount_1: Int
          _tmpCommentCount_1 = cursor.getInt(idxUserStatisticsCommentCount)
          val _tmpDealCommentCount: Int
          _tmpDealCommentCount = cursor.getInt(idxUserStatisticsDealCommentCount)
          val _tmpDealCount: Int
          _tmpDealCount = cursor.getInt(idxUserStatisticsDealCount)
          val _tmpDiscussionCommentCount: Int
          _tmpDiscussionCommentCount = cursor.getInt(idxUserStatisticsDiscussionCommentCount)
          val _tmpDiscussionCount: Int
          _tmpDiscussionCount = cursor.getInt(idxUserStatisticsDiscussionCount)
          val _tmpFollowerCount: Int
          _tmpFollowerCount = cursor.getInt(idxUserStatisticsFollowerCount)
          val _tmpHottestDealTemp: Int
          _tmpHottestDealTemp = cursor.getInt(idxUserStatisticsHottestDealTemp)
          val _tmpLikeCount: Int
          _tmpLikeCount = cursor.getInt(idxUserStatisticsLikeCount)
          val _tmpPercentageOfHotDeals: Double
          _tmpPercentageOfHotDeals = cursor.getDouble(idxUserStatisticsPercentageOfHotDeals)
          _tmpUserStatistics = UserStatisticsEntity(_tmpUserId_1,_tmpAverageDealTemp,_tmpCommentCount_1,_tmpDealCommentCount,_tmpDealCount,_tmpDiscussionCommentCount,_tmpDiscussionCount,_tmpFollowerCount,_tmpHottestDealTemp,_tmpLikeCount,_tmpPercentageOfHotDeals)
        }
        // Reaction counters are always built. Their comment id comes from their own column rather
        // than from comments_id.
        val _tmpReactionCounters: ReactionCountersEntity
        val _tmpCommentId: Long
        _tmpCommentId = cursor.getLong(idxReactionCountersCommentId)
        val _tmpReactionCountersLike: Int
        _tmpReactionCountersLike = cursor.getInt(idxReactionCountersLike)
        val _tmpHelpful: Int
        _tmpHelpful = cursor.getInt(idxReactionCountersHelpful)
        val _tmpFunny: Int
        _tmpFunny = cursor.getInt(idxReactionCountersFunny)
        _tmpReactionCounters = ReactionCountersEntity(_tmpCommentId,_tmpReactionCountersLike,_tmpHelpful,_tmpFunny)
        // CommentFull takes the parts in a different order from the reads: the comment first, then
        // rich content, counters, user, badge and statistics. Only the badge and the statistics
        // may be null.
        _tmpComment = CommentFull(_tmpComment_1,_tmpRichContent,_tmpReactionCounters,_tmpUser_1,_tmpBestBadge_1,_tmpUserStatistics)
        // Each item pairs the list entry for the row with the comment built from that same row.
        _item = CommentFullFromCommentLists(_tmpCommentList,_tmpComment)
        _result.add(_item)
      }
      // The try expression yields the filled list, and the cursor is closed before the list
      // reaches the caller.
      _result
    } finally {
      // Only the cursor is closed on this path. The query object stays with the loader.
      cursor.close()
    }
  }

  /**
   * Reads only the four comment list columns from the first row and returns them as a single
   * entity. It returns null when the query yields no rows. Any rows after the first are ignored.
   */
  private fun loadFirstCommentList(): CommentListEntity? {
    val cursor = query(
      dataSource.database,
      query,
      false
    )
    return try {
      // Only these four names must exist in the result, so this path can run against a narrower
      // query than the full comment load.
      val idxCommentListsListIdHash = getColumnIndexOrThrow(cursor, "comment_lists_list_id_hash")
      val idxCommentListsCommentId = getColumnIndexOrThrow(cursor, "comment_lists_comment_id")
      val idxCommentListsSortValue = getColumnIndexOrThrow(cursor, "comment_lists_sort_value")
      val idxCommentListsThreadId = getColumnIndexOrThrow(cursor, "comment_lists_thread_id")
      val _result: CommentListEntity?
      if (cursor.moveToFirst()) {
        val _tmpCommentListsListIdHash: String
        _tmpCommentListsListIdHash = cursor.getString(idxCommentListsListIdHash)
        val _tmpCommentListsCommentId: Long
        _tmpCommentListsCommentId = cursor.getLong(idxCommentListsCommentId)
        val _tmpCommentListsSortValue: String
        _tmpCommentListsSortValue = cursor.getString(idxCommentListsSortValue)
        val _tmpCommentListsThreadId: Long
        _tmpCommentListsThreadId = cursor.getLong(idxCommentListsThreadId)
        // The list fields go positionally into CommentListEntity, matching the order used in
        // loadCommentLists.
        _result = CommentListEntity(_tmpCommentListsListIdHash,_tmpCommentListsCommentId,_tmpCommentListsSortValue,_tmpCommentListsThreadId)
      } else {
        _result = null
      }
      // This is the try expression's value, returned after the finally block has run.
      _result
    } finally {
      // The cursor is closed before the query is released, on success and on failure alike.
      cursor.close()
      // The query is released at the end of this path. For this reason finalize skips release for
      // modes other than 1 and 2, and this loader's call should not be repeated after it.
      query.release()
    }
  }

  // The list modes keep the query open after loading, so it is released here.
  protected fun finalize() {
    // finalize runs only when the garbage collector reclaims the loader, so the release for the
    // list modes happens at an unspecified later time. Matching on mode ensures each query is
    // released on exactly one path: here for modes 1 and 2, in loadFirstCommentList for every
    // other mode.
    when (mode) {
      1, 2 -> {
        // This release covers the list modes, whose loader leaves the query unreleased after
        // closing its cursor.
        query.release()
      }
      else -> {
        // Object.finalize does nothing.
      }
    }
  }
}
