package app.ui.feed

import androidx.lifecycle.SavedStateHandle
import app.common.navigation.GlobalComposeErrorHandlerFactory
import app.flow2.CoroutineDispatcherProvider
import usecase.UserRepositoryFlowUseCase
import viewmodel.AssistedViewModelFactory

/** Builds [ReferralOffersFragment]'s view model over the stored signed-in user (the R8 ViewModelFactory's kind 0). */
class ReferralViewModelFactory(
    private val coroutineDispatcherProvider: CoroutineDispatcherProvider,
    private val getUserProfile: UserRepositoryFlowUseCase,
    private val globalComposeErrorHandlerFactory: GlobalComposeErrorHandlerFactory,
) : AssistedViewModelFactory {
    override fun create(handle: SavedStateHandle) =
        ReferralViewModel(handle, coroutineDispatcherProvider, getUserProfile, globalComposeErrorHandlerFactory)
}
