package cards

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.flow2.CoroutineDispatcherProvider
import viewmodel.AssistedViewModelFactory
import submission.form.DrareRenUserDataViewModel

// variant is accepted but does not change what the factory creates
public class DispatcherViewModelFactory(
    val dispatcherProvider: CoroutineDispatcherProvider,
    variant: Int
) : AssistedViewModelFactory {
    /**
     * Every call builds a new SubmissionFormViewModel from the given handle and the shared
     * dispatcher provider.
     */
    override fun create(handle: SavedStateHandle): ViewModel = DrareRenUserDataViewModel(
        handle,
        dispatcherProvider
    )
}
