/*
 * Wraps the path in AnalyticsSessionUseCase and emits it on pickerEvents.
 */
package app.lorlaza.picker

suspend inline fun AddPictureMethodViewModel.SendPathCoroutine(path:String) {
    pickerEvents.emit(AnalyticsSessionUseCase(path))
}
