package submission.form

import actions2.ViewAction
import app.converters.AppUtils
import app.model.AuthState
import app.paging2.Failure
import app.paging2.Success
import com.pelnono.presentation.submissionform.model.ShouldDisplayTips
import kotlinx.coroutines.CoroutineScope

internal class ShouldDisplayTipsLambda(
  private val viewModel: SubmissionFormViewModel,
) : suspend CoroutineScope.() -> Unit {


  /**
   * Loads tips visibility and, when editing, prefills the form from the existing thread.
   */
  override suspend operator fun invoke(scope: CoroutineScope) {
    val result = viewModel
      .userProfileUseCase
      .fetchProfile(forceRefresh = true)

    // A failed profile fetch counts as logged out, so tips stay hidden.
    val authState = AppUtils.valueOrDefault(result, AuthState.LoggedOut)
    val shouldDisplayTips: Boolean = authState is AuthState.LoggedIn && authState.shouldDisplayTips

    val threadId = viewModel.threadId

    // Only edits prefill; a failure here reports an error but tips are still saved below.
    if (threadId != null) {
      val postMutexTermResponse = viewModel.postThreadMutexUseCase.isFeatureEnabled(threadId.value)
      when (val result = postMutexTermResponse) {
        is Success -> {
          val featureEnabled = result.value
          viewModel.events.emit(ViewAction.FillForm(featureEnabled))
          val images = featureEnabled.images
          if (images != null) {
            viewModel.events.emit(ViewAction.FillGallery(images))
          }
        }
        is Failure -> {
          viewModel.launchError(result.value)
        }
      }

    }

    // isCallDone is true so init restores instead of refetching after recreation.
    val viewData = ShouldDisplayTips(shouldDisplayTips, true)
    viewModel.tipsState.emit(viewData)
    viewModel.savedStateHandle["state:should_display_tips"] = viewData

  }
}
