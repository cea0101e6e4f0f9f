/*
 * Validates session data, then either reports the failure or submits the deal. Mapped errors that
 * are snackbars go to the UI state flow, and any other command is wrapped onto the event channel.
 */
package submission.form

import app.common.navigation.ShowSnackbar
import app.comment.model.SnackbarValue
import app.ids.LongId
import com.pelnono.apps.android.presentation.submissionform.DrareRenUserData
import commands.wrap
import validation.validateDeal

internal suspend fun ThreadEditViewModel.postThreadCoroutine(
    sessionData: DrareRenUserData,
    sessionId: LongId?
) {
    // The loading flag is set to true before validation and to false on the error path.
    updateLoadingState(isLoading = true)
    sessionData.validateDeal(sessionId).fold(
        ifLeft = { globalError ->
            updateLoadingState(isLoading = false)
            when (val command = errorMapper.mapError(globalError, ErrorOrigin.POST_NEW_THREAD)) {
                is ShowSnackbar -> {
                    uiStateFlow.emit(SnackbarValue(command.snackbar.toCompose()))
                }
                else -> eventChannel.emit(wrap(command))
            }
        },
        ifRight = { validatedDealId ->
            validatedDealId ?: return
            validatedDealId.timestamp?.let {
                editThread(validatedDealId)
            } ?: run {
                postThread(validatedDealId)
            }
        }
    )
}
