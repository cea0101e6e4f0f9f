/*
 * An assisted view-model factory for the main comment detail screen. It keeps each collaborator as
 * a constructor property and, when given a SavedStateHandle, builds a MainCommentDetailViewModel
 * from them. The handle is the only input that changes per call, so every view model it creates
 * shares the same tracker, dispatchers, pagers and use cases.
 */
package app.threaddetail

import analytics.MainCommentDetailAnalyticsHelper
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.comment2.ChannelStateUpdater
import app.comment2.CommentChildrenAroundLoader
import app.comment2.CommentFetcher
import app.comment2.CommentListPager
import app.comment2.DeleteCommentUseCase
import app.common.navigation.GlobalErrorMapperFactory
import app.flow2.CoroutineDispatcherProvider
import app.list.AdapterOnBindItemCollectorFactory
import app.list.StableIdRegistry
import app.reactions.AddReactionUseCase
import app.reactions.RemoveReactionUseCase
import app.tracking.EventTracker
import app.user.usecase.IgnoreUserUseCaseImpl
import com.pelnono.presentation.threaddetail.MainCommentDetailFlowCollectorFactory
import com.pelnono.presentation.threaddetail.MainCommentDetailViewModel
import viewmodel.AssistedViewModelFactory

/**
 * Each dependency is a public val, so the values stay readable after construction. The property
 * names are used as they stand, even where they differ from the type names.
 */
class ThreadDetailViewModelFactory(val analyticsDispatcher: EventTracker,
                                   val dispatchers: CoroutineDispatcherProvider,
                                   val adapterOnBindItemCollectorFactory: AdapterOnBindItemCollectorFactory,
                                   val mainCommentDetailFlowCollectorFactory: MainCommentDetailFlowCollectorFactory,
                                   val fetchCommentReplyList: ChannelStateUpdater,
                                   val paginateCommentList: CommentListPager,
                                   val paginateCommentListFromGap: CommentFetcher,
                                   val fetchCommentChildrenAround: CommentChildrenAroundLoader,
                                   val addReaction: AddReactionUseCase,
                                   val removeReaction: RemoveReactionUseCase,
                                   val deleteComment: DeleteCommentUseCase,
                                   val ignoreUser: IgnoreUserUseCaseImpl,
                                   val uniqueIdProvider: StableIdRegistry,
                                   val mainCommentDetailAnalyticsHelper: MainCommentDetailAnalyticsHelper,
                                   val globalErrorMapperFactory: GlobalErrorMapperFactory) : AssistedViewModelFactory {
    /**
     * Returns a new view model on every call, and no instance is cached here.
     */
    override fun create(handle: SavedStateHandle): ViewModel {
        // The arguments are positional, so they must follow the MainCommentDetailViewModel
        // constructor's parameter order exactly. Adding, removing or reordering a dependency means
        // changing the property list, this call and that constructor together.
        return MainCommentDetailViewModel(handle, analyticsDispatcher, dispatchers, adapterOnBindItemCollectorFactory, mainCommentDetailFlowCollectorFactory, fetchCommentReplyList, paginateCommentList, paginateCommentListFromGap, fetchCommentChildrenAround, addReaction, removeReaction, deleteComment, ignoreUser, uniqueIdProvider, mainCommentDetailAnalyticsHelper, globalErrorMapperFactory);
    }

}
