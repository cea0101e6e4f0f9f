package app.postthread

import androidx.lifecycle.SavedStateHandle
import app.flow2.CoroutineDispatcherProvider
import usecase.UserRepositoryFlowUseCase
import viewmodel.AssistedViewModelFactory

/** Builds [PostThreadFragment]'s view model over the stored signed-in user. */
class PostThreadBottomSheetViewModelFactory(
    private val coroutineDispatcherProvider: CoroutineDispatcherProvider,
    private val getUserProfile: UserRepositoryFlowUseCase,
) : AssistedViewModelFactory {
    override fun create(handle: SavedStateHandle) =
        PostThreadBottomSheetViewModel(handle, coroutineDispatcherProvider, getUserProfile)
}
