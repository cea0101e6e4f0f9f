package submission.form

import app.submission.state.DrareRenPagerViewState
import display.model.AnimationDirection

/**
 * Updates the edition flag and resets the animation direction when isEditionFlag is not null.
 */
private suspend fun SubmissionFormViewModel.updateEditionFlagSuspend(
  isEditionFlag: Boolean?
) {
  // A null flag leaves the state, including its animation direction, unchanged.
  if (isEditionFlag != null) {
    // Throws if the state is not a pager view state.
    state.value =
      (state.value as DrareRenPagerViewState).copy(
        isEdition = isEditionFlag,
        animationDirection = AnimationDirection.NONE
      )
  }
}
