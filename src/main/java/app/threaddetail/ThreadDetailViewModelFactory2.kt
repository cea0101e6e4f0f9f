/*
 * Builds the thread-detail view model from a saved state handle plus a fixed set of injected
 * dependencies. The factory stores each dependency exactly as given and adds no logic of its own.
 * On every create call it hands the handle and all stored dependencies to the
 * ThreadDetailViewModel constructor. Each call therefore yields a new view model, while the
 * dependency instances are shared by every view model this factory creates. Adding, removing or
 * retyping a dependency means changing three places together: the constructor parameter, the
 * stored field and the argument list in create.
 */
package app.threaddetail

import account.cleanup.FollowCache
import account.cleanup.FollowDelegateFactory
import account.cleanup.IgnoreRepository
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.auth.flow.RemoveThreadFromBookmarksUseCase
import app.comment2.CommentFetcher
import app.comment2.CommentListAroundLoader
import app.comment2.CommentListLoader
import app.comment2.CommentListPager
import app.comment2.DeleteCommentUseCase
import app.comment2.FetchLatestCommentListUseCase
import app.common.format.ThreadSupport
import app.common.navigation.GlobalErrorMapperFactory
import app.di.AnalyticsParams
import app.flow2.CoroutineDispatcherProvider
import app.forum.SubscribeToThreadUseCase
import app.forum.UnsubscribeFromThreadUseCase
import app.forum.DeleteThreadExpiryUseCase
import app.forum.DeleteThreadAdditionalInfoUseCase
import app.forum.DeleteThreadUpdateUseCase
import app.forum.ClaimCodeUseCase
import app.forum.PostThreadExpiryUseCase
import app.forum.LikeThreadAdditionalInfoUseCase
import app.forum.UnlikeThreadAdditionalInfoUseCase
import app.image.ImageLoader
import app.list.StableIdRegistry
import app.reactions.AddReactionUseCase
import app.reactions.RemoveReactionUseCase
import app.tagged.LoaderManagerCompat
import app.tagged.TaggedHolder
import app.tracking.EventTracker
import app.viewmodel.AssistedViewModelFactory
import app.vote.VoteOnThreadUseCase
import com.pelnono.presentation.threaddetail.ThreadDetailViewModel
import keywords.SubscribeToKeywordUseCase
import tabController.GlobalCommandBinding

/**
 * Holds the view model's dependencies and hands them on in one fixed order. Parameter names do not
 * match their types, for example voteUseCase is a VoteOnThreadUseCase and threadArgs a
 * CoroutineDispatcherProvider, so match by type, not name, when editing.
 */
class ThreadDetailViewModelFactory2(
    private val threadArgs: CoroutineDispatcherProvider,
    private val preferences: AnalyticsParams,
    private val resources: GlobalCommandBinding,
    private val navigator: EventTracker,
    private val threadRepository: CommentListLoader,
    private val voteRepository: CommentListPager,
    private val keywordRepository: CommentFetcher,
    private val fetchLatestCommentList: FetchLatestCommentListUseCase,
    private val discussionRepository: CommentListAroundLoader,
    private val deleteComment: DeleteCommentUseCase,
    private val analyticsTracker: AddReactionUseCase,
    private val ocularTracker: RemoveReactionUseCase,
    private val dateFormatter: LoaderManagerCompat,
    private val removeThreadFromBookmarks: RemoveThreadFromBookmarksUseCase,
    private val voteUseCase: VoteOnThreadUseCase,
    private val likeThreadAdditionalInfo: LikeThreadAdditionalInfoUseCase,
    private val unlikeThreadAdditionalInfo: UnlikeThreadAdditionalInfoUseCase,
    private val unsubscribeFromThread: UnsubscribeFromThreadUseCase,
    private val subscribeToThread: SubscribeToThreadUseCase,
    private val sessionManager: SubscribeToKeywordUseCase,
    private val claimCode: ClaimCodeUseCase,
    private val deleteThreadUpdate: DeleteThreadUpdateUseCase,
    private val deleteThreadAdditionalInfo: DeleteThreadAdditionalInfoUseCase,
    private val postActionsUseCase: FollowDelegateFactory,
    private val userStateStore: FollowCache,
    private val postThreadExpiry: PostThreadExpiryUseCase,
    private val deleteThreadExpiry: DeleteThreadExpiryUseCase,
    private val imageLoader: ImageLoader,
    private val navigationEvents: IgnoreRepository,
    private val voteRequestFactory: ThreadSupport,
    private val remoteConfig: TaggedHolder,
    private val shareHelper: StableIdRegistry,
    private val adsProvider: GlobalErrorMapperFactory
) : AssistedViewModelFactory {
    // The SavedStateHandle is the only per-instance input; everything else comes from the
    // factory's fields. Two view models made by this factory therefore differ only in the handle
    // they receive.
    override fun create(handle: SavedStateHandle): ViewModel {
        // Arguments are positional and must follow the view model constructor's parameter order
        // exactly: the handle first, then all 33 fields in their declaration order. Each field
        // here has a distinct type, so a wrong position normally shows up as a type mismatch at
        // the call. When a dependency is added, it has to be inserted at the matching position in
        // both lists.
        return ThreadDetailViewModel(
            handle,
            threadArgs,
            preferences,
            resources,
            navigator,
            threadRepository,
            voteRepository,
            keywordRepository,
            fetchLatestCommentList,
            discussionRepository,
            deleteComment,
            analyticsTracker,
            ocularTracker,
            dateFormatter,
            removeThreadFromBookmarks,
            voteUseCase,
            likeThreadAdditionalInfo,
            unlikeThreadAdditionalInfo,
            unsubscribeFromThread,
            subscribeToThread,
            sessionManager,
            claimCode,
            deleteThreadUpdate,
            deleteThreadAdditionalInfo,
            postActionsUseCase,
            userStateStore,
            postThreadExpiry,
            deleteThreadExpiry,
            imageLoader,
            navigationEvents,
            voteRequestFactory,
            remoteConfig,
            shareHelper,
            adsProvider
        )
    }
}
