/*
 * Cancels an image upload by cancelling the job stored under the index in fieldValues, then
 * cancelling it through cancelUseCase's source.
 */
package app.deal.post

import app.paging2.Failure
import app.paging2.Success
import feedback.errors.ScreenError

private suspend fun MerchantFormViewModel.cancelImageUpload(index: Int) {
    fieldValues[index]?.cancel()
    val result = cancelUseCase.source.cancelUpload(index)
    if (result is Success) {
        return
    } else if (result is Failure) {
        (result.value as ScreenError)
    }
}
