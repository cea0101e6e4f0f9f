package app.viewmodels

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.common.navigation.GlobalComposeErrorHandlerFactory
import app.core.FetchUserProfileActivityPresenter
import app.flow2.CoroutineDispatcherProvider
import app.user.usecase.FollowUserUseCaseImpl
import app.user.usecase.IgnoreUserUseCaseImpl
import app.user.usecase.ReportUserActionImpl
import app.user.usecase.UnfollowUserUseCaseImpl
import app.user.usecase.UnignoreUserUseCaseImpl
import app.userprofile.UserProfileViewModel
import viewmodel.AssistedViewModelFactory

/**
 * Builds another user's profile view model (app.userprofile.UserProfileViewModel, UserProfileFragment's) over the
 * fragment's saved state, as search.SearchSuggestionViewModelFactory does for the search screen.
 */
class UserProfileViewModelFactory(
    private val coroutineDispatcherProvider: CoroutineDispatcherProvider,
    private val getUserProfileData: FetchUserProfileActivityPresenter,
    private val reportUser: ReportUserActionImpl,
    private val ignoreUser: IgnoreUserUseCaseImpl,
    private val unignoreUser: UnignoreUserUseCaseImpl,
    private val followUser: FollowUserUseCaseImpl,
    private val unfollowUser: UnfollowUserUseCaseImpl,
    private val globalComposeErrorHandlerFactory: GlobalComposeErrorHandlerFactory,
) : AssistedViewModelFactory {

    override fun create(handle: SavedStateHandle): ViewModel = UserProfileViewModel(
        handle,
        coroutineDispatcherProvider,
        getUserProfileData,
        reportUser,
        ignoreUser,
        unignoreUser,
        followUser,
        unfollowUser,
        globalComposeErrorHandlerFactory,
    )
}
