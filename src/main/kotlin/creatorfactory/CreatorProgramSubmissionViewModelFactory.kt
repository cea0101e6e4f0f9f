package creatorfactory

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.flow2.CoroutineDispatcherProvider
import app.network.api.CreatorProgramApi
import app.tracking.EventTracker
import submission.CreatorProgramSubmissionViewModel
import viewmodel.AssistedViewModelFactory

/** Builds [CreatorProgramSubmissionViewModel] over the screen's saved state. */
class CreatorProgramSubmissionViewModelFactory(
    private val dispatchers: CoroutineDispatcherProvider,
    private val creatorProgramApi: CreatorProgramApi,
    private val tracker: EventTracker,
) : AssistedViewModelFactory {
    override fun create(handle: SavedStateHandle): ViewModel =
        CreatorProgramSubmissionViewModel(handle, dispatchers, creatorProgramApi, tracker)
}
