/*
 * Decides whether tips are shown and, when a thread id is set, loads that thread. The profile is
 * fetched first. If a thread id exists, the thread is then loaded: success emits FillThreadData,
 * and failure replaces the state with an ErrorFormState that has a back button. Afterwards the
 * tips flag is written to the view model and to the saved-state handle. Finally, only when there
 * is no thread id, the form state is restored from the saved-state handle.
 */
package submission.form

import app.common.user.ThreadFullData
import actions2.FillThreadData
import app.display.ResourceId
import app.model.AnonymousUser
import app.model.Authenticated
import app.paging2.Failure
import app.paging2.Success
import account.cleanup.GetUserProfileParams
import app.comment.model.ComponentType
import app.state.GlobalError
import app.submission.saved.restoreState
import app.submission.state.ErrorFormState
import kotlinx.coroutines.flow.update
import app.comment.model.ErrorEmptyViewDisplayModel
import app.comment.model.RegularButtonDisplayModel
import app.compose.widgets.toErrorMessageText
import com.pelnono.presentation.submissionform.model.ShouldDisplayTips
import com.tippingcanoe.hukd.R

class UpdateTipsVisibilityAction(
    private val viewModel: NorlaRaViewModel,
) {
    suspend fun run() {
        // Any non-Success result is treated as AnonymousUser, so a failed fetch hides tips just as
        // being signed out does.
        val user = viewModel.getUserProfileUseCase.fetchProfile(GetUserProfileParams(false, false))
            .let { if (it is Success) it.value else AnonymousUser }
        // Tips show only for an Authenticated user whose shouldDisplayTips is true.
        val displayTips = user is Authenticated && user.shouldDisplayTips
        val shouldDisplaTips = ShouldDisplayTips(displayTips, true)
        val homeThreadId = viewModel.threadId
        if (homeThreadId != null) {
            // This load runs only when a thread id is set, and its result does not change the tips
            // value computed above.
            when (val response = viewModel.postThreadMutexUseCase(homeThreadId.value)) {
                is Success -> {
                    val pepperThread = response.value as ThreadFullData
                    viewModel.eventChannel.emit(FillThreadData(pepperThread))
                }
                is Failure -> {
                    // The failure value is cast to GlobalError so that it can be turned into the
                    // message text shown as the subtitle.
                    val rawErrorMessage = response.value as GlobalError
                    // ErrorFormState keeps the type, edition flag, group, title and description fields from
                    // the saved state, so going back does not lose input.
                    viewModel.mutableState.update { savedState ->
                        val errorMessage = rawErrorMessage.toErrorMessageText()
                        // The back button calls the view model's onEmptyViewClick.
                        ErrorFormState(
                            emptyViewDisplayModel = ErrorEmptyViewDisplayModel(
                                subtitle = errorMessage,
                                button = RegularButtonDisplayModel(
                                    style = ComponentType.COLORED,
                                    text = ResourceId(R.string.empty_button_back),
                                    onClicked = viewModel::onEmptyViewClick
                                )
                            ),
                            threadType = savedState.threadType,
                            isEdition = savedState.isEdition,
                            selectGroupDisplayModel = savedState.selectGroupDisplayModel,
                            titleTextField = savedState.titleTextField,
                            description = savedState.description,
                            descriptionError = savedState.descriptionError,
                        )
                    }
                }
            }
        }

        // The flag is written after the thread load, whether that load succeeded or failed, so
        // both branches end with the same tips state.
        viewModel.shouldDisplayTips.value = shouldDisplaTips
        viewModel.savedStateHandle["state:should_display_tips"] = shouldDisplaTips
        // threadId is read again here. With no thread id, the saved fields are restored; a set id
        // has already produced either FillThreadData or an ErrorFormState above.
        if (viewModel.threadId == null) {
            viewModel.mutableState.update { it.restoreState(viewModel.savedStateHandle) }
        }
    }
}
