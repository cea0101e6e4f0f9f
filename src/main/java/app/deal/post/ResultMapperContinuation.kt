/*
 * Validates a gallery action and passes a Success through unchanged. A Failure must carry a
 * GlobalError, which is posted as a snackbar message before Failure(Unit) is returned, dropping
 * the error itself.
 */
package app.deal.post

import app.comment.model.SnackbarValue
import app.compose.widgets.ComposeSupport
import app.display.ComposeSnackbar
import app.state.GlobalError
import app.gallery4.GalleryAction
import app.paging2.AbstractTask
import app.paging2.Failure
import app.paging2.Success
import kotlin.NoWhenBranchMatchedException

suspend fun MerchantFormViewModel.mapResult(galleryAction: GalleryAction): AbstractTask {
    val invoke: AbstractTask = validateUseCase.dispatch(galleryAction);
    if (invoke is Success) {
        return invoke;
    }
    if (invoke is Failure) {
        val p1 = invoke.value as GlobalError;
        liveState.postValue(SnackbarValue(ComposeSnackbar(ComposeSupport.toErrorMessageText(p1))));
        return Failure(Unit);
    }
    throw NoWhenBranchMatchedException();
}
