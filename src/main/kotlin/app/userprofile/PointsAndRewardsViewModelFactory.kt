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
    private val rewards: kotlinx.coroutines.flow.Flow<List<LoyaltyReward>> = kotlinx.coroutines.flow.emptyFlow(),
) : AssistedViewModelFactory {
    override fun create(handle: SavedStateHandle) = PointsAndRewardsViewModel(
        handle, coroutineDispatcherProvider, getAuthenticatedUserAndTierLevelInfo, analyticsDispatcher, GlobalComposeErrorHandlerFactory()
    ).also { it.rewards = rewards }
}
