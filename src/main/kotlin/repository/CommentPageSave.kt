package repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import androidx.room.withTransaction
import app.comment2.Regular
import app.converters.toUserEntity
import app.converters.toUserStatisticsEntity
import app.entity.CommentEntity
import app.entity.CommentGapEntity
import app.entity.CommentListEntity
import app.entity.PinnedCommentListEntity
import app.entity.ReactionCountersEntity
import app.model.outcome.Outcome
import app.model.outcome.ReplyThreadRequest
import app.network.api.CommentRemoteDataStoreImpl
import app.paging.PagingHeaders
import app.sync2.DaoRegistry2
import app.sync2.UserFullMetaDao
import app.threads.toEntity
import app.wrappers.ThreadFeatureProvider
import com.pelnono.database.PepperDatabase
import com.pelnono.network.apirepresentation.CommentApiRepresentation
import com.pelnono.network.apirepresentation.toData
import zenmevia.CommentListAndAdditionalData

/*
 * The save step of a fetched comment page (CommentRepository.processCommand): the page's comments go
 * into the tables the comment list query joins (comments, users + user_statistics, rich_content of
 * object type 3, reaction_counters), their places into comment_lists (pinned ones into
 * pinned_comment_lists) under the list's hash (Outcome.label), and a comment_gaps row where the page
 * leaves comments out (the paging headers' previous / next id), through the comment list DAO's insert
 * adapters (DaoRegistry2) and the user DAO's (UserFullMetaDao), in one transaction.
 */

/**
 * Writes [page] (the listing and its paging headers) of list [request]. [resetList]: the list's stored
 * places and gaps go first (the page becomes the list); else the page merges in and the gaps it
 * covers go. [markAsSeen]: the page's comments are stored as not new.
 */
internal suspend fun CommentRepository.savePage(request: Outcome, page: Pair<*, *>, resetList: Boolean, markAsSeen: Boolean) {
    val listing = page.first as CommentListAndAdditionalData
    val paging = page.second as PagingHeaders
    val database = commentDao.__db as PepperDatabase
    val dao = database.daoRegistry2()
    val users = database.userFullMetaDao()
    val hash = request.label
    val threadId = request.threadId
    val parentCommentId = request.id
    // Replies sit one level under their parent; the depth is stored as the comment's flags.
    val depth = if (request is ReplyThreadRequest) 1 else 0
    val sortValues = listing.commentListingContext.contextItems.associate { it.commentId to it.sortValue }
    val pinnedSortValues = listing.pinnedCommentListingContext?.contextItems.orEmpty().associate { it.commentId to it.sortValue }
    val comments = listing.comments.filter { it.id in sortValues }.map { toComment(it, threadId, depth) }
    val pinned = listing.pinnedComments.orEmpty().filter { it.id in pinnedSortValues }.map { toComment(it, threadId, depth) }
    val main = listing.mainComment?.let { toComment(it, threadId, 0) }
    val places = comments.map { CommentListEntity(hash, it.id, sortValues.getValue(it.id), threadId) }

    dao.database.withTransaction {
        if (resetList) {
            dao.runListStatement(dao.ruleDao, hash)
            dao.runListStatement(dao.noteDao, hash)
            dao.runListStatement(dao.fileDao, hash)
        } else if (places.isNotEmpty()) {
            // The gaps the page covers: those between its first and last place, and the gaps that named its
            // first comment (a later page's start) or its last (an earlier page's end).
            val ordered = places.sortedBy { it.sortValue }
            dao.deleteGaps(hash, ordered.first().sortValue, ordered.last().sortValue, ordered.first().commentId)
            dao.deleteGaps(hash, ordered.first().sortValue, ordered.last().sortValue, ordered.last().commentId)
        }
        (comments + pinned + listOfNotNull(main)).forEach { writeComment(dao, users, it, markAsSeen) }
        dao.criteriaDao.insert(places)
        dao.sectionDao.insert(pinned.map { PinnedCommentListEntity(hash, it.id, pinnedSortValues.getValue(it.id), threadId) })
        // A hole before the first / after the last place: the comments the page left out start at the
        // header's id; the gap sits at the edge comment's sort value (the cursor a gap load starts from).
        val ordered = places.sortedBy { it.sortValue }
        val gaps = listOfNotNull(
            paging.prevId?.takeIf { ordered.isNotEmpty() }?.let { CommentGapEntity(hash, it, parentCommentId, ordered.first().sortValue, threadId) },
            paging.nextId?.takeIf { ordered.isNotEmpty() }?.let { CommentGapEntity(hash, it, parentCommentId, ordered.last().sortValue, threadId) },
        ).filter { gap -> places.none { it.commentId == gap.commentId } }
        dao.tagDao.insert(gaps)
    }
}

/** The comment of a page as the comment store maps it (its rich content parsed as object type 3). */
private fun CommentRepository.toComment(comment: CommentApiRepresentation, threadId: Long, depth: Int): Regular {
    val store = commentDataStore as CommentRemoteDataStoreImpl
    return comment.toData(store.dataMapper, store.timeSource, (store.sessionStore as ThreadFeatureProvider).createRichContentParser(), threadId, depth)
}

/** One comment as the server answered a call on it (a reaction added or taken back) written over its stored copy. */
internal suspend fun CommentRepository.saveComment(comment: CommentApiRepresentation) = withContext(Dispatchers.IO) {
    val database = commentDao.__db as PepperDatabase
    val dao = database.daoRegistry2()
    val regular = toComment(comment, comment.threadId, if (comment.parentId != null) 1 else 0)
    dao.database.withTransaction { writeComment(dao, database.userFullMetaDao(), regular, false) }
}

/** The rows of one comment (and of its highlighted child): its author, the comment, its content and reaction counters. */
private fun writeComment(dao: DaoRegistry2, users: UserFullMetaDao, comment: Regular, markAsSeen: Boolean) {
    users.badgeEntities.insert(comment.user.toUserEntity())
    comment.user.toUserStatisticsEntity()?.let { users.bannerEntities.insert(it) }
    dao.sessionDao.insert(comment.toEntity(markAsSeen))
    dao.cellDao.insert(comment.content.toEntity())
    dao.valueDao.insert(
        ReactionCountersEntity(comment.id, comment.reactionCounters.likeCount, comment.reactionCounters.helpfulCount, comment.reactionCounters.funnyCount)
    )
    comment.highlightedChild?.let { writeComment(dao, users, it, markAsSeen) }
}

/** The comments row of a loaded comment. */
internal fun Regular.toEntity(markAsSeen: Boolean): CommentEntity = CommentEntity(
    id = id,
    threadId = threadId,
    parentCommentId = parentCommentId,
    userId = user.id,
    canLike = canLike,
    editable = isEditable,
    flags = flags,
    likes = likes,
    permalink = permalink,
    posted = postedDateInMilliseconds,
    status = status.value,
    updated = updatedDateInMilliseconds,
    userReaction = userReaction,
    childrenCount = childrenCount,
    highlightedChildId = highlightedChild?.id,
    repliedToCommentId = repliedTo?.commentId,
    repliedToUserId = repliedTo?.userId,
    repliedToUsername = repliedTo?.username,
    canReply = canReply,
    isFromThreadPoster = isFromThreadPoster,
    isNew = isNew && !markAsSeen,
    hasNewChildren = hasNewChildren,
    canBeReported = canBeReported,
    reported = reported,
)

/** Runs one of the comment list DAO's per-list deletes (DELETE ... WHERE list_id_hash = ?). */
private fun DaoRegistry2.runListStatement(statement: app.sync2.ListCleanupStatement, hash: String) {
    val stmt = statement.acquire()
    try {
        stmt.bindString(1, hash)
        stmt.executeUpdateDelete()
    } finally {
        statement.release(stmt)
    }
}

/** The list's gaps with a sort value in [from]..[to] or the gap of comment [commentId] (the DAO's statement 3). */
private fun DaoRegistry2.deleteGaps(hash: String, from: String, to: String, commentId: Long) {
    val stmt = metaDao.acquire()
    try {
        stmt.bindString(1, hash)
        stmt.bindString(2, from)
        stmt.bindString(3, to)
        stmt.bindLong(4, commentId)
        stmt.executeUpdateDelete()
    } finally {
        metaDao.release(stmt)
    }
}
