/*
 * Reads one joined comment row from a Room query and turns it into a CommentFull built from a
 * comment, a user, rich content, reaction counters, an optional badge and optional user
 * statistics. call() picks one of two readers by kind. Both readers run the query through the
 * dao's database, look up every prefixed column by name, map only the first row, and close the
 * cursor in a finally block. The kind 0 reader also releases the RoomSQLiteQuery right after its
 * one read. The other reader leaves the query in place so the same loader can run again, and
 * finalize releases it for kind 1. An empty result gives null in both readers.
 */
package app.database2

import androidx.room.RoomSQLiteQuery
import app.entity.BadgeEntity
import app.entity.CommentEntity
import app.entity.ReactionCountersEntity
import app.entity.RichContentEntity
import app.entity.UserEntity
import app.entity.UserStatisticsEntity
import app.model.TitleStyle
import app.model2.CommentFull
import app.model.ReactionType
import java.util.concurrent.Callable
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query

/**
 * Wraps one prepared query so it can be run by anything that accepts a Callable. dao is used for
 * two things only: its __db is the database the query runs against, and its toReactionType
 * converts the stored reaction text. The loader releases query itself, in readComment or in
 * finalize, so callers hand it over rather than share it. kind is fixed at construction and
 * decides both which reader call() uses and whether finalize releases the query.
 */
internal class CommentLoader(
  private val dao: CommentDao,
  private val query: RoomSQLiteQuery,
  private val kind: Int
) : Callable<Any?> {
  /**
   * Dispatches on kind: 0 reads once and releases the query, and every other value reads without
   * releasing. For example, a loader built with kind 1 can be called repeatedly, and each call
   * re-runs the same query and returns a fresh CommentFull or null. The return type is Any? only
   * because the class implements Callable<Any?>; both readers produce CommentFull?.
   */
  override fun call(): Any? = when (kind) {
    0 -> readComment()
    else -> readCommentWithoutRelease()
  }

  /**
   * Runs the query, maps the first row, and then releases the query, so a kind 0 loader is meant
   * for a single call: after this, the query object has been handed back to Room. The false
   * argument tells Room's query helper not to copy the cursor into memory, so the cursor is read
   * directly and has to be closed, which the finally block does even when a lookup or a getter
   * throws.
   */
  private fun readComment(): CommentFull? = query(dao.__db, query, false)
      .let { cursor ->
          try {
            // Every column is looked up by its table-prefixed alias, so the SQL behind query must
            // select each of these names, for example comments_id rather than id.
            // getColumnIndexOrThrow throws when a name is absent. Because all lookups run before
            // moveToFirst, a renamed column fails even when the query returns no rows. Each index
            // is found once per call and reused by the getters below.
            var commentIdColumnIndex: Int = getColumnIndexOrThrow(cursor, "comments_id")
            var commentThreadIdColumnIndex = getColumnIndexOrThrow(cursor, "comments_thread_id")
            var commentParentIdColumnIndex =
                getColumnIndexOrThrow(cursor, "comments_parent_comment_id")
            var commentUserIdColumnIndex: Int = getColumnIndexOrThrow(cursor,
                "comments_user_id")
            var commentCanLikeColumnIndex: Int = getColumnIndexOrThrow(cursor,
                "comments_can_like")
            var commentEditableColumnIndex: Int = getColumnIndexOrThrow(cursor,
                "comments_editable")
            var commentFlagsColumnIndex = getColumnIndexOrThrow(cursor, "comments_flags")
            var commentLikesColumnIndex = getColumnIndexOrThrow(cursor, "comments_likes")
            var commentPermalinkColumnIndex = getColumnIndexOrThrow(cursor, "comments_permalink")
            var commentPostedColumnIndex = getColumnIndexOrThrow(cursor, "comments_posted")
            var commentStatusColumnIndex = getColumnIndexOrThrow(cursor, "comments_status")
            var commentUpdatedColumnIndex = getColumnIndexOrThrow(cursor, "comments_updated")
            var commentReactionColumnIndex =
                getColumnIndexOrThrow(cursor, "comments_user_reaction")
            var commentChildrenCountColumnIndex =
                getColumnIndexOrThrow(cursor, "comments_children_count")
            var commentHighlightedChildColumnIndex =
                getColumnIndexOrThrow(cursor, "comments_highlighted_child_id")
            var commentRepliedToCommentColumnIndex =
                getColumnIndexOrThrow(cursor, "comments_replied_to_comment_id")
            var commentRepliedToCommentUserColumnIndex =
                getColumnIndexOrThrow(cursor, "comments_replied_to_user_id")
            var commentRepliedToUsernameColumnIndex =
                getColumnIndexOrThrow(cursor, "comments_replied_to_username")
            var commentCanReplyColumnIndex =
                getColumnIndexOrThrow(cursor, "comments_can_reply")
            var commentIsFromThreadPosterColumnIndex =
                getColumnIndexOrThrow(cursor, "comments_is_from_thread_poster")
            var commentIsNewColumnIndex = getColumnIndexOrThrow(cursor, "comments_is_new")
            var commentHasNewChildrenIndex =
                getColumnIndexOrThrow(cursor, "comments_has_new_children")
            var commentCanBeReportedColumnIndex =
                getColumnIndexOrThrow(cursor, "comments_can_be_reported")
            var commentReportedColumnIndex =
                getColumnIndexOrThrow(cursor, "comments_reported")
            // The users_ columns describe the author as a separate joined table. users_id is read
            // on its own even though comments_user_id also holds a user id, and the two values are
            // never compared here.
            var userIdColumnIndex: Int = getColumnIndexOrThrow(cursor, "users_id")
            var userBestBadgeColumnIndex = getColumnIndexOrThrow(cursor, "users_best_badge")
            var userActiveThreadCountColumnIndex =
                getColumnIndexOrThrow(cursor, "users_active_thread_count")
            var userCanIgnoreColumnIndex = getColumnIndexOrThrow(cursor, "users_can_ignore")
            var userCommentCountColumnIndex =
                getColumnIndexOrThrow(cursor, "users_comment_count")
            var userCommentsPerDayColumnIndex =
                getColumnIndexOrThrow(cursor, "users_comments_per_day")
            var userDescriptionColumnIndex = getColumnIndexOrThrow(cursor, "users_description")
            var userFlagsColumnIndex: Int = getColumnIndexOrThrow(cursor, "users_flags")
            var userFollowableColumnIndex: Int = getColumnIndexOrThrow(cursor, "users_followable")
            var userFollowedColumnIndex: Int = getColumnIndexOrThrow(cursor, "users_followed")
            var userHasProfileUserTypeBannerColumnIndex =
                getColumnIndexOrThrow(cursor, "users_has_profile_user_type_banner")
            var userHasThreadUserTypeBannerColumnIndex =
                getColumnIndexOrThrow(cursor, "users_has_thread_user_type_banner")
            var userIconDetailUrlColumnIndex =
                getColumnIndexOrThrow(cursor, "users_icon_detail_url")
            var userIconListUrlColumnIndex = getColumnIndexOrThrow(cursor, "users_icon_list_url")
            var userIgnoredColumnIndex: Int = getColumnIndexOrThrow(cursor, "users_ignored")
            var userJoinedColumnIndex: Int = getColumnIndexOrThrow(cursor, "users_joined")
            var userLikesReceivedColumnIndex =
                getColumnIndexOrThrow(cursor, "users_likes_received")
            var userMessageableColumnIndex = getColumnIndexOrThrow(cursor, "users_messageable")
            var userPepperUrlColumnIndex = getColumnIndexOrThrow(cursor, "users_pepper_url")
            var userShouldDisplayTitleInThreadListColumnIndex =
                getColumnIndexOrThrow(cursor, "users_should_display_title_in_thread_list")
            var userStatusColumnIndex: Int = getColumnIndexOrThrow(cursor, "users_status")
            var userThreadCountColumnIndex = getColumnIndexOrThrow(cursor, "users_thread_count")
            var userTitleColumnIndex: Int = getColumnIndexOrThrow(cursor, "users_title")
            var userTitleStyleColumnIndex: Int = getColumnIndexOrThrow(cursor, "users_title_style")
            var userUserTypeExpiredIconUrlColumnIndex =
                getColumnIndexOrThrow(cursor, "users_user_type_expired_icon_url")
            var userUserTypeIconUrlColumnIndex =
                getColumnIndexOrThrow(cursor, "users_user_type_icon_url")
            var userUsernameColumnIndex: Int = getColumnIndexOrThrow(cursor, "users_username")
            // The four rich_content_ columns are read into non-null types below, so these columns
            // are expected to hold values whenever a row is found.
            var richContentObjectIdColumnIndex =
                getColumnIndexOrThrow(cursor, "rich_content_object_id")
            var richContentContentColumnIndex =
                getColumnIndexOrThrow(cursor, "rich_content_content")
            var richContentObjectTypeColumnIndex =
                getColumnIndexOrThrow(cursor, "rich_content_object_type")
            var richContentTagsInfoColumnIndex =
                getColumnIndexOrThrow(cursor, "rich_content_tags_info")
            // Nine badges_ columns; together they decide below whether the author has a badge at
            // all.
            var badgeIdColumnIndex: Int = getColumnIndexOrThrow(cursor, "badges_id")
            var badgeDescriptionColumnIndex = getColumnIndexOrThrow(cursor, "badges_description")
            var badgeDetailColumnIndex: Int = getColumnIndexOrThrow(cursor, "badges_detail")
            var badgeImageLargeColumnIndex =
                getColumnIndexOrThrow(cursor, "badges_image_greyscale_uri_large")
            var badgeImageSmallColumnIndex =
                getColumnIndexOrThrow(cursor, "badges_image_greyscale_uri_small")
            var badgeUriLargeLargeColumnIndex =
                getColumnIndexOrThrow(cursor, "badges_uri_large_large")
            var badgeUriLargeSmallColumnIndex =
                getColumnIndexOrThrow(cursor, "badges_uri_large_small")
            var badgeLockedDescriptionColumnIndex =
                getColumnIndexOrThrow(cursor, "badges_locked_description")
            var badgeNameColumnIndex: Int = getColumnIndexOrThrow(cursor, "badges_name")
            // Eleven user_statistics_ columns, read below as one optional group.
            var userStatisticsIdColumnIndex: Int =
                getColumnIndexOrThrow(cursor, "user_statistics_id")
            var userStatisticsAverageDealTempColumnIndex =
                getColumnIndexOrThrow(cursor, "user_statistics_average_deal_temp")
            var userStatisticsCommentCountColumnIndex =
                getColumnIndexOrThrow(cursor, "user_statistics_comment_count")
            var userStatisticsDealCommentCountColumnIndex =
                getColumnIndexOrThrow(cursor, "user_statistics_deal_comment_count")
            var userStatisticsDealCountColumnIndex =
                getColumnIndexOrThrow(cursor, "user_statistics_deal_count")
            var userStatisticsDiscussionCommentCountColumnIndex =
                getColumnIndexOrThrow(cursor, "user_statistics_discussion_comment_count")
            var userStatisticsDiscussionCountColumnIndex =
                getColumnIndexOrThrow(cursor, "user_statistics_discussion_count")
            var userStatisticsFollowerCountColumnIndex =
                getColumnIndexOrThrow(cursor, "user_statistics_follower_count")
            var userStatisticsHottestDealTempColumnIndex =
                getColumnIndexOrThrow(cursor, "user_statistics_hottest_deal_temp")
            var userStatisticsLikeCountColumnIndex =
                getColumnIndexOrThrow(cursor, "user_statistics_like_count")
            var userStatisticsPercentageOfHotDealsColumnIndex =
                getColumnIndexOrThrow(cursor, "user_statistics_percentage_of_hot_deals")
            // Four reaction_counters_ columns: the comment id the counters belong to, and one
            // count each for like, helpful and funny.
            var reactionCountersCommentIdColumnIndex =
                getColumnIndexOrThrow(cursor, "reaction_counters_comment_id")
            var reactionCountersLikeColumnIndex =
                getColumnIndexOrThrow(cursor, "reaction_counters_like")
            var reactionCountersHelpfulColumnIndex =
                getColumnIndexOrThrow(cursor, "reaction_counters_helpful")
            var reactionCountersFunnyColumnIndex =
                getColumnIndexOrThrow(cursor, "reaction_counters_funny")
            // result is a val assigned exactly once in each branch of the if, so every path to the
            // return sets it.
            val result: CommentFull?
            if (cursor.moveToFirst()) {
              val commentId: Long = cursor.getLong(commentIdColumnIndex)
              val commentThreadId: Long = cursor.getLong(commentThreadIdColumnIndex)
              // Nullable columns are tested with isNull before reading, because getLong returns a
              // primitive and cannot give null. Without the test, an SQL NULL parent would come
              // back as a number that looks like a real comment id.
              val commentParentId: Long? =
                  if (cursor.isNull(commentParentIdColumnIndex)) null else cursor.getLong(commentParentIdColumnIndex)
              val userId: Long = cursor.getLong(commentUserIdColumnIndex)
              // Booleans are stored as integers and decoded with != 0, so 0 gives false and 1, or
              // any other non-zero value, gives true. These non-null flags have no isNull test.
              val canLike: Boolean = cursor.getInt(commentCanLikeColumnIndex) != 0
              val editable: Boolean = cursor.getInt(commentEditableColumnIndex) != 0
              val flags: Int = cursor.getInt(commentFlagsColumnIndex)
              val likes: Int = cursor.getInt(commentLikesColumnIndex)
              // permalink and status are declared as non-null String, so these columns are
              // expected to hold text for every comment row.
              val permalink: String = cursor.getString(commentPermalinkColumnIndex)
              val posted: Long = cursor.getLong(commentPostedColumnIndex)
              val status: String = cursor.getString(commentStatusColumnIndex)
              val updated: Long = cursor.getLong(commentUpdatedColumnIndex)
              // The stored reaction text goes through dao.toReactionType only when the column is
              // not NULL. A NULL column gives a null reaction without calling the converter.
              val reaction: ReactionType? =
                  if (cursor.isNull(commentReactionColumnIndex)) null else dao.toReactionType(cursor.getString(commentReactionColumnIndex))
              val childrenCount: Int? =
                  if (cursor.isNull(commentChildrenCountColumnIndex)) null else cursor.getInt(commentChildrenCountColumnIndex)
              val highlightedChild: Long? =
                  if (cursor.isNull(commentHighlightedChildColumnIndex)) null else cursor.getLong(commentHighlightedChildColumnIndex)
              val repliedToComment: Long? =
                  if (cursor.isNull(commentRepliedToCommentColumnIndex)) null else cursor.getLong(commentRepliedToCommentColumnIndex)
              val repliedToCommentUser: Long? =
                  if (cursor.isNull(commentRepliedToCommentUserColumnIndex)) null else cursor.getLong(commentRepliedToCommentUserColumnIndex)
              val repliedToUsername: String? =
                  if (cursor.isNull(commentRepliedToUsernameColumnIndex)) null else cursor.getString(commentRepliedToUsernameColumnIndex)
              val canReply: Boolean = cursor.getInt(commentCanReplyColumnIndex) != 0
              val isFromThreadPoster: Boolean =
                  cursor.getInt(commentIsFromThreadPosterColumnIndex) != 0
              val isNew: Boolean = cursor.getInt(commentIsNewColumnIndex) != 0
              val hasNewChildren: Boolean = cursor.getInt(commentHasNewChildrenIndex) != 0
              val canBeReported: Boolean = cursor.getInt(commentCanBeReportedColumnIndex) != 0
              val reported: Boolean = cursor.getInt(commentReportedColumnIndex) != 0
              // CommentEntity takes its 24 values by position, so this list must stay in the
              // constructor's parameter order. Neighbours often share a type, such as the nullable
              // Long ids or the six trailing Booleans, so a swap among them would still compile.
              val comment: CommentEntity = CommentEntity(
                  commentId,
                  commentThreadId,
                  commentParentId,
                  userId,
                  canLike,
                  editable,
                  flags,
                  likes,
                  permalink,
                  posted,
                  status,
                  updated,
                  reaction,
                  childrenCount,
                  highlightedChild,
                  repliedToComment,
                  repliedToCommentUser,
                  repliedToUsername,
                  canReply,
                  isFromThreadPoster,
                  isNew,
                  hasNewChildren,
                  canBeReported,
                  reported
              )
              // The trailing underscore keeps this users_id value apart from userId, which came
              // from comments_user_id and went into the comment entity.
              val userId_: Long = cursor.getLong(userIdColumnIndex)
              val userBestBadge: Long? =
                  if (cursor.isNull(userBestBadgeColumnIndex)) null else cursor.getLong(userBestBadgeColumnIndex)
              val userActiveThreadCount: Int? =
                  if (cursor.isNull(userActiveThreadCountColumnIndex)) null else cursor.getInt(userActiveThreadCountColumnIndex)
              // Nullable Boolean columns have three outcomes: NULL gives null, 0 gives false and
              // anything else gives true.
              val userCanIgnore: Boolean? =
                  if (cursor.isNull(userCanIgnoreColumnIndex)) null else cursor.getInt(userCanIgnoreColumnIndex) != 0
              val userCommentCount: Int? =
                  if (cursor.isNull(userCommentCountColumnIndex)) null else cursor.getInt(userCommentCountColumnIndex)
              // Comments per day is the only users_ value read as a Double.
              val userCommentsPerDay: Double? =
                  if (cursor.isNull(userCommentsPerDayColumnIndex)) null else cursor.getDouble(userCommentsPerDayColumnIndex)
              val userDescription: String? =
                  if (cursor.isNull(userDescriptionColumnIndex)) null else cursor.getString(userDescriptionColumnIndex)
              // The user id, flags, followable, joined, should-display-title, status and username
              // values are read without an isNull test and declared non-null.
              val userFlags: Int = cursor.getInt(userFlagsColumnIndex)
              val userFollowable: Boolean = cursor.getInt(userFollowableColumnIndex) != 0
              val userFollowed: Boolean? =
                  if (cursor.isNull(userFollowedColumnIndex)) null else cursor.getInt(userFollowedColumnIndex) != 0
              val userHasProfileUserTypeBanner: Boolean? =
                  if (cursor.isNull(userHasProfileUserTypeBannerColumnIndex)) null else cursor.getInt(userHasProfileUserTypeBannerColumnIndex) != 0
              val userHasThreadUserTypeBanner: Boolean? =
                  if (cursor.isNull(userHasThreadUserTypeBannerColumnIndex)) null else cursor.getInt(userHasThreadUserTypeBannerColumnIndex) != 0
              val userIconDetailUrl: String? =
                  if (cursor.isNull(userIconDetailUrlColumnIndex)) null else cursor.getString(userIconDetailUrlColumnIndex)
              val userIconListUrl: String? =
                  if (cursor.isNull(userIconListUrlColumnIndex)) null else cursor.getString(userIconListUrlColumnIndex)
              val userIgnored: Boolean? =
                  if (cursor.isNull(userIgnoredColumnIndex)) null else cursor.getInt(userIgnoredColumnIndex) != 0
              val userJoined: Long = cursor.getLong(userJoinedColumnIndex)
              val userLikesReceived: Int? =
                  if (cursor.isNull(userLikesReceivedColumnIndex)) null else cursor.getInt(userLikesReceivedColumnIndex)
              val userMessageable: Boolean? =
                  if (cursor.isNull(userMessageableColumnIndex)) null else cursor.getInt(userMessageableColumnIndex) != 0
              val userPepper: String? =
                  if (cursor.isNull(userPepperUrlColumnIndex)) null else cursor.getString(userPepperUrlColumnIndex)
              val userShouldDisplayTitleInThreadList: Boolean =
                  cursor.getInt(userShouldDisplayTitleInThreadListColumnIndex) != 0
              val userStatus: String = cursor.getString(userStatusColumnIndex)
              val userThreadCount: Int? =
                  if (cursor.isNull(userThreadCountColumnIndex)) null else cursor.getInt(userThreadCountColumnIndex)
              val userTitle: String? =
                  if (cursor.isNull(userTitleColumnIndex)) null else cursor.getString(userTitleColumnIndex)
              // The title style is resolved by name through TitleStyle.findByNameOrNull. A NULL
              // column is passed in as null rather than skipped, and whatever the lookup returns
              // is stored as the user's style.
              val userTitleStyle: TitleStyle? =
                  TitleStyle.findByNameOrNull(if(cursor.isNull(userTitleStyleColumnIndex)) null else cursor.getString(userTitleStyleColumnIndex)
                  )
              val userExpiredIconUrl: String? =
                  if (cursor.isNull(userUserTypeExpiredIconUrlColumnIndex)) null else cursor.getString(userUserTypeExpiredIconUrlColumnIndex)
              val userIconUrl: String? =
                  if (cursor.isNull(userUserTypeIconUrlColumnIndex)) null else cursor.getString(userUserTypeIconUrlColumnIndex)
              val username: String = cursor.getString(userUsernameColumnIndex)
              // UserEntity is also built by position, with 27 arguments. Many are adjacent
              // nullable Strings, Ints or Booleans, so this order has to track the constructor
              // exactly or values land in the wrong fields without a compile error.
              val user: UserEntity = UserEntity(userId_, userBestBadge, userActiveThreadCount, userCanIgnore, userCommentCount, userCommentsPerDay, userDescription, userFlags, userFollowable, userFollowed, userHasProfileUserTypeBanner, userHasThreadUserTypeBanner, userIconDetailUrl, userIconListUrl, userIgnored, userJoined, userLikesReceived, userMessageable, userPepper, userShouldDisplayTitleInThreadList, userStatus, userThreadCount, userTitle, userTitleStyle, userExpiredIconUrl, userIconUrl, username)
              // Rich content is always built with no null test, so unlike the badge and the
              // statistics it is never null in the result.
              val richContentObjectId: Long = cursor.getLong(richContentObjectIdColumnIndex)
              val richContentContent: String = cursor.getString(richContentContentColumnIndex)
              val richContentObjectType: Int = cursor.getInt(richContentObjectTypeColumnIndex)
              val richContentTagsInfo: String = cursor.getString(richContentTagsInfoColumnIndex)
              // The argument order is id, content, type, tags, as the RichContentEntity constructor
              // takes them.
              val richContent: RichContentEntity =
                  RichContentEntity(richContentObjectId, richContentContent, richContentObjectType, richContentTagsInfo)
              // badge is null only when all nine badges_ columns are NULL, which is how a row with
              // no badge data arrives. If even one holds a value, for example only badges_name,
              // the else branch builds a BadgeEntity from all nine columns.
              val badge: BadgeEntity?
              if (cursor.isNull(badgeIdColumnIndex) && cursor.isNull(badgeDescriptionColumnIndex) && cursor.isNull(
                      badgeDetailColumnIndex
                  ) && cursor.isNull(badgeImageLargeColumnIndex) && cursor.isNull(badgeImageSmallColumnIndex)
              && cursor.isNull(badgeUriLargeLargeColumnIndex) && cursor.isNull(badgeUriLargeSmallColumnIndex)
              && cursor.isNull(badgeLockedDescriptionColumnIndex) && cursor.isNull(badgeNameColumnIndex)) {
                badge = null
              } else {
                // Only the locked description gets an isNull test here; the other eight values are
                // passed straight from their getters in constructor order.
                badge =  BadgeEntity(
                    cursor.getLong(badgeIdColumnIndex), cursor.getString(badgeDescriptionColumnIndex), cursor.getString(
                    badgeDetailColumnIndex
                ), cursor.getString(badgeImageLargeColumnIndex), cursor.getString(badgeImageSmallColumnIndex), cursor.getString(
                    badgeUriLargeLargeColumnIndex
                ), cursor.getString(badgeUriLargeSmallColumnIndex), if(cursor.isNull(badgeLockedDescriptionColumnIndex)) null else cursor.getString(
                    badgeLockedDescriptionColumnIndex
                ), cursor.getString(badgeNameColumnIndex))
              }
              // The badge rule written the other way round: statistics are built when at least one
              // of the eleven columns is not NULL, and are null only when all eleven are NULL. For
              // example, a row where only user_statistics_like_count holds 5 still builds an
              // entity.
              val userStatistics: UserStatisticsEntity?
              if (!cursor.isNull(userStatisticsIdColumnIndex) || !cursor.isNull(userStatisticsAverageDealTempColumnIndex) || !cursor.isNull(
                      userStatisticsCommentCountColumnIndex
                  ) || !cursor.isNull(userStatisticsDealCommentCountColumnIndex) || !cursor.isNull(
                      userStatisticsDealCountColumnIndex
                  ) || !cursor.isNull(userStatisticsDiscussionCommentCountColumnIndex) || !cursor.isNull(
                      userStatisticsDiscussionCountColumnIndex
                  ) || !cursor.isNull(userStatisticsFollowerCountColumnIndex) || !cursor.isNull(
                      userStatisticsHottestDealTempColumnIndex
                  ) || !cursor.isNull(userStatisticsLikeCountColumnIndex) || !cursor.isNull(userStatisticsPercentageOfHotDealsColumnIndex)) {
                // The id is read as a Long, the average deal temp and the percentage of hot deals
                // as Doubles, and the other eight counts as Ints, in the order the
                // UserStatisticsEntity constructor takes them.
                userStatistics =  UserStatisticsEntity(
                    cursor.getLong(userStatisticsIdColumnIndex), cursor.getDouble(
                    userStatisticsAverageDealTempColumnIndex
                ), cursor.getInt(userStatisticsCommentCountColumnIndex), cursor.getInt(
                    userStatisticsDealCommentCountColumnIndex
                ), cursor.getInt(userStatisticsDealCountColumnIndex), cursor.getInt(
                    userStatisticsDiscussionCommentCountColumnIndex
                ), cursor.getInt(userStatisticsDiscussionCountColumnIndex), cursor.getInt(
                    userStatisticsFollowerCountColumnIndex
                ), cursor.getInt(userStatisticsHottestDealTempColumnIndex), cursor.getInt(
                    userStatisticsLikeCountColumnIndex
                ), cursor.getDouble(userStatisticsPercentageOfHotDealsColumnIndex))
              } else {
                // Reached only when every statistics column is NULL.
                userStatistics = null
              }
              // Reaction counters have no null test at all, so a found row always yields a
              // ReactionCountersEntity with its comment id and its like, helpful and funny counts.
              val reactionCounters: ReactionCountersEntity =  ReactionCountersEntity(
                  cursor.getLong(reactionCountersCommentIdColumnIndex), cursor.getInt(
                  reactionCountersLikeColumnIndex
              ), cursor.getInt(reactionCountersHelpfulColumnIndex), cursor.getInt(reactionCountersFunnyColumnIndex))
              // CommentFull takes its parts in this order: comment, rich content, reaction
              // counters, user, badge, statistics. That differs from the order they were read in.
              // Only the badge and the statistics may be null.
              result = CommentFull(comment, richContent, reactionCounters, user, badge,
                  userStatistics)
            } else {
              // An empty result maps to null rather than throwing.
              result = null
            }
            // Returning from inside try still runs the finally block, so the cursor is closed and
            // the query released before the caller sees the result.
            return result
          } finally {
            // The cursor is closed before the query is released, so nothing reads from the cursor
            // after its query object has been handed back.
            cursor.close()
            // This release is what makes kind 0 single-use. finalize only releases for kind 1, so
            // for kind 0 this is the one place the query is released.
            query.release()
          }
      }

  /**
   * Same mapping as readComment, but the finally block only closes the cursor and leaves query
   * unreleased, so this reader can be called any number of times on one loader. Each call runs the
   * query anew through dao.__db and builds a new CommentFull, or null when no row comes back. For
   * kind 1 the query is released later, in finalize.
   */
  private fun readCommentWithoutRelease(): CommentFull? = query(dao.__db, query, false)
      .let { cursor ->
        try {
          // The column set and the lookup-or-throw behaviour match readComment exactly. A column
          // added to the query has to be added to both readers, or the two kinds will map
          // different data.
          var commentIdColumnIndex: Int = getColumnIndexOrThrow(cursor,
              "comments_id")
          var commentThreadIdColumnIndex = getColumnIndexOrThrow(cursor, "comments_thread_id")
          var commentParentIdColumnIndex =
              getColumnIndexOrThrow(cursor, "comments_parent_comment_id")
          var commentUserIdColumnIndex: Int = getColumnIndexOrThrow(cursor,
              "comments_user_id")
          var commentCanLikeColumnIndex: Int = getColumnIndexOrThrow(cursor,
              "comments_can_like")
          var commentEditableColumnIndex: Int = getColumnIndexOrThrow(cursor,
              "comments_editable")
          var commentFlagsColumnIndex = getColumnIndexOrThrow(cursor, "comments_flags")
          var commentLikesColumnIndex = getColumnIndexOrThrow(cursor, "comments_likes")
          var commentPermalinkColumnIndex = getColumnIndexOrThrow(cursor, "comments_permalink")
          var commentPostedColumnIndex = getColumnIndexOrThrow(cursor, "comments_posted")
          var commentStatusColumnIndex = getColumnIndexOrThrow(cursor, "comments_status")
          var commentUpdatedColumnIndex = getColumnIndexOrThrow(cursor, "comments_updated")
          var commentReactionColumnIndex =
              getColumnIndexOrThrow(cursor, "comments_user_reaction")
          var commentChildrenCountColumnIndex =
              getColumnIndexOrThrow(cursor, "comments_children_count")
          var commentHighlightedChildColumnIndex =
              getColumnIndexOrThrow(cursor, "comments_highlighted_child_id")
          var commentRepliedToCommentColumnIndex =
              getColumnIndexOrThrow(cursor, "comments_replied_to_comment_id")
          var commentRepliedToCommentUserColumnIndex =
              getColumnIndexOrThrow(cursor, "comments_replied_to_user_id")
          var commentRepliedToUsernameColumnIndex =
              getColumnIndexOrThrow(cursor, "comments_replied_to_username")
          var commentCanReplyColumnIndex =
              getColumnIndexOrThrow(cursor, "comments_can_reply")
          var commentIsFromThreadPosterColumnIndex =
              getColumnIndexOrThrow(cursor, "comments_is_from_thread_poster")
          var commentIsNewColumnIndex = getColumnIndexOrThrow(cursor, "comments_is_new")
          var commentHasNewChildrenIndex =
              getColumnIndexOrThrow(cursor, "comments_has_new_children")
          var commentCanBeReportedColumnIndex =
              getColumnIndexOrThrow(cursor, "comments_can_be_reported")
          var commentReportedColumnIndex =
              getColumnIndexOrThrow(cursor, "comments_reported")
          var userIdColumnIndex: Int = getColumnIndexOrThrow(cursor, "users_id")
          var userBestBadgeColumnIndex = getColumnIndexOrThrow(cursor, "users_best_badge")
          var userActiveThreadCountColumnIndex =
              getColumnIndexOrThrow(cursor, "users_active_thread_count")
          var userCanIgnoreColumnIndex = getColumnIndexOrThrow(cursor, "users_can_ignore")
          var userCommentCountColumnIndex =
              getColumnIndexOrThrow(cursor, "users_comment_count")
          var userCommentsPerDayColumnIndex =
              getColumnIndexOrThrow(cursor, "users_comments_per_day")
          var userDescriptionColumnIndex = getColumnIndexOrThrow(cursor, "users_description")
          var userFlagsColumnIndex: Int = getColumnIndexOrThrow(cursor, "users_flags")
          var userFollowableColumnIndex: Int = getColumnIndexOrThrow(cursor, "users_followable")
          var userFollowedColumnIndex: Int = getColumnIndexOrThrow(cursor, "users_followed")
          var userHasProfileUserTypeBannerColumnIndex =
              getColumnIndexOrThrow(cursor, "users_has_profile_user_type_banner")
          var userHasThreadUserTypeBannerColumnIndex =
              getColumnIndexOrThrow(cursor, "users_has_thread_user_type_banner")
          var userIconDetailUrlColumnIndex =
              getColumnIndexOrThrow(cursor, "users_icon_detail_url")
          var userIconListUrlColumnIndex = getColumnIndexOrThrow(cursor, "users_icon_list_url")
          var userIgnoredColumnIndex: Int = getColumnIndexOrThrow(cursor, "users_ignored")
          var userJoinedColumnIndex: Int = getColumnIndexOrThrow(cursor, "users_joined")
          var userLikesReceivedColumnIndex =
              getColumnIndexOrThrow(cursor, "users_likes_received")
          var userMessageableColumnIndex = getColumnIndexOrThrow(cursor, "users_messageable")
          var userPepperUrlColumnIndex = getColumnIndexOrThrow(cursor, "users_pepper_url")
          var userShouldDisplayTitleInThreadListColumnIndex =
              getColumnIndexOrThrow(cursor, "users_should_display_title_in_thread_list")
          var userStatusColumnIndex: Int = getColumnIndexOrThrow(cursor, "users_status")
          var userThreadCountColumnIndex = getColumnIndexOrThrow(cursor, "users_thread_count")
          var userTitleColumnIndex: Int = getColumnIndexOrThrow(cursor, "users_title")
          var userTitleStyleColumnIndex: Int = getColumnIndexOrThrow(cursor, "users_title_style")
          var userUserTypeExpiredIconUrlColumnIndex =
              getColumnIndexOrThrow(cursor, "users_user_type_expired_icon_url")
          var userUserTypeIconUrlColumnIndex =
              getColumnIndexOrThrow(cursor, "users_user_type_icon_url")
          var userUsernameColumnIndex: Int = getColumnIndexOrThrow(cursor, "users_username")
          var richContentObjectIdColumnIndex =
              getColumnIndexOrThrow(cursor, "rich_content_object_id")
          var richContentContentColumnIndex =
              getColumnIndexOrThrow(cursor, "rich_content_content")
          var richContentObjectTypeColumnIndex =
              getColumnIndexOrThrow(cursor, "rich_content_object_type")
          var richContentTagsInfoColumnIndex =
              getColumnIndexOrThrow(cursor, "rich_content_tags_info")
          var badgeIdColumnIndex: Int = getColumnIndexOrThrow(cursor, "badges_id")
          var badgeDescriptionColumnIndex = getColumnIndexOrThrow(cursor, "badges_description")
          var badgeDetailColumnIndex: Int = getColumnIndexOrThrow(cursor, "badges_detail")
          var badgeImageLargeColumnIndex =
              getColumnIndexOrThrow(cursor, "badges_image_greyscale_uri_large")
          var badgeImageSmallColumnIndex =
              getColumnIndexOrThrow(cursor, "badges_image_greyscale_uri_small")
          var badgeUriLargeLargeColumnIndex =
              getColumnIndexOrThrow(cursor, "badges_uri_large_large")
          var badgeUriLargeSmallColumnIndex =
              getColumnIndexOrThrow(cursor, "badges_uri_large_small")
          var badgeLockedDescriptionColumnIndex =
              getColumnIndexOrThrow(cursor, "badges_locked_description")
          var badgeNameColumnIndex: Int = getColumnIndexOrThrow(cursor, "badges_name")
          var userStatisticsIdColumnIndex: Int =
              getColumnIndexOrThrow(cursor, "user_statistics_id")
          var userStatisticsAverageDealTempColumnIndex =
              getColumnIndexOrThrow(cursor, "user_statistics_average_deal_temp")
          var userStatisticsCommentCountColumnIndex =
              getColumnIndexOrThrow(cursor, "user_statistics_comment_count")
          var userStatisticsDealCommentCountColumnIndex =
              getColumnIndexOrThrow(cursor, "user_statistics_deal_comment_count")
          var userStatisticsDealCountColumnIndex =
              getColumnIndexOrThrow(cursor, "user_statistics_deal_count")
          var userStatisticsDiscussionCommentCountColumnIndex =
              getColumnIndexOrThrow(cursor, "user_statistics_discussion_comment_count")
          var userStatisticsDiscussionCountColumnIndex =
              getColumnIndexOrThrow(cursor, "user_statistics_discussion_count")
          var userStatisticsFollowerCountColumnIndex =
              getColumnIndexOrThrow(cursor, "user_statistics_follower_count")
          var userStatisticsHottestDealTempColumnIndex =
              getColumnIndexOrThrow(cursor, "user_statistics_hottest_deal_temp")
          var userStatisticsLikeCountColumnIndex =
              getColumnIndexOrThrow(cursor, "user_statistics_like_count")
          var userStatisticsPercentageOfHotDealsColumnIndex =
              getColumnIndexOrThrow(cursor, "user_statistics_percentage_of_hot_deals")
          var reactionCountersCommentIdColumnIndex =
              getColumnIndexOrThrow(cursor, "reaction_counters_comment_id")
          var reactionCountersLikeColumnIndex =
              getColumnIndexOrThrow(cursor, "reaction_counters_like")
          var reactionCountersHelpfulColumnIndex =
              getColumnIndexOrThrow(cursor, "reaction_counters_helpful")
          var reactionCountersFunnyColumnIndex =
              getColumnIndexOrThrow(cursor, "reaction_counters_funny")
          // As in readComment, only the first row is mapped and an empty cursor gives null.
          val result: CommentFull?
          if (cursor.moveToFirst()) {
            val commentId: Long = cursor.getLong(commentIdColumnIndex)
            val commentThreadId: Long = cursor.getLong(commentThreadIdColumnIndex)
            val commentParentId: Long? =
                if (cursor.isNull(commentParentIdColumnIndex)) null else cursor.getLong(commentParentIdColumnIndex)
            val userId: Long = cursor.getLong(commentUserIdColumnIndex)
            val canLike: Boolean = cursor.getInt(commentCanLikeColumnIndex) != 0
            val editable: Boolean = cursor.getInt(commentEditableColumnIndex) != 0
            val flags: Int = cursor.getInt(commentFlagsColumnIndex)
            val likes: Int = cursor.getInt(commentLikesColumnIndex)
            val permalink: String = cursor.getString(commentPermalinkColumnIndex)
            val posted: Long = cursor.getLong(commentPostedColumnIndex)
            val status: String = cursor.getString(commentStatusColumnIndex)
            val updated: Long = cursor.getLong(commentUpdatedColumnIndex)
            // Reaction text is again converted through dao.toReactionType only when it is present.
            val reaction: ReactionType? =
                if (cursor.isNull(commentReactionColumnIndex)) null else dao.toReactionType(cursor.getString(commentReactionColumnIndex))
            val childrenCount: Int? =
                if (cursor.isNull(commentChildrenCountColumnIndex)) null else cursor.getInt(commentChildrenCountColumnIndex)
            val highlightedChild: Long? =
                if (cursor.isNull(commentHighlightedChildColumnIndex)) null else cursor.getLong(commentHighlightedChildColumnIndex)
            val repliedToComment: Long? =
                if (cursor.isNull(commentRepliedToCommentColumnIndex)) null else cursor.getLong(commentRepliedToCommentColumnIndex)
            val repliedToCommentUser: Long? =
                if (cursor.isNull(commentRepliedToCommentUserColumnIndex)) null else cursor.getLong(commentRepliedToCommentUserColumnIndex)
            val repliedToUsername: String? =
                if (cursor.isNull(commentRepliedToUsernameColumnIndex)) null else cursor.getString(commentRepliedToUsernameColumnIndex)
            val canReply: Boolean = cursor.getInt(commentCanReplyColumnIndex) != 0
            val isFromThreadPoster: Boolean =
                cursor.getInt(commentIsFromThreadPosterColumnIndex) != 0
            val isNew: Boolean = cursor.getInt(commentIsNewColumnIndex) != 0
            val hasNewChildren: Boolean = cursor.getInt(commentHasNewChildrenIndex) != 0
            val canBeReported: Boolean = cursor.getInt(commentCanBeReportedColumnIndex) != 0
            val reported: Boolean = cursor.getInt(commentReportedColumnIndex) != 0
            // Same 24-argument positional call as in readComment; keep the two in step when the
            // entity changes.
            val comment: CommentEntity = CommentEntity(
                commentId,
                commentThreadId,
                commentParentId,
                userId,
                canLike,
                editable,
                flags,
                likes,
                permalink,
                posted,
                status,
                updated,
                reaction,
                childrenCount,
                highlightedChild,
                repliedToComment,
                repliedToCommentUser,
                repliedToUsername,
                canReply,
                isFromThreadPoster,
                isNew,
                hasNewChildren,
                canBeReported,
                reported
            )
            // users_id is read apart from the comment's own user id column, as in the first
            // reader.
            val userId_: Long = cursor.getLong(userIdColumnIndex)
            val userBestBadge: Long? =
                if (cursor.isNull(userBestBadgeColumnIndex)) null else cursor.getLong(userBestBadgeColumnIndex)
            val userActiveThreadCount: Int? =
                if (cursor.isNull(userActiveThreadCountColumnIndex)) null else cursor.getInt(userActiveThreadCountColumnIndex)
            val userCanIgnore: Boolean? =
                if (cursor.isNull(userCanIgnoreColumnIndex)) null else cursor.getInt(userCanIgnoreColumnIndex) != 0
            val userCommentCount: Int? =
                if (cursor.isNull(userCommentCountColumnIndex)) null else cursor.getInt(userCommentCountColumnIndex)
            val userCommentsPerDay: Double? =
                if (cursor.isNull(userCommentsPerDayColumnIndex)) null else cursor.getDouble(userCommentsPerDayColumnIndex)
            val userDescription: String? =
                if (cursor.isNull(userDescriptionColumnIndex)) null else cursor.getString(userDescriptionColumnIndex)
            val userFlags: Int = cursor.getInt(userFlagsColumnIndex)
            val userFollowable: Boolean = cursor.getInt(userFollowableColumnIndex) != 0
            val userFollowed: Boolean? =
                if (cursor.isNull(userFollowedColumnIndex)) null else cursor.getInt(userFollowedColumnIndex) != 0
            val userHasProfileUserTypeBanner: Boolean? =
                if (cursor.isNull(userHasProfileUserTypeBannerColumnIndex)) null else cursor.getInt(userHasProfileUserTypeBannerColumnIndex) != 0
            val userHasThreadUserTypeBanner: Boolean? =
                if (cursor.isNull(userHasThreadUserTypeBannerColumnIndex)) null else cursor.getInt(userHasThreadUserTypeBannerColumnIndex) != 0
            val userIconDetailUrl: String? =
                if (cursor.isNull(userIconDetailUrlColumnIndex)) null else cursor.getString(userIconDetailUrlColumnIndex)
            val userIconListUrl: String? =
                if (cursor.isNull(userIconListUrlColumnIndex)) null else cursor.getString(userIconListUrlColumnIndex)
            val userIgnored: Boolean? =
                if (cursor.isNull(userIgnoredColumnIndex)) null else cursor.getInt(userIgnoredColumnIndex) != 0
            val userJoined: Long = cursor.getLong(userJoinedColumnIndex)
            val userLikesReceived: Int? =
                if (cursor.isNull(userLikesReceivedColumnIndex)) null else cursor.getInt(userLikesReceivedColumnIndex)
            val userMessageable: Boolean? =
                if (cursor.isNull(userMessageableColumnIndex)) null else cursor.getInt(userMessageableColumnIndex) != 0
            val userPepper: String? =
                if (cursor.isNull(userPepperUrlColumnIndex)) null else cursor.getString(userPepperUrlColumnIndex)
            val userShouldDisplayTitleInThreadList: Boolean =
                cursor.getInt(userShouldDisplayTitleInThreadListColumnIndex) != 0
            val userStatus: String = cursor.getString(userStatusColumnIndex)
            val userThreadCount: Int? =
                if (cursor.isNull(userThreadCountColumnIndex)) null else cursor.getInt(userThreadCountColumnIndex)
            val userTitle: String? =
                if (cursor.isNull(userTitleColumnIndex)) null else cursor.getString(userTitleColumnIndex)
            // A NULL style column reaches findByNameOrNull as null, as in the first reader.
            val userTitleStyle: TitleStyle? =
                TitleStyle.findByNameOrNull(if(cursor.isNull(userTitleStyleColumnIndex)) null else cursor.getString(userTitleStyleColumnIndex)
                )
            val userExpiredIconUrl: String? =
                if (cursor.isNull(userUserTypeExpiredIconUrlColumnIndex)) null else cursor.getString(userUserTypeExpiredIconUrlColumnIndex)
            val userIconUrl: String? =
                if (cursor.isNull(userUserTypeIconUrlColumnIndex)) null else cursor.getString(userUserTypeIconUrlColumnIndex)
            val username: String = cursor.getString(userUsernameColumnIndex)
            // Same 27-argument UserEntity call as in the first reader.
            val user: UserEntity = UserEntity(userId_, userBestBadge, userActiveThreadCount, userCanIgnore, userCommentCount, userCommentsPerDay, userDescription, userFlags, userFollowable, userFollowed, userHasProfileUserTypeBanner, userHasThreadUserTypeBanner, userIconDetailUrl, userIconListUrl, userIgnored, userJoined, userLikesReceived, userMessageable, userPepper, userShouldDisplayTitleInThreadList, userStatus, userThreadCount, userTitle, userTitleStyle, userExpiredIconUrl, userIconUrl, username)
            val richContentObjectId: Long = cursor.getLong(richContentObjectIdColumnIndex)
            val richContentContent: String = cursor.getString(richContentContentColumnIndex)
            val richContentObjectType: Int = cursor.getInt(richContentObjectTypeColumnIndex)
            val richContentTagsInfo: String = cursor.getString(richContentTagsInfoColumnIndex)
            val richContent: RichContentEntity =
                RichContentEntity(richContentObjectId, richContentContent, richContentObjectType, richContentTagsInfo)
            // Same all-NULL test: there is no badge only when all nine badge columns are NULL.
            val badge: BadgeEntity?
            if (cursor.isNull(badgeIdColumnIndex) && cursor.isNull(badgeDescriptionColumnIndex) && cursor.isNull(
                    badgeDetailColumnIndex
                ) && cursor.isNull(badgeImageLargeColumnIndex) && cursor.isNull(badgeImageSmallColumnIndex)
            && cursor.isNull(badgeUriLargeLargeColumnIndex) && cursor.isNull(badgeUriLargeSmallColumnIndex)
            && cursor.isNull(badgeLockedDescriptionColumnIndex) && cursor.isNull(badgeNameColumnIndex)) {
              badge = null
            } else {
                badge =  BadgeEntity(
                    cursor.getLong(badgeIdColumnIndex), cursor.getString(badgeDescriptionColumnIndex), cursor.getString(
                    badgeDetailColumnIndex
                ), cursor.getString(badgeImageLargeColumnIndex), cursor.getString(badgeImageSmallColumnIndex), cursor.getString(
                    badgeUriLargeLargeColumnIndex
                ), cursor.getString(badgeUriLargeSmallColumnIndex), if(cursor.isNull(badgeLockedDescriptionColumnIndex)) null else cursor.getString(
                    badgeLockedDescriptionColumnIndex
                ), cursor.getString(badgeNameColumnIndex))
            }
            // Statistics are built when any of the eleven columns holds a value, and are null
            // otherwise.
            val userStatistics: UserStatisticsEntity?
            if (!cursor.isNull(userStatisticsIdColumnIndex) || !cursor.isNull(userStatisticsAverageDealTempColumnIndex) || !cursor.isNull(
                    userStatisticsCommentCountColumnIndex
                ) || !cursor.isNull(userStatisticsDealCommentCountColumnIndex) || !cursor.isNull(
                    userStatisticsDealCountColumnIndex
                ) || !cursor.isNull(userStatisticsDiscussionCommentCountColumnIndex) || !cursor.isNull(
                    userStatisticsDiscussionCountColumnIndex
                ) || !cursor.isNull(userStatisticsFollowerCountColumnIndex) || !cursor.isNull(
                    userStatisticsHottestDealTempColumnIndex
                ) || !cursor.isNull(userStatisticsLikeCountColumnIndex) || !cursor.isNull(userStatisticsPercentageOfHotDealsColumnIndex)) {
              userStatistics =  UserStatisticsEntity(
                  cursor.getLong(userStatisticsIdColumnIndex), cursor.getDouble(
                  userStatisticsAverageDealTempColumnIndex
              ), cursor.getInt(userStatisticsCommentCountColumnIndex), cursor.getInt(
                  userStatisticsDealCommentCountColumnIndex
              ), cursor.getInt(userStatisticsDealCountColumnIndex), cursor.getInt(
                  userStatisticsDiscussionCommentCountColumnIndex
              ), cursor.getInt(userStatisticsDiscussionCountColumnIndex), cursor.getInt(
                  userStatisticsFollowerCountColumnIndex
              ), cursor.getInt(userStatisticsHottestDealTempColumnIndex), cursor.getInt(
                  userStatisticsLikeCountColumnIndex
              ), cursor.getDouble(userStatisticsPercentageOfHotDealsColumnIndex))
            } else {
              userStatistics = null
            }
            // Counters are again built unconditionally from the first row.
            val reactionCounters: ReactionCountersEntity =  ReactionCountersEntity(
                cursor.getLong(reactionCountersCommentIdColumnIndex), cursor.getInt(
                reactionCountersLikeColumnIndex
            ), cursor.getInt(reactionCountersHelpfulColumnIndex), cursor.getInt(reactionCountersFunnyColumnIndex))
            // Same part order as the first reader's CommentFull.
            result = CommentFull(comment, richContent, reactionCounters, user,
                    badge, userStatistics)
          } else {
            // No row gives null, and the query stays ready for the next call.
            result = null
          }
          // The finally block below runs after this return and closes only the cursor.
          return result
        } finally {
          // The cursor is closed on every call, including when mapping throws. query.release is
          // not called here, which is what lets the same loader run again.
          cursor.close()
        }
      }

  // The repeatable variant keeps its query until the loader itself is collected.
  protected fun finalize() {
    // finalize runs when the garbage collector reclaims the loader, at no predictable time and
    // possibly never. Only kind 1 releases here. kind 0 already released its query in readComment,
    // so skipping it avoids a second release of the same object.
    when (kind) {
      // By the time the loader is collected, no caller can run its query again, so releasing here
      // cannot cut a read short.
      1 -> query.release()
    }
  }
}
