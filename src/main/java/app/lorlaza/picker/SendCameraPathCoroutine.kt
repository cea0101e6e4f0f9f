/*
 * Wraps a camera file path in PickerImageUris and emits it on mediaEvents.
 */
package app.lorlaza.picker

suspend inline fun AddPictureMethodViewModel.SendCameraPathCoroutine(path:String) {
    mediaEvents.emit(PickerImageUris(path))
}
