package usecase

import app.account.session.AuthenticatedUserRepository
import app.comment.ReactionCounters
import app.comment2.ChannelStateUpdater
import app.comment2.CommentChildrenAroundLoader
import app.comment2.CommentChildrenAroundParams
import app.comment2.CommentRepliedTo
import app.comment2.FetchCommentReplyListParams
import app.comment2.Regular
import app.compose.widgets.ComposeSupport
import app.converters.toBadge
import app.converters.toUserStatistics
import app.display.RegularItem
import app.display.ResourceId
import app.list.StableIdRegistry
import app.model.AnonymousUser
import app.model.AuthState
import app.model.RichContent
import app.model.CommentSort
import app.model.outcome.CommentFilter
import app.model.outcome.CommentStatus
import app.model.outcome.ReplyThreadRequest
import app.model2.CommentFull
import app.model2.CommentFullFromCommentLists
import app.paging2.Failure
import app.paging2.Right
import app.paging2.Success
import app.state.GlobalError
import app.threaddetail.ErrorState
import app.threaddetail.InitialState
import app.threaddetail.ItemSource
import app.threaddetail.ItemToDisplay
import app.threaddetail.LoadedThreadState
import app.threaddetail.LoadingState
import app.threaddetail.MainCommentDetailScreen
import app.threaddetail.RestoredState
import app.threaddetail2.toUser
import app.entity.CommentGapEntity
import com.pelnono.database.PepperDatabase
import com.pelnono.presentation.threaddetail.CommentDisplayModel
import com.pelnono.presentation.threaddetail.DefaultGapItem
import com.pelnono.presentation.threaddetail.GapItem
import com.pelnono.presentation.threaddetail.ReplyDisplayModel
import com.pelnono.presentation.model.SortValue
import com.pelnono.presentation.thread.ThreadType
import com.pelnono.presentation.threaddetail.toDisplayModel
import com.pelnono.presentation.threaddetail.toReplyDisplayModel
import com.tippingcanoe.hukd.R
import emptystate.FooterTimed
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import repository.CommentRepository

/**
 * The comment replies screen's load (CommentListManager.startCommentLoad): the reply list of the main
 * comment is fetched into the comment store (from its start, or around the selected reply), then the
 * stored main comment and its replies are observed and mapped to the screen's rows (the main comment
 * first, then the replies in the chosen order, with a gap row where a page left replies out), each
 * change of the store giving a new state.
 */
class GetMainCommentDetail(
    private val fetchCommentReplyList: ChannelStateUpdater,
    private val fetchCommentChildrenAround: CommentChildrenAroundLoader,
    private val repository: CommentRepository,
    private val authenticatedUserRepository: AuthenticatedUserRepository,
    private val uniqueIdProvider: StableIdRegistry,
) {
    operator fun invoke(
        initialState: ItemSource,
        threadId: Long,
        threadType: ThreadType,
        parentCommentId: Long,
        selectedId: Long?,
        canReply: Boolean,
        extraTrackingInformation: String?,
        welrezoRecommendationId: String?,
        showThreadPreview: Boolean,
        clearState: Boolean,
        isAscending: Boolean,
        retry: () -> Unit,
    ): Flow<MainCommentDetailScreen> = flow {
        // The list is kept oldest first (the gaps and pages the view model loads name the same list);
        // the order only changes how it is read.
        val listId = ReplyThreadRequest(CommentFilter.REGULAR, CommentSort.OLDEST_FIRST, threadId, parentCommentId)
        // The placeholder rows of a new or restored screen stay as they are; shown rows turn into the
        // loading state (no rows when the state is cleared or was the error screen).
        if (initialState !is InitialState && initialState !is RestoredState && initialState !is LoadingState) {
            val rows = if (clearState || initialState is ErrorState) emptyList() else initialState.items.filterIsInstance<FooterTimed>()
            emit(MainCommentDetailScreen(LoadingState(rows), null, false))
        }
        val fetched = if (selectedId != null) {
            fetchCommentChildrenAround.loadAround(CommentChildrenAroundParams(listId, selectedId))
        } else {
            fetchCommentReplyList.updateChannelState(FetchCommentReplyListParams(listId))
        }
        // A failed fetch shows the error screen (its button loads again) unless replies are shown:
        // then the stored ones stay.
        if (fetched is Failure && initialState !is LoadedThreadState) {
            val error = fetched.value as GlobalError
            val retryButton = RegularItem(ResourceId(R.string.empty_button_retry)) { retry() }
            emit(MainCommentDetailScreen(ErrorState(ComposeSupport.toErrorMessageText(error), retryButton), null, true))
            return@flow
        }
        val database = repository.commentDao.__db as PepperDatabase
        val replies = if (isAscending) {
            database.commentListDao().observeCommentsAsc(listId.label)
        } else {
            database.commentListDao().observeCommentsDesc(listId.label)
        }
        val users = authenticatedUserRepository.observeUsers().map { (it as? Success)?.value as? AuthState ?: AnonymousUser }
        // The list's gaps are stored with its places (CommentPageSave), so each change of the places reads them again.
        val page = replies.map { it to database.badgeDao().getGapsForThread(listId.label, threadId) }
        // Only the load's first state moves the list (to the top after the placeholders, or to the selected reply).
        var first = true
        emitAll(
            combine(repository.commentDao.loadComment(parentCommentId), page, users) { main, (rows, gaps), user ->
                // Nothing is shown before the main comment is stored.
                (main as CommentFull?)?.let {
                    toScreen(it, rows, gaps, isAscending, user, threadType, selectedId, canReply, welrezoRecommendationId, initialState, first).also { first = false }
                }
            }.filterNotNull()
        )
    }

    private fun toScreen(
        main: CommentFull,
        rows: List<CommentFullFromCommentLists>,
        gaps: List<CommentGapEntity>,
        isAscending: Boolean,
        user: AuthState,
        threadType: ThreadType,
        selectedId: Long?,
        canReply: Boolean,
        welrezoRecommendationId: String?,
        initialState: ItemSource,
        first: Boolean,
    ): MainCommentDetailScreen {
        val mainComment = main.toComment().toDisplayModel(uniqueIdProvider, threadType, null, false, false, user, welrezoRecommendationId)
        val replies = rows.flatMap {
            val reply = it.commentFull.toComment().toReplyDisplayModel(
                uniqueIdProvider, threadType, SortValue.Default(it.commentList.sortValue), false, user, welrezoRecommendationId
            )
            // A gap sits at the edge reply of the page that left replies out, and names the first reply left out: an
            // older one (a smaller id) before the edge reply in the oldest-first order, a newer one after it.
            val (older, newer) = gaps.filter { gap -> gap.sortValue == it.commentList.sortValue }.partition { gap -> gap.commentId < reply.dataHolder.commentId }
            val (above, below) = if (isAscending) older to newer else newer to older
            above.map { toGapRow(it, older = isAscending) } + reply + below.map { toGapRow(it, older = !isAscending) }
        }
        // The selected reply is scrolled to (its row: after the main comment).
        val selected = selectedId?.let { id -> replies.indexOfFirst { it is ReplyDisplayModel && it.dataHolder.commentId == id }.takeIf { it != -1 } }
        val state = LoadedThreadState(
            listOf(mainComment) + replies,
            null,
            canReply && main.comment.canReply,
            null,
            first && (initialState is InitialState || initialState is RestoredState),
            selected?.takeIf { first }?.let { ItemToDisplay(it + 1, selectedId) }
        )
        return MainCommentDetailScreen(state, null, false)
    }

    /**
     * The row of a stored gap (its state's row: the view model's collector maps it by the gap's load state). It offers
     * the one edge that loads its replies: the top one (replies before the gap's sort value) for [older] replies, else the bottom one.
     */
    private fun toGapRow(gap: CommentGapEntity, older: Boolean): GapItem = DefaultGapItem(
        uniqueIdProvider.getStableId(GapItem::class.java, gap.commentId),
        CommentDisplayModel.DataHolder.Gap(gap.threadId, gap.commentId, SortValue.Default(gap.sortValue)),
        older,
        !older,
    )
}

/** A stored comment (its rows joined) as the comment the mappers take. */
fun CommentFull.toComment(): Regular = Regular(
    id = comment.id,
    threadId = comment.threadId,
    parentCommentId = comment.parentCommentId,
    postedDateInMilliseconds = comment.posted,
    updatedDateInMilliseconds = comment.updated,
    flags = comment.flags,
    status = CommentStatus.entries.first { it.value == comment.status },
    likes = comment.likes,
    isEditable = comment.editable,
    canLike = comment.canLike,
    reactionCounters = ReactionCounters(reactionCounters.like, reactionCounters.helpful, reactionCounters.funny),
    userReaction = comment.userReaction,
    permalink = comment.permalink,
    content = RichContent(richContent.objectId, richContent.content, richContent.objectType, richContent.tagsInfo),
    user = toUser(user).copy(statistics = userStatistics?.toUserStatistics(), bestBadge = userBestBadge?.let { Right(it.toBadge()) } ?: toUser(user).bestBadge),
    childrenCount = comment.childrenCount,
    highlightedChild = highlightedChild?.toComment(),
    repliedTo = comment.repliedToCommentId?.let { CommentRepliedTo(it, comment.repliedToUserId ?: 0L, comment.repliedToUsername.orEmpty()) },
    canReply = comment.canReply,
    isFromThreadPoster = comment.isFromThreadPoster,
    isNew = comment.isNew,
    hasNewChildren = comment.hasNewChildren,
    canBeReported = comment.canBeReported,
    reported = comment.reported,
)
