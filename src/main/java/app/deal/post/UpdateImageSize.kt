/*
 * Logs an image move, then emits a ReorderAction with the same from and to positions.
 */
package app.deal.post

import app.gallery4.ReorderAction

private suspend fun MerchantFormViewModel.updateImageSize(fromPosition: Int, toPosition: Int) {
    result.logMoveImage(fromPosition, toPosition)
    eventsFlow.emit(ReorderAction(fromPosition, toPosition))
}
