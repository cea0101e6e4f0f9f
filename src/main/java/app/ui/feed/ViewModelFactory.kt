/*
 * Creates the view model chosen by kind from a SavedStateHandle, passing each one the same
 * dispatcher provider, profile flow use case and error handler factory.
 */
package app.ui.feed

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import usecase.UserRepositoryFlowUseCase
import app.common.navigation.GlobalComposeErrorHandlerFactory
import app.flow2.CoroutineDispatcherProvider
import app.postthread.PostThreadBottomSheetViewModel
import app.viewmodel.ViewModelCreator

class ViewModelFactory(
    val coroutineDispatcherProvider: CoroutineDispatcherProvider,
    val getUserProfileAsFlowUseCase: UserRepositoryFlowUseCase,
    val globalComposeErrorHandlerFactory: GlobalComposeErrorHandlerFactory,
    val kind: Int,
) : ViewModelCreator {
    override fun createViewModel(handle: SavedStateHandle): ViewModel {
        // Only kind 0 yields a ReferralViewModel; any other value, such as 1 or -1, falls to the
        // else branch and yields a PostThreadBottomSheetViewModel.
        return when (this.kind) {
            0 -> ReferralViewModel(
                handle,
                coroutineDispatcherProvider,
                getUserProfileAsFlowUseCase,
                globalComposeErrorHandlerFactory
            )
            else -> PostThreadBottomSheetViewModel(
                handle,
                coroutineDispatcherProvider,
                getUserProfileAsFlowUseCase,
                globalComposeErrorHandlerFactory
            )
        }
    }
}
