package submission.form

import actions2.FillThreadData
import app.display.ResourceId
import app.model.AnonymousUser
import app.model.Authenticated
import app.paging2.Failure
import app.paging2.Success
import app.submission.saved.restoreState
import app.submission.state.ErrorState
import app.ui.ClickAction
import app.comment.model.ErrorEmptyViewDisplayModel
import app.comment.model.RegularButtonDisplayModel
import app.util.toErrorMessageText
import app.util.valueOrDefault
import com.pelnono.presentation.submissionform.model.ShouldDisplayTips
import com.tippingcanoe.hukd.R

class UpdateTipsVisibilityAction(
    private val viewModel: SubmissionFormViewModel4,
) {
    suspend fun run() {
        // A failed profile lookup falls back to AnonymousUser, so tips stay hidden.
        val user = viewModel.getUserProfileUseCase().valueOrDefault(AnonymousUser)
        val displayTips = user is Authenticated && user.isTipsEnabled
        val shouldDisplaTips = ShouldDisplayTips(displayTips, true)
        val homeThreadId = viewModel.threadId
        // With a thread id, the thread is loaded and the form filled; a failure replaces the state
        // with ErrorState.
        if (homeThreadId != null) {
            when (val response = viewModel.postThreadMutexUseCase(homeThreadId.value)) {
                is Success -> {
                    val pepperThread = response.value
                    viewModel.eventChannel.send(FillThreadData(pepperThread))
                }
                is Failure -> {
                    val rawErrorMessage = response.value
                    // ErrorState keeps the type, group, title, description and price fields from
                    // the saved state, so going back does not lose input.
                    viewModel.mutableState.update { savedState ->
                        val errorMessage = rawErrorMessage.toErrorMessageText()
                        ErrorState(
                            errorEmptyViewDisplayModel = ErrorEmptyViewDisplayModel(
                                errorMessageText = errorMessage,
                                emptyButtonDisplayModel = RegularButtonDisplayModel(
                                    clickAction = ClickAction.COLORED,
                                    text = ResourceId(R.string.empty_button_back),
                                    isLoading = null,
                                    onClickHandler = viewModel::onEmptyViewClick
                                )
                            ),
                            threadType = savedState.threadType,
                            shouldDisplayStartingDateTextField = savedState.shouldDisplayStartingDateTextField,
                            selectGroupDisplayModel = savedState.selectGroupDisplayModel,
                            titleTextField = savedState.titleTextField,
                            descriptionTextField = savedState.descriptionTextField,
                            priceTextField = savedState.priceTextField,
                        )
                    }
                }
            }
        }

        viewModel.shouldDisplayTips.value = shouldDisplaTips
        // Stored in the saved-state handle as well, so the tips flag survives process death.
        viewModel.savedStateHandle["state:should_display_tips"] = shouldDisplaTips
        // New forms rebuild their state from the saved-state handle; an edited thread's data comes
        // from FillThreadData instead.
        if (viewModel.threadId == null) {
            viewModel.mutableState.update { it.restoreState(viewModel.savedStateHandle) }
        }
    }
}
