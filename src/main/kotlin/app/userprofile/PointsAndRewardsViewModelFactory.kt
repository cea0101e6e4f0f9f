package app.userprofile

import androidx.lifecycle.SavedStateHandle
import app.common.navigation.GlobalComposeErrorHandlerFactory
import app.flow2.CoroutineDispatcherProvider
import app.tracking.EventTracker
import usecase.UserRepositoryFlowUseCase
import viewmodel.AssistedViewModelFactory

/** Builds the loyalty programme screen's view model (LoyaltyProgramDetailActivity) over the stored signed-in user. */
class PointsAndRewardsViewModelFactory(
    private val coroutineDispatcherProvider: CoroutineDispatcherProvider,
    private val getAuthenticatedUserAndTierLevelInfo: UserRepositoryFlowUseCase,
    private val analyticsDispatcher: EventTracker,
) : AssistedViewModelFactory {
    override fun create(handle: SavedStateHandle) = PointsAndRewardsViewModel(
        handle, coroutineDispatcherProvider, getAuthenticatedUserAndTierLevelInfo, analyticsDispatcher, GlobalComposeErrorHandlerFactory()
    )
}
