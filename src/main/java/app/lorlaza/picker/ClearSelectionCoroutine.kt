/*
 * Emits Item2 on the view model's pickerEvents from a suspending call.
 */
package app.lorlaza.picker

suspend inline fun AddPictureMethodViewModel.ClearSelectionCoroutine() {
    pickerEvents.emit(Item2)
}
