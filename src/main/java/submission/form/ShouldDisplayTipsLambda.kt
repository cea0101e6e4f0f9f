/*
 * Runs the submission form's start-up load. It fetches the user profile to decide whether tips
 * show. For an edited thread it also loads the thread's full data and emits it, followed by its
 * images when there are any. A failed thread load goes to launchError instead. After either
 * branch, the tips decision is emitted with isCallDone set to true and written to saved state.
 */
package submission.form

import actions2.ViewAction
import account.cleanup.GetUserProfileParams
import actions2.FillGallery
import actions2.FillUserData
import app.common.user.ThreadFullData
import app.model.AnonymousUser
import app.model.Authenticated
import app.model.AuthState
import app.paging2.Failure
import app.paging2.Success
import com.pelnono.presentation.submissionform.model.ShouldDisplayTips
import kotlinx.coroutines.CoroutineScope

internal class ShouldDisplayTipsLambda(
  private val viewModel: SubmissionFormViewModel,
) : suspend (CoroutineScope) -> Unit {


  override suspend operator fun invoke(scope: CoroutineScope) {
    val result = viewModel
      .getUserProfile
      .fetchProfile(GetUserProfileParams(true, false))

    // A failed profile fetch counts as AnonymousUser, so tips stay hidden.
    val authState = if (result is Success) result.value else AnonymousUser
    val shouldDisplayTips: Boolean = authState is Authenticated && authState.shouldDisplayTips

    val threadId = viewModel.threadId

    if (threadId != null) {
      // Only an edited thread, one with a non-null threadId, is loaded; a new thread goes straight
      // to the tips result.
      val postMutexTermResponse = viewModel.postThreadMutexUseCase(threadId.value)
      when (val result = postMutexTermResponse) {
        is Success -> {
          // The success value is cast to ThreadFullData; any other type throws ClassCastException
          // here.
          val featureEnabled = result.value as ThreadFullData
          viewModel._eventFlow.emit(FillUserData(featureEnabled))
          val images = featureEnabled.imageList
          if (images != null) {
            viewModel._eventFlow.emit(FillGallery(images))
          }
        }
        is Failure -> {
          viewModel.launchError(result.value)
        }
      }

    }

    val viewData = ShouldDisplayTips(shouldDisplayTips, true)
    viewModel.tipsStateFlow.emit(viewData)
    viewModel.savedStateHandle["state:should_display_tips"] = viewData

  }
}
