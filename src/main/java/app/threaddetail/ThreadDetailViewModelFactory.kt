package app.threaddetail

import analytics.Analytics
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.pelnono.presentation.threaddetail.MainCommentDetailViewModel
import config.FirebaseRemoteConfigProvider
import app.flow2.CoroutineDispatcherProvider
import mapper.ThreadHeaderMapper
import navigation.Navigator
import repository.CommentRepository
import repository.FavoriteRepository
import repository.FollowRepository
import repository.PostRepository
import repository.VoteRepository
import session.SessionManager
import share.ShareRouter
import threads.ThreadRepository
import tracking.DealTracker
import tracking.ThreadTracker
import viewmodel.AssistedViewModelFactory

/**
 * Holds every dependency so that create can build a new view model for each saved state handle.
 */
class ThreadDetailViewModelFactory(val threadRepository: ThreadRepository,
                                   val sessionManager: SessionManager,
                                   val configProvider: FirebaseRemoteConfigProvider,
                                   val analytics: Analytics,
                                   val commentRepository: CommentRepository,
                                   val postRepository: PostRepository,
                                   val voteRepository: VoteRepository,
                                   val favoriteRepository: FavoriteRepository,
                                   val threadTracker: ThreadTracker,
                                   val dealTracker: DealTracker,
                                   val followRepository: FollowRepository,
                                   val headerMapper: ThreadHeaderMapper,
                                   val shareRouter: ShareRouter,
                                   val dispatchers: CoroutineDispatcherProvider,
                                   val navigator: Navigator) : AssistedViewModelFactory {
    override fun create(handle: SavedStateHandle): ViewModel {
        // Arguments are passed positionally, so their order must match the
        // MainCommentDetailViewModel constructor exactly; swapping two parameters of the same type
        // would still compile.
        return MainCommentDetailViewModel(handle, threadRepository, sessionManager, configProvider, analytics, commentRepository, postRepository, voteRepository, favoriteRepository, threadTracker, dealTracker, followRepository, headerMapper, shareRouter, dispatchers, navigator);
    }

}
